/*
 * Holds one string key constant whose value equals its name.
 */
package com.lanvedex.fenxiao.utils;

public class SpKeyName {
    public static final String uid = "uid";
}
