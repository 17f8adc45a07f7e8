/*
 * Summary of count and money as strings, plus a list of entries that each have a date, an amount
 * and a state. WithdrawaBean extends this class to reuse the same shape. There are getters only,
 * so unset values stay null.
 */
package com.lanvedex.fenxiao.Bean;

import java.util.List;

public class RecordsBean {
    private TotalEntity total;
    private List<DataEntity> data;

    public TotalEntity getTotal() {
        return total;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class TotalEntity {
        private String count;
        private String money;

        public String getCount() {
            return count;
        }

        public String getMoney() {
            return money;
        }
    }

    public static class DataEntity {
        private String id;
        private String create_time;
        private String amount;
        private String state;

        public String getId() {
            return id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getAmount() {
            return amount;
        }

        public String getState() {
            return state;
        }
    }
}
