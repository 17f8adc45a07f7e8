/*
 * Drives the password-recovery screen, where a phone number and SMS code are sent to the
 * presenter, and a correct pair leads on to SetPwdActivity. A shared text watcher keeps the "get
 * code" and "find password" buttons enabled only while their fields hold input. A background
 * thread runs a 60-second countdown on the code button. Two boolean flags link the watcher and the
 * countdown: one tracks whether the phone field is filled, the other whether a countdown is
 * running. The button is re-enabled only when both allow it.
 */
package com.lanvedex.fenxiao.activity;

import android.content.Intent;
import android.os.Bundle;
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
import butterknife.Unbinder;

import com.lanvedex.fenxiao.Base.BaseActivity;
import com.lanvedex.fenxiao.Base.BasePresenter;
import com.lanvedex.fenxiao.Bean.Result;
import com.lanvedex.fenxiao.Mvp.Pwd.FindPwdPrenster;
import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.http.ClientTokenToBeanUtils;
import com.lanvedex.fenxiao.utils.ButtonUtils;
import com.lanvedex.fenxiao.utils.CountTimeUtil;
import com.lanvedex.fenxiao.utils.MyTextWatcher;
import com.lanvedex.fenxiao.utils.StringUtils;

public class FindPwdActivity extends BaseActivity<FindPwdPrenster> {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.forgetInputPhone)
    EditText forgetInputPhone;
    @BindView(R.id.forget_phonenumber_divider)
    View forgetPhonenumberDivider;
    @BindView(R.id.forgetVerificationCode)
    EditText forgetVerificationCode;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.forget_getcode)
    TextView forgetGetVerificationCode;
    @BindView(R.id.findPwd)
    TextView findPwd;
    /**
     * Kept as the Context for intents, toasts, the token helper and the phone-pattern check.
     */
    private FindPwdActivity activity;
    private Unbinder unbinder;
    /**
     * True while the trimmed phone field is non-empty; written only by the watcher. Read when the
     * countdown ends to decide whether to re-enable the code button.
     */
    private boolean verificationflag1 = false;
    EdittextWatcher watcher = new EdittextWatcher();
    /**
     * True when no countdown is running. The watcher enables the code button only while this is
     * true.
     */
    private boolean verificationflag2 = true;
    /**
     * Remaining countdown seconds. Written by the countdown thread and by onDestroy on the main
     * thread, hence volatile.
     */
    private volatile int sec = 0;
    @Override
    protected FindPwdPrenster bindPresenter() {
        return new FindPwdPrenster(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
        ButterKnife.bind(this);
        activity = this;
        // Both buttons start disabled; the watcher enables them once the fields get input.
        ButtonUtils.disableButton(forgetGetVerificationCode);
        ButtonUtils.disableButton(findPwd);
        // One watcher on both fields, so any edit in either recomputes the state of both buttons.
        forgetInputPhone.addTextChangedListener(watcher);
        forgetVerificationCode.addTextChangedListener(watcher);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CountTimeUtil.end(forgetGetVerificationCode);
        // Zeroing the counter makes the countdown loop fail its sec > 0 test at its next check,
        // ending the thread.
        sec = 0;
    }

    @OnClick({R.id.back, R.id.findPwd, R.id.forget_getcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                startActivity(new Intent(activity, LoginActivity.class));
                finish();
                break;
            case R.id.findPwd:
                final String phoneNumber1 = forgetInputPhone.getText().toString().trim();
                String verifyCode = forgetVerificationCode.getText().toString().trim();
                String clientToken = new ClientTokenToBeanUtils(activity).getClientToken();

                // Without a stored client token the click does nothing, with no message shown.
                if (!TextUtils.isEmpty(clientToken)) {
                    next(phoneNumber1, verifyCode, clientToken);
                }
                break;
            case R.id.forget_getcode:
                String phoneNumber = forgetInputPhone.getText().toString().trim();
                // The request and countdown start only when the number passes the pattern check.
                // The countdown starts even if verificationToken finds no client token and sends
                // nothing.
                if (StringUtils.checkPhonePattern(activity,phoneNumber)) {
                    verificationToken(phoneNumber);
                    // Cleared before the thread starts, so typing during the countdown cannot
                    // re-enable the button through the watcher.
                    verificationflag2 = false;
                    ButtonUtils.disableButton(forgetGetVerificationCode);

                    new Thread(() -> {
                        sec = 60;
                        // Starting at 60, each pass posts a label update, sleeps about one second
                        // and decrements. For example 60, 59, … 1, so the loop ends after roughly
                        // sixty seconds.
                        while (sec > 0) {
                            //时间-1秒
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    forgetGetVerificationCode.setText("已发送(" +sec+"s)");
                                }
                            });
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();

                            }
                            sec--;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the UI thread so the flag and button change in step with
                                // the watcher. If the phone field was emptied meanwhile, the
                                // button stays disabled.
                                verificationflag2 = true;
                                if (verificationflag1){
                                    ButtonUtils.enableButton(forgetGetVerificationCode);
                                    forgetGetVerificationCode.setText("重新发送验证码");
                                }
                            }
                        });
                    }).start();
                }
                break;
        }
    }

    private void next(String phoneNumber, String verifyCode, String clientToken) {

        presenter.findPwd(phoneNumber, verifyCode, clientToken, new BasePresenter.OnUiThreadListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                Log.e("TAG", result.toString());
                // Code 1 means the number and code were accepted. The number is passed on as the
                // "mobile" extra for the next screen. Any other code shows the server message.
                if (result.code == 1) {
                    Intent intent = new Intent(activity, SetPwdActivity.class);
                    intent.putExtra("mobile", phoneNumber);
                    startActivity(intent);
                    finishedActivity();
                } else {
                    Toast.makeText(activity, result.message, Toast.LENGTH_LONG).show();
                    Log.e("TAG", result.message);
                }
            }

            @Override
            public void onFailed(String errinfo) {
                Log.e("TAG", errinfo);
                Toast.makeText(activity, "网络错误，请检查您的网络！", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void verificationToken(String phoneNumber) {
        //取出当前的token 存在时才通过token请求验证码
        String clientToken = new ClientTokenToBeanUtils(activity).getClientToken();

        if (!TextUtils.isEmpty(clientToken)) {
            verification(phoneNumber, clientToken);
        }

    }

    private void verification(String phoneNumber, String clientToken) {
        presenter.getVerifyCode(phoneNumber, clientToken, new BasePresenter.OnUiThreadListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                // Only code 0 produces a toast. Other codes are silent, and the countdown already
                // running is left as it is.
                if (result.code == 0) {
                    Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String errinfo) {
                Toast.makeText(activity, "网络错误，请检查您的网络！", Toast.LENGTH_LONG).show();
            }
        });
    }


    class EdittextWatcher extends MyTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            String phoneNumber = forgetInputPhone.getText().toString().trim();
            String verificationCode = forgetVerificationCode.getText().toString().trim();
            if (!TextUtils.isEmpty(phoneNumber)) {
                verificationflag1 = true;
                if (verificationflag2) {
                    ButtonUtils.enableButton(forgetGetVerificationCode);
                }

            } else {
                verificationflag1 = false;
                ButtonUtils.disableButton(forgetGetVerificationCode);

            }
            // The find-password button needs both fields non-empty after trimming. Checking only
            // one field leaves it disabled.
            if (phoneNumber.length() > 0 && verificationCode.length() > 0) {
                ButtonUtils.enableButton(findPwd);
            } else {
                ButtonUtils.disableButton(findPwd);
            }
        }
    }
}
