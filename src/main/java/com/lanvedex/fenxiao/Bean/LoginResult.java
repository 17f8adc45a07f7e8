/*
 * Public-field result with an int code and data, user_id and message strings.
 */
package com.lanvedex.fenxiao.Bean;

public class LoginResult {
    public int code;
    public String data;
    public String user_id;
    public String message;
}
