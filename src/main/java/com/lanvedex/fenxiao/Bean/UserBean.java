/*
 * One nested entity with amount and name strings; getData stays null when data was never assigned.
 */
package com.lanvedex.fenxiao.Bean;

public class UserBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String amount;
        private String name;

        public String getAmount() {
            return amount;
        }

        public String getName() {
            return name;
        }
    }
}
