/*
 * One nested entity with amount, earnings and spend strings; nothing converts them, so a value
 * such as "10.50" must be parsed before any arithmetic.
 */
package com.lanvedex.fenxiao.Bean;

public class paybean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String amount;
        private String earnings;
        private String spend;

        public String getAmount() {
            return amount;
        }

        public String getEarnings() {
            return earnings;
        }

        public String getSpend() {
            return spend;
        }
    }
}
