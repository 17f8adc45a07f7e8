/*
 * Five read-only strings describing a payment request. money stays text, so a caller parses it
 * before any arithmetic, and nothing in the class assigns the fields.
 */
package com.lanvedex.fenxiao.Bean;

public class PayWebResult {
    private String order_id;
    private String order_code;
    private String money;
    private String goods_name;
    private String pay_type;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_code() {
        return order_code;
    }

    public String getMoney() {
        return money;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getPay_type() {
        return pay_type;
    }
}
