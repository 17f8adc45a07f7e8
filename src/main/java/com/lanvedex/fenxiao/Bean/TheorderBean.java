/*
 * List of records mixing String fields with one int, otype, and a nested scenic object that
 * carries only an id. All access is through getters.
 */
package com.lanvedex.fenxiao.Bean;

import java.util.List;

public class TheorderBean {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String id;
        /**
         * The one primitive field: it defaults to 0 when never assigned, while the String fields
         * default to null.
         */
        private int otype;
        private String order_code;
        private String ordername;
        private String amount;
        private String state;
        private ScenicEntity scenic;

        public String getId() {
            return id;
        }

        public int getOtype() {
            return otype;
        }

        public String getOrder_code() {
            return order_code;
        }

        public String getOrdername() {
            return ordername;
        }

        public String getAmount() {
            return amount;
        }

        public String getState() {
            return state;
        }

        public ScenicEntity getScenic() {
            return scenic;
        }

        /**
         * Holds only an id, reached through getScenic().getId(), which fails if scenic is null.
         */
        public static class ScenicEntity {
            private String id;

            public String getId() {
                return id;
            }
        }
    }
}
