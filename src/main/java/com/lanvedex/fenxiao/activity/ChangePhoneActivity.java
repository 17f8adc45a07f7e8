/*
 * Lets a signed-in user change the bound phone number. The phone field drives a verification-code
 * request with a 60-second resend countdown, and the phone, code and old-password fields feed the
 * change request. One text watcher on all three fields recomputes both buttons after every edit.
 * It relies on two shared flags: verificationflag1 for a non-empty phone field and
 * verificationflag2 for no countdown running. The countdown runs on a background thread that posts
 * label updates to the UI thread, and the request callbacks end it early by zeroing sec.
 */
package com.lanvedex.fenxiao.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvedex.fenxiao.Base.BaseActivity;
import com.lanvedex.fenxiao.Base.BasePresenter;
import com.lanvedex.fenxiao.Bean.Result;
import com.lanvedex.fenxiao.Mvp.ChangePhone.ChangePhonePrenster;
import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.http.TokenToBeanUtils;
import com.lanvedex.fenxiao.utils.ButtonUtils;
import com.lanvedex.fenxiao.utils.MyTextWatcher;
import com.lanvedex.fenxiao.utils.StringUtils;

public class ChangePhoneActivity extends BaseActivity<ChangePhonePrenster> {
    @BindView(R.id.forget_getVerificationCode)
    TextView forgetGetVerificationCode;
    @BindView(R.id.changephone)
    TextView changephone;
    @BindView(R.id.back)
    ImageView back;
    /**
     * One watcher instance is shared by all three fields, so an edit in any of them re-evaluates
     * both buttons from the current contents of every field.
     */
    EdittextWatcher watcher = new EdittextWatcher();
    /**
     * True while the trimmed phone field is non-empty; set by the watcher and read when the
     * countdown ends to decide whether to re-enable the code button.
     */
    private boolean verificationflag1 = false;
    /**
     * True when no countdown is running; the watcher only enables the code button while it is
     * true, so typing during a countdown cannot re-enable it.
     */
    private boolean verificationflag2 = true;
   @BindView(R.id.et_Tel)
    AppCompatEditText etTel;
   @BindView(R.id.et_Encode)
    AppCompatEditText etEncode;
   @BindView(R.id.et_OldPwd)
    AppCompatEditText etOldPwd;
    /**
     * Seconds left in the resend countdown. The countdown thread lowers it, and the request
     * callbacks and onDestroy set it to 0 to end the countdown after the current one-second sleep;
     * both write it under the activity's lock, so a reset is not lost.
     */
    private volatile int sec = 0;
    private String TAG;
    /**
     * Held so the anonymous callbacks and the countdown thread can use the activity as a Context
     * and as the lock around sec.
     */
    private ChangePhoneActivity activity;

    @Override
    protected ChangePhonePrenster bindPresenter() {
        return new ChangePhonePrenster(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changephone);
        activity=this;
        TAG=ChangePhoneActivity.class.getSimpleName();
        // Binding must follow setContentView, since the bound views come from the inflated layout,
        // and must precede the button setup below, which uses them.
        ButterKnife.bind(this);
        // Both buttons start disabled until the watcher sees input; the code button gets this
        // class's own styling, the submit button the shared ButtonUtils styling.
        disableButton(forgetGetVerificationCode);
        ButtonUtils.disableButton(changephone);
        etTel.addTextChangedListener(watcher);
        etEncode.addTextChangedListener(watcher);
        etOldPwd.addTextChangedListener(watcher);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Zeroing sec makes a running countdown thread leave its loop after its current one-second
        // sleep instead of ticking on for up to a minute.
        synchronized (activity) {
            sec = 0;
        }
    }

    @OnClick({R.id.back, R.id.forget_getVerificationCode, R.id.changephone})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.back:
                finishedActivity();
                break;
            case R.id.forget_getVerificationCode:
                String phoneNumber = etTel.getText().toString().trim();
                if (StringUtils.checkPhonePattern(activity,phoneNumber)) {

                    // The request goes out before the countdown starts; if no token is stored,
                    // verification sends nothing but the countdown below still runs.
                    verification(phoneNumber);

                    verificationflag2 = false;

                    ButtonUtils.disableButton(forgetGetVerificationCode);

                    // With sec at 60 the loop posts the label, sleeps one second and decrements,
                    // so the labels run from 60s down to 1s over about a minute. A callback that
                    // resets sec to 0 during a sleep makes the decrement give -1, which also ends
                    // the loop.
                    new Thread(() -> {
                        sec = 60;
                        while (sec > 0) {

                            // The Runnable reads sec when it runs on the UI thread, not when it is
                            // posted; the volatile field lets it see the latest value.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    forgetGetVerificationCode.setText("已发送(" + sec + "s)");
                                }
                            });
                        try{ Thread.sleep(1000);} catch (InterruptedException e){e.printStackTrace();}
                            synchronized (activity) {
                                sec--;
                            }
                        }

                        // Runs on the UI thread so the flags and button are touched only there;
                        // the button comes back only if the phone field is still non-empty,
                        // otherwise it stays disabled until the watcher sees a number.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                verificationflag2=true;

                                if(verificationflag1) {
                                    ButtonUtils.enableButton(forgetGetVerificationCode);
                                    forgetGetVerificationCode.setText("重新发送验证码");
                                }

                            }
                        });

                    }).start();

                }

                break;
            case R.id.changephone:
                String phoneNumber1 = etTel.getText().toString().trim();
                String etCode = etEncode.getText().toString().trim();
                String oldPwd = etOldPwd.getText().toString().trim();
                // Without a stored token the tap does nothing: no request and no message.
                String userToken = new TokenToBeanUtils(activity).getUserToken();
                if(!TextUtils.isEmpty(userToken)){
                  presenter.change(phoneNumber1, etCode, oldPwd, userToken, new BasePresenter.OnUiThreadListener<Result>() {
                      @Override
                      public void onSuccess(Result result) {
                          // Only code 1 counts as success and closes the screen; any other code
                          // keeps the form open for another try.
                          if(result.code==1){
                              Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
                              finishedActivity();

                          }else {
                              Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
                          }
                      }

                      @Override
                      public void onFailed(String errinfo) {
                          Log.e(TAG, errinfo);
                          Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
                      }
                  });
                }
                break;
        }
    }

    /**
     * A reply with code 0 counts as a refusal: it stops the countdown and shows the server's
     * message, while any other code lets the countdown run. A network failure also stops the
     * countdown.
     */
    private void verification(String phoneNumber) {
        String userToken = new TokenToBeanUtils(activity).getUserToken();
        if(!TextUtils.isEmpty(userToken)){
            presenter.verifyCode(phoneNumber, userToken, new BasePresenter.OnUiThreadListener<Result>() {
                @Override
                public void onSuccess(Result result) {
                    if(result.code==0)
                    {
                        synchronized (activity) {
                            sec = 0;
                        }
                        Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(String errinfo) {

                    synchronized (activity) {
                        sec = 0;
                    }
                    Toast.makeText(activity, "网络异常，请检查您的网络", Toast.LENGTH_LONG).show();

                }
            });
        }
    }

    /**
     * Styles the code button by hand: here clickable and enabled with white text on the blue
     * background, and in disableButton unclickable and disabled with grey text on the plain
     * background.
     */
    private void enableButton(TextView textView) {

        textView.setClickable(true);
        textView.setEnabled(true);
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setBackground(ContextCompat.getDrawable(this, R.drawable.range_blue_button));
    }

    private void disableButton(TextView textView) {
        textView.setClickable(false);
        textView.setEnabled(false);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setBackground(ContextCompat.getDrawable(this, R.drawable.range_button));
    }
    /**
     * Recomputes both buttons from scratch after every edit, so the order in which fields are
     * filled does not matter.
     */
    class EdittextWatcher extends MyTextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            String phoneNumber = etTel.getText().toString().trim();
            String verificationCode = etEncode.getText().toString().trim();
            String oldpwd = etOldPwd.getText().toString().trim();

            // For example, typing into an empty phone field during a countdown sets
            // verificationflag1 but leaves the code button disabled, because verificationflag2 is
            // false.
            if (!TextUtils.isEmpty(phoneNumber)) {
                verificationflag1=true;
                if(verificationflag2) enableButton(forgetGetVerificationCode);
            } else {
                verificationflag1=false;
                disableButton(forgetGetVerificationCode);
            }
            // Submit needs only all three trimmed fields to be non-empty; no format is checked
            // here.
            if (phoneNumber.length() > 0 && verificationCode.length() > 0 && oldpwd.length() > 0) {
                ButtonUtils.enableButton(changephone);
            } else {
                ButtonUtils.disableButton(changephone);
            }
        }
    }

}
