/*
 * Holds one string, data, that can be read but has no setter.
 */
package com.lanvedex.fenxiao.Bean;

public class ApliayResult {
    private String data;

    public String getData() {
        return data;
    }
}
