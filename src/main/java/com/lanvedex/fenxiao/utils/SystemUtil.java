/*
 * Returns the device brand, model, Android release and default locale's language code, each read
 * straight from Build or Locale.
 */
package com.lanvedex.fenxiao.utils;

import android.os.Build;

import java.util.Locale;

public class SystemUtil {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
