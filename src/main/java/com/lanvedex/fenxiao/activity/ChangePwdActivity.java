/*
 * Changes the account password after phone verification. The phone field drives a code request
 * with a 60-second resend countdown, and five fields (phone, code, old password, new password
 * twice) feed the change request. One text watcher on all five fields recomputes both buttons
 * after every edit. verificationflag1 tracks a non-empty phone field and verificationflag2 tracks
 * that no countdown is running. The countdown thread posts label updates to the UI thread and
 * stops once sec reaches 0 or below, which the code-request callbacks and onDestroy use to end it
 * early.
 */
package com.lanvedex.fenxiao.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvedex.fenxiao.Base.BaseActivity;
import com.lanvedex.fenxiao.Base.BasePresenter;
import com.lanvedex.fenxiao.Bean.Result;
import com.lanvedex.fenxiao.Mvp.ChangePhone.ChangePwdPrenster;
import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.utils.ButtonUtils;
import com.lanvedex.fenxiao.utils.MyTextWatcher;
import com.lanvedex.fenxiao.utils.StringUtils;

public class ChangePwdActivity extends BaseActivity<ChangePwdPrenster> {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.forgetInputPhone)
    EditText forgetInputPhone;
    @BindView(R.id.forgetVerificationCode)
    EditText forgetVerificationCode;
    @BindView(R.id.forget_getVerificationCode)
    TextView forgetGetVerificationCode;
    @BindView(R.id.resetPwdFirst)
    EditText resetPwdFirst;
    @BindView(R.id.resetPwdSecond)
    EditText resetPwdSecond;
    @BindView(R.id.changePwd)
    TextView changePwd;
    /**
     * A single watcher shared by all five fields, so each edit re-reads every field before
     * deciding the button states.
     */
    EdittextWatcher watcher = new EdittextWatcher();
    /**
     * True while the trimmed phone field is non-empty; the countdown's final step checks it before
     * re-enabling the code button.
     */
    private boolean verificationflag1 = false;
    /**
     * Goes false when a countdown starts and back to true on the UI thread when it ends; while
     * false the watcher never enables the code button.
     */
    private boolean verificationflag2 = true;
    /**
     * Seconds left in the resend countdown. The request callbacks and onDestroy set it to 0 to end
     * the countdown after the current sleep; they and the countdown thread write it under the
     * activity's lock, so a reset is not lost.
     */
    private volatile int sec = 0;
    /**
     * Used as the Context for toasts and as the lock shared by the countdown thread, the callbacks
     * and onDestroy when writing sec.
     */
    private ChangePwdActivity activity;
    private String TAG;
    @BindView(R.id.etOldPwd)
    EditText etOldPwd;
    @BindView(R.id.code)
    TextView code;

    @Override
    protected ChangePwdPrenster bindPresenter() {
        return new ChangePwdPrenster(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepwd);
        // Must come after setContentView and before any use of the bound fields below.
        ButterKnife.bind(this);
        activity = this;
        // Both buttons start disabled; the watcher enables them once the fields are filled.
        disableButton(forgetGetVerificationCode);

        ButtonUtils.disableButton(changePwd);
        TAG = ChangePwdActivity.class.getSimpleName();
        forgetInputPhone.addTextChangedListener(watcher);
        forgetVerificationCode.addTextChangedListener(watcher);
        etOldPwd.addTextChangedListener(watcher);
        resetPwdFirst.addTextChangedListener(watcher);
        resetPwdSecond.addTextChangedListener(watcher);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Zeroing sec lets the countdown thread exit after its current sleep rather than keep
        // posting label updates.
        synchronized (activity) {
            sec = 0;
        }
    }

    @OnClick({R.id.back, R.id.forget_getVerificationCode, R.id.changePwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.back:
                finishedActivity();
                break;
            case R.id.forget_getVerificationCode:
                String phoneNumber = forgetInputPhone.getText().toString().trim();
                if (StringUtils.checkPhonePattern(activity, phoneNumber)) {
                    // Sent before the countdown starts; the countdown runs regardless of the
                    // outcome, and a failure or refusal cuts it short through sec.
                    verification(phoneNumber);

                    verificationflag2 = false;

                    ButtonUtils.disableButton(forgetGetVerificationCode);

                    // The loop shows 60s first and decrements after each one-second sleep, so 1s
                    // is the last label before sec hits 0. A reset to 0 arriving mid-sleep is
                    // decremented to -1, which still fails the loop test.
                    new Thread(() -> {
                        sec = 60;
                        while (sec > 0) {

                            // sec is read when the Runnable runs, so the label shows the value
                            // current at that moment.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    forgetGetVerificationCode.setText("已发送(" + sec + "s)");
                                }
                            });

                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            synchronized (activity) {
                                sec--;
                            }
                        }

                        // Posted to the UI thread so the flags and button change only there; if
                        // the phone field was emptied meanwhile, the button stays disabled.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                verificationflag2 = true;

                                if (verificationflag1) {
                                    ButtonUtils.enableButton(forgetGetVerificationCode);
                                    forgetGetVerificationCode.setText("重新发送验证码");
                                }

                            }
                        });

                    }).start();

                }

                break;
            case R.id.changePwd:
                String phoneNumber1 = forgetInputPhone.getText().toString().trim();
                String verificationCode = forgetVerificationCode.getText().toString().trim();
                String oldpwd = etOldPwd.getText().toString().trim();
                String firstPwd = resetPwdFirst.getText().toString().trim();
                String secondPwd = resetPwdSecond.getText().toString().trim();

                // All five trimmed values go straight to the presenter. This method does not
                // compare the two new passwords or check a stored token.
                presenter.changePwd(phoneNumber1, verificationCode, oldpwd, firstPwd, secondPwd, new BasePresenter.OnUiThreadListener<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        // Code 1 is the only success: show a message and close; any other code
                        // leaves the form as entered.
                        if (result.code == 1) {
                            Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
                            finishedActivity();

                        } else {
                            Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailed(String errinfo) {
                        Log.e(TAG, errinfo);
                        Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
                    }
                });

                break;
        }
    }


    /**
     * A reply with code 0 is treated as a refusal and stops the countdown with the server's
     * message; other codes let it run. A network failure stops it too.
     */
    private void verification(String phoneNumber) {
        presenter.sendCode(phoneNumber, new BasePresenter.OnUiThreadListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                // Zeroed under the activity lock so the countdown thread's decrement cannot
                // overwrite the reset.
                if (result.code == 0) {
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

    /**
     * Hand-styled enable and disable pair for the code button: white text on the blue background
     * when usable, grey on the plain background when not.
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
     * Recomputes both buttons after any edit in the five fields, independent of which field
     * changed.
     */
    class EdittextWatcher extends MyTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            String phoneNumber = forgetInputPhone.getText().toString().trim();
            String verificationCode = forgetVerificationCode.getText().toString().trim();
            String oldpwd = etOldPwd.getText().toString().trim();
            String firstPwd = resetPwdFirst.getText().toString().trim();
            String secondPwd = resetPwdSecond.getText().toString().trim();

            if (!TextUtils.isEmpty(phoneNumber)) {
                verificationflag1 = true;
                if (verificationflag2) enableButton(forgetGetVerificationCode);
            } else {
                verificationflag1 = false;
                disableButton(forgetGetVerificationCode);
            }
            // For example, clearing only the second new-password field disables submit again, even
            // with the other four filled.
            if (phoneNumber.length() > 0 && verificationCode.length() > 0 && oldpwd.length() > 0
                    && firstPwd.length() > 0 && secondPwd.length() > 0) {
                ButtonUtils.enableButton(changePwd);
            } else {
                ButtonUtils.disableButton(changePwd);
            }
        }
    }


}
