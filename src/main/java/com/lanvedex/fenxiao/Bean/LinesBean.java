/*
 * Int status code plus a message string, both read-only.
 */
package com.lanvedex.fenxiao.Bean;

public class LinesBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
