/*
 * Static helpers for masking phone and ID numbers, fixed-decimal formatting with DecimalFormat,
 * Base64 round trips, and a phone-number check that toasts on failure.
 */
package com.lanvedex.fenxiao.utils;

import android.app.Activity;
import android.util.Base64;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * Keeps characters 0–2 and 7–10 and masks the four between them, so "12345678901" becomes
     * "123****8901"; input shorter than 11 characters throws.
     */
    public static String hideTel(String tel) {
        return tel.substring(0, 3) + "****" + tel.substring(7, 11);
    }

    /**
     * null gives an empty string, an 18-character value keeps its first 3 and last 4 characters
     * around 11 asterisks, and any other length comes back unchanged.
     */
    public static String hideIdentity(String identity) {
        String n_identity = "";
        if (identity == null) {

        } else {
            n_identity = identity;
            if (identity.length() == 18) {

                n_identity = identity.substring(0, 3) + "***********" + identity.substring(14, 18);
            }
        }
        return n_identity;
    }

    /**
     * @param num 距离
     * @return 保留一位小数点的距离
     */
    public static String format(long num) {
        DecimalFormat df = new DecimalFormat("#0.0");
        // Divides by 1000 before formatting, so 1234 gives "1.2" and 0 gives "0.0".
        return df.format(num / 1000.0);
    }

    /**
     * @param num 距离
     * @return 保留一位小数点的距离
     */
    public static String format(float num) {
        DecimalFormat df = new DecimalFormat("#0.0");
        return df.format(num);
    }

    /**
     * 保留两位小数点[主要是金钱保留有效位数作用]
     *
     * @param num
     * @return
     */
    public static String formatTwo(double num) {
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(num);
    }

    /**
     * Base64
     *
     * @param string 原字符串
     * @return 编码字符串
     */
    public static String encode(String string) {
        // Uses the platform default charset, and Base64.DEFAULT wraps lines, so the result ends
        // with a newline.
        return Base64.encodeToString(string.getBytes(), Base64.DEFAULT);
    }

    /**
     * 还原Base64
     *
     * @param string 编码字符串
     * @return 原字符串
     */
    public static String decode(String string) {
        return new String(Base64.decode(string, Base64.DEFAULT));
    }

    /**
     * 字符串正则匹配
     *
     * @param activity
     * @param phoneNumber 手机号码
     * @return 匹配结果
     */
    public static boolean checkPhonePattern(Activity activity, String phoneNumber) {
        // matches() requires the whole string to fit the pattern: a 1 followed by exactly ten
        // digits, eleven digits in all.
        String format = "(1)[0-9]{10}";
        Pattern pattern = Pattern.compile(format);
        Matcher matcher = pattern.matcher(phoneNumber);
        boolean flag = false;
        if (!matcher.matches()) {
            Toast.makeText(activity, "手机号码格式错误", Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }
        return flag;
    }
}
