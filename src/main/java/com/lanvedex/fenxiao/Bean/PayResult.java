/*
 * Wraps one DataBean of six public String fields; timestamp is text as well, so nothing here
 * converts it to a number.
 */
package com.lanvedex.fenxiao.Bean;

public class PayResult {
    public DataBean data;

    public static class DataBean {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
