/*
 * Runs one shared countdown that disables a button and shows the remaining seconds on each tick,
 * then re-enables it with resend text. verificationflag2 is false while counting and true after
 * the count ends.
 */
package com.lanvedex.fenxiao.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountTimeUtil {



    private static CountDownTimer countDownTimer;
    //计时未完成false
    //计时已完成true
    public static boolean verificationflag2 =true;


    public static void start(final TextView btn, int timeUnit) {
        countDownTimer = new CountDownTimer(timeUnit * 1000, 1000){
            public void onTick(long millisUntilFinished) {
                ButtonUtils.disableButton(btn);
                verificationflag2=false;
                btn.setText("剩余(" + millisUntilFinished / 1000 + "s)");
            }

            public void onFinish() {
                verificationflag2=true;
                ButtonUtils.enableButton(btn);
                btn.setText("重新发送");
            }

        }.start();

    }


    /**
     * Cancels only the timer from the latest start call, and the button keeps the state its last
     * tick set.
     */
    public  static void end(TextView btn){
        if (countDownTimer!=null)
         countDownTimer.cancel();
    }

}
