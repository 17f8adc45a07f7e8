/*
 * Switches a TextView between an enabled, clickable state and a disabled, non-clickable one, each
 * with white text and its own fixed background color; CountTimeUtil calls both.
 */
package com.lanvedex.fenxiao.utils;

import android.graphics.Color;
import android.widget.TextView;

public class ButtonUtils {


    public static void enableButton(TextView btn) {
        btn.setClickable(true);
        btn.setEnabled(true);
        btn.setTextColor(Color.parseColor("#ffffff"));
        btn.setBackgroundColor(Color.parseColor("#d3483a"));
    }

    public static void disableButton(TextView getVerificationCode) {
        getVerificationCode.setClickable(false);
        getVerificationCode.setEnabled(false);
        getVerificationCode.setTextColor(Color.parseColor("#ffffff"));
        getVerificationCode.setBackgroundColor(Color.parseColor("#d1d1d1"));
    }


}
