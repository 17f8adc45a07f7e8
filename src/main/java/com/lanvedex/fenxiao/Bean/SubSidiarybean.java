/*
 * List of records, each with order_name, create_time, type and amount strings plus one nested
 * orderinfo object. All values are text with getters only.
 */
package com.lanvedex.fenxiao.Bean;

import java.util.List;

public class SubSidiarybean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String order_name;
        private String create_time;
        private String type;
        private String amount;
        private OrderinfoBean orderinfo;

        public String getOrder_name() {
            return order_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getType() {
            return type;
        }

        public String getAmount() {
            return amount;
        }

        public OrderinfoBean getOrderinfo() {
            return orderinfo;
        }

        /**
         * Nested one level down: getOrderinfo returns null when it was never assigned, so check it
         * for null before reading getOrder_code.
         */
        public static class OrderinfoBean {
            private String order_code;

            public String getOrder_code() {
                return order_code;
            }
        }
    }
}
