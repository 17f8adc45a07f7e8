/*
 * Shows toasts without a caller-supplied Context, using the Context from Application.getContext(),
 * which is read once into a static field when the class loads. The int overloads look up a string
 * resource first.
 */
package com.lanvedex.fenxiao.utils;

import android.content.Context;
import android.widget.Toast;

import com.lanvedex.fenxiao.Base.Application;

public class T {

    private static Context context = Application.getContext();

    public static void showToastLong(String msg) {
        showToast(context, msg, Toast.LENGTH_LONG);
    }

    public static void showToastShort(String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToastShort(int strRes) {
        showToast(context, context.getString(strRes), Toast.LENGTH_SHORT);
    }

    public static void showToastLong(int strRes) {
        showToast(context, context.getString(strRes), Toast.LENGTH_LONG);
    }


    /**
     * The only overload that takes an explicit Context; all the others route through here.
     */
    public static void showToast(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

}
