/*
 * Int code plus one nested entity holding kefu and hezuo strings. getData returns null unless the
 * field was filled.
 */
package com.lanvedex.fenxiao.Bean;

public class TelBean {
    private int code;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String kefu;
        private String hezuo;

        public String getKefu() {
            return kefu;
        }

        public String getHezuo() {
            return hezuo;
        }
    }
}
