package com.lanvedex.fenxiao.utils;

public class subUtils {

    /**
     * Cuts to two decimals without rounding: 12.345 gives 12.34, while 12.3 and 12 stay unchanged.
     */
    public static String sub(String amount) {
        int point = amount.indexOf('.');
        if (point >= 0 && amount.length() > point + 3) {
            return amount.substring(0, point + 3);
        }
        return amount;
    }
}
