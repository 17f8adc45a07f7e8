/*
 * Serializable wrapper whose nested DataBean is serializable too, so the whole object can be
 * written out together.
 */
package com.lanvedex.fenxiao.Bean;

import java.io.Serializable;

public class UserInfoResult implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public String nickname;
        public String headimgurl;
        public String phone;
        public String amount;
        public String name;
    }
}
