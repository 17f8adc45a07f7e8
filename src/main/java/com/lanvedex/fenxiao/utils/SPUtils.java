/*
 * Reads and writes string and long values in one private preferences file named fenxiao.
 */
package com.lanvedex.fenxiao.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    private static final String FILE_NAME = "fenxiao";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        // commit writes to disk before returning, so the calling thread waits; clear below removes
        // every key in the file, not just ones set here.
        getSp(context).edit().putString(key, value).commit();
    }

    public static long getLong(Context context, String key, long defValue) {
        return getSp(context).getLong(key, defValue);
    }

    public static void setLong(Context context, String key, long value) {
        getSp(context).edit().putLong(key, value).commit();
    }

    public static void clear(Context context) {
        getSp(context).edit().clear().commit();
    }
}
