/*
 * Parses a result string of key={value} parts joined by ';' into resultStatus, result and memo;
 * empty input leaves all three null.
 */
package com.lanvedex.fenxiao.utils.alipay;

import android.text.TextUtils;

public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // Splits only at a ';' followed by word characters and '={', so
        // 'resultStatus={1};memo={};result={a;b}' gives three parts and the ';' inside a;b stays.
        for (String item : rawResult.split(";(?=\\w+=\\{)")) {
            int start = item.indexOf("={");
            int end = item.lastIndexOf('}');
            // Parts without '={' or a closing '}' are skipped; 'memo={}' passes with an empty
            // value, and unknown keys are ignored.
            if (start < 0 || end < start + 2) {
                continue;
            }
            String key = item.substring(0, start);
            String value = item.substring(start + 2, end);
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            } else if (key.equals("memo")) {
                memo = value;
            }
        }
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
