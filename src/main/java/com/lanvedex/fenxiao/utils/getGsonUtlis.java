/*
 * Hands out one shared Gson, created once when the class loads.
 */
package com.lanvedex.fenxiao.utils;

import com.google.gson.Gson;

public class getGsonUtlis {

    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
