/*
 * Reports through the application context whether an active network exists and is connected; with
 * no active network the info is null and false is returned.
 */
package com.lanvedex.fenxiao.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanvedex.fenxiao.Base.Application;

public class NetUtils {

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) Application.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
