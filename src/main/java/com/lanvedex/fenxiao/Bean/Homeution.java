/*
 * List of entries that HomeUtionFragment parses from the surroundScenic response and shows one per
 * row. price and fx_price are placed into label text, and image is handed to Glide as the load
 * source. Every field is a String with a getter only, so unset values read as null.
 */
package com.lanvedex.fenxiao.Bean;

import java.util.List;

public class Homeution {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String id;
        private String name;
        private String price;
        private String address;
        private String open_time;
        private String fx_price;
        private String image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getAddress() {
            return address;
        }

        public String getOpen_time() {
            return open_time;
        }

        public String getFx_price() {
            return fx_price;
        }

        public String getImage() {
            return image;
        }
    }
}
