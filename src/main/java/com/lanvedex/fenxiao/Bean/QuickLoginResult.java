/*
 * Public fields like LoginResult's but without message: int code, data and user_id.
 */
package com.lanvedex.fenxiao.Bean;

public class QuickLoginResult {
    public int code;
    public String data;
    public String user_id;
}
