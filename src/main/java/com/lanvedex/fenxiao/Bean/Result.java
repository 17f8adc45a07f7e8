/*
 * Minimal public result: an int code and a message string.
 */
package com.lanvedex.fenxiao.Bean;

public class Result {
    public int code;
    public String message;
}
