/*
 * Response shape that pairs one total summary with a list of per-entry records. Every value is
 * held as a String, so callers parse any numbers themselves. The fields have getters only, and no
 * constructor or setter here assigns them. Anything left unfilled reads as null.
 */
package com.lanvedex.fenxiao.Bean;

import java.util.List;

public class BalanceBean {
    private TotalEntity total;
    private List<DataEntity> data;

    public TotalEntity getTotal() {
        return total;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Summary block with count, earnings and spending, all text; a total such as "12" must be
     * parsed before any arithmetic.
     */
    public static class TotalEntity {
        private String count;
        private String earnings;
        private String spending;

        public String getCount() {
            return count;
        }

        public String getEarnings() {
            return earnings;
        }

        public String getSpending() {
            return spending;
        }
    }

    /**
     * One record in the list; state and is_fanyong are strings too, so any status test compares
     * text, not numbers.
     */
    public static class DataEntity {
        private String id;
        private String order_name;
        private String create_time;
        private String spend;
        private String state;
        private String fl_amount;
        private String is_fanyong;

        public String getId() {
            return id;
        }

        public String getOrder_name() {
            return order_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getSpend() {
            return spend;
        }

        public String getState() {
            return state;
        }

        public String getFl_amount() {
            return fl_amount;
        }

        public String getIs_fanyong() {
            return is_fanyong;
        }
    }
}
