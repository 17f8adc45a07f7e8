/*
 * Response wrapper holding a single nested record rather than a list. All ten of its fields are
 * Strings, including money, spend, fl_amount and the time values, so nothing here converts or
 * validates them. There are getters only; getData returns null when data was never assigned.
 */
package com.lanvedex.fenxiao.Bean;

public class DetalisBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * Amounts and times stay as received; for example, a money of "30.00" reaches callers as that
     * exact text.
     */
    public static class DataEntity {
        private String fl_amount;
        private String state;
        private String spend;
        private String pay_method;
        private String pay_time;
        private String fl_time;
        private String order_code;
        private String money;
        private String create_time;
        private String update_time;

        public String getFl_amount() {
            return fl_amount;
        }

        public String getState() {
            return state;
        }

        public String getSpend() {
            return spend;
        }

        public String getPay_method() {
            return pay_method;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getFl_time() {
            return fl_time;
        }

        public String getOrder_code() {
            return order_code;
        }

        public String getMoney() {
            return money;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }
    }
}
