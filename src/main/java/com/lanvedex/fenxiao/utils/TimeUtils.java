package com.lanvedex.fenxiao.utils;

import android.content.Context;

public class TimeUtils {

    public TimeUtils(Context context) {
    }

    /**
     * Seconds since the epoch; the constructor's context is not kept.
     */
    public long getTime() {
        return System.currentTimeMillis() / 1000;
    }
}
