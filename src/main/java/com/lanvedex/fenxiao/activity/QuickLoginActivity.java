/*
 * Phone-plus-SMS-code login screen. One watcher on both fields enables the code button when a
 * phone number is present and no countdown is running. It enables the login button when both
 * fields are filled. Requesting a code validates the number, sends the request through the
 * presenter and starts a 60-second background countdown that rewrites the button label. Logging in
 * stores the returned user token and id, then queries the distribution status endpoint and opens
 * the next screen chosen by the returned code.
 */
package com.lanvedex.fenxiao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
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
import com.lanvedex.fenxiao.Bean.QuickLoginResult;
import com.lanvedex.fenxiao.Bean.Result;
import com.lanvedex.fenxiao.MainActivity;
import com.lanvedex.fenxiao.Mvp.QuickLogin.QuickLoginPrenster;
import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.http.ClientTokenToBeanUtils;
import com.lanvedex.fenxiao.http.Constant;
import com.lanvedex.fenxiao.http.SrvUrl;
import com.lanvedex.fenxiao.http.TokenToBeanUtils;
import com.lanvedex.fenxiao.utils.ButtonUtils;
import com.lanvedex.fenxiao.utils.LoadingDialog;
import com.lanvedex.fenxiao.utils.MyTextWatcher;
import com.lanvedex.fenxiao.utils.SPUtils;
import com.lanvedex.fenxiao.utils.StringUtils;
import com.lanvedex.fenxiao.utils.TimeUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickLoginActivity extends BaseActivity<QuickLoginPrenster> {
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.etPhone)
    AppCompatEditText mEtPhone;
    @BindView(R.id.GetVerificationCode)
    TextView mGetVerificationCode;
    @BindView(R.id.etCode)
    AppCompatEditText mEtCode;
    @BindView(R.id.btnLogin)
    AppCompatButton mBtnLogin;
    @BindView(R.id.orderTypeSelect)
    TextView mOrderTypeSelect;

    private String TAG;
    private boolean verificationflag1 = false;//手机号是否输入完成
    /**
     * Cleared when a countdown starts and set back on the UI thread when it ends. The watcher
     * re-enables the code button only while this is true, so typing during a countdown cannot turn
     * the button back on.
     */
    private boolean verificationflag2 = true;//判断定时器计时状态
    /**
     * Written by the countdown thread and read by UI runnables, so a label shows whatever value
     * sec has when its runnable runs. onDestroy sets it to 0 to end the countdown.
     */
    private volatile int sec = 0;
    private QuickLoginActivity activity;
    private LoadingDialog mDialog;

    @Override
    protected QuickLoginPrenster bindPresenter() {
        return new QuickLoginPrenster(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_login);
        ButterKnife.bind(this);
        activity = QuickLoginActivity.this;
        TAG = QuickLoginActivity.class.getSimpleName();
        // The code button starts disabled through the local helper (grey text on range_button) and
        // the login button through ButtonUtils; the watcher attached next turns them on as text
        // arrives.
        disableButton(mGetVerificationCode);
        ButtonUtils.disableButton(mBtnLogin);
        mEtPhone.addTextChangedListener(watcher);
        mEtCode.addTextChangedListener(watcher);
        mDialog = new LoadingDialog(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sec = 0;
    }

    /**
     * Clicks on tv_phone, etPhone, etCode and orderTypeSelect are bound here but match no case, so
     * they do nothing.
     */
    @OnClick({R.id.back, R.id.btnLogin, R.id.orderTypeSelect,R.id.GetVerificationCode,R.id.tv_phone, R.id.etPhone, R.id.etCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.GetVerificationCode:
                String tel = mEtPhone.getText().toString().trim();
                // matches() needs the whole string, so this accepts exactly 11 digits starting
                // with 13 to 19: 13812345678 passes, while 12812345678 and 1381234567 fail.
                Pattern p = Pattern.compile("(13|14|15|17|18|16|19)[0-9]{9}");
                Matcher m = p.matcher(tel);
                if (!m.matches()) {
                    Toast.makeText(activity, "手机号码格式错误", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The countdown starts whenever this check passes, even when verificationToken
                // sends nothing because no client token is stored.
                if (StringUtils.checkPhonePattern(activity, tel)) {
                    verificationToken(tel);//触发网络请求
                    verificationflag2 = false;
                    ButtonUtils.disableButton(mGetVerificationCode);//按钮设置为不可点击状态
                    //定时器
                    new Thread(() -> {
                        sec = 60;
                        while (sec > 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mGetVerificationCode.setText("已发送(" + sec + "s)");
                                }
                            });
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            sec--;
                        }
                        // Runs on the UI thread, the same thread as the watcher that reads these
                        // flags. The button comes back labelled for resending only if a phone
                        // number is still entered; otherwise the next keystroke in the phone field
                        // enables it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                verificationflag2 = true;
                                if (verificationflag1) {
                                    ButtonUtils.enableButton(mGetVerificationCode);
                                    mGetVerificationCode.setText("重新发送验证码");
                                }
                            }
                        });
                    }).start();
                }

                break;
            case R.id.back:
                finish();
                break;
            case R.id.btnLogin:
                String login_phone = mEtPhone.getText().toString().trim();
                String verification = mEtCode.getText().toString().trim();
                //填写好验证码登录触发网络请求
                String clientToken = new ClientTokenToBeanUtils(this).getClientToken();
                // Without a stored client token the click does nothing and shows no message.
                if (!TextUtils.isEmpty(clientToken)) {
                    fastLogin(login_phone, verification, clientToken);
                }
                break;
        }
    }

    private void fastLogin(String number, String verification, String clientToken) {
        presenter.quickLogin(number, verification, Constant.clientToken, new BasePresenter.OnUiThreadListener<QuickLoginResult>() {
            @Override
            public void onSuccess(QuickLoginResult result) {
                // Only code 1 counts as success; any other code is dropped without a message.
                if (result.code == 1) {
                    Constant.userToken = result.data;
                    Constant.user_id = result.user_id;
                    //保存所获取的数据
                    long twentytime = new TimeUtils(activity).getTime() + 1728000L;
                    SPUtils.setString(activity, "userToken", result.data);
                    SPUtils.setLong(activity, "time", twentytime);
                    // The token is read back through TokenToBeanUtils; if non-empty it is written
                    // again and used for the status query. The loading dialog shown here is
                    // dismissed by either callback in getData.
                    String userToken = new TokenToBeanUtils(activity).getUserToken();
                    if (!TextUtils.isEmpty(userToken)) {
                        mDialog.show("加载中");
                        SPUtils.setString(activity, "userToken", userToken);
                        getData(userToken);
                    }
                }
            }

            //获取分销数据
            private void getData(String userToken) {
                if (userToken != null) {
                    // Sends GET bill_ution + "is_distribution" with access_token. The integer code
                    // in the response picks the screen: 1 opens MainActivity, 0
                    // DistriButorsActivity, 2 SuccessFulActivity, and any other code opens
                    // nothing. A body without a "code" key raises JSONException, which is only
                    // printed.
                    OkHttpUtils.get().url(SrvUrl.bill_ution + "is_distribution")
                            .addParams("access_token", userToken)
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mDialog.dismiss();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            mDialog.dismiss();
                            try {
                                Integer code = (Integer) new JSONObject(response).get("code");
                                if (code.equals(1)) {
                                    startActivity(new Intent(activity, MainActivity.class));
                                }
                                if (code.equals(0)) {
                                    startActivity(new Intent(activity, DistriButorsActivity.class));
                                }
                                if (code.equals(2)) {
                                    startActivity(new Intent(activity, SuccessFulActivity.class));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailed(String errinfo) {
                // Transport failures are logged under TAG and reported with a generic network
                // toast; the entered phone number and code stay in place for a retry.
                Log.e(TAG, errinfo);
                Toast.makeText(activity, "网络错误，请检查您的网络", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * One instance serves both fields, so any edit re-reads both texts rather than only the field
     * that changed.
     */
    class  EdittextWatcher extends MyTextWatcher {

        @Override
        public void afterTextChanged(Editable editable) {
            String tel = mEtPhone.getText().toString().trim();
            String code = mEtCode.getText().toString().trim();
            if (!TextUtils.isEmpty(tel)) {
                verificationflag1 = true;
                // verificationflag1 was just set, so this depends on verificationflag2 alone:
                // while a countdown runs the code button stays disabled.
                if (verificationflag1&&verificationflag2) {
                    enableButton(mGetVerificationCode);
                }
            } else {
                verificationflag1 = false;
                disableButton(mGetVerificationCode);
            }
            // Only non-emptiness is checked here; the phone format is checked when a code is
            // requested, not before logging in.
            if (tel.length() > 0 && code.length() > 0) {
                ButtonUtils.enableButton(mBtnLogin);
            } else {
                ButtonUtils.disableButton(mBtnLogin);
            }
        }
    }
    /**
     * Created as a field initializer, so it already exists when onCreate attaches it to both
     * fields.
     */
    EdittextWatcher watcher = new EdittextWatcher();
    //输入手机号获取短信验证码
    private void verificationToken(String tel) {
        String clientToken = new ClientTokenToBeanUtils(this).getClientToken();
        if (!TextUtils.isEmpty(clientToken)) {
            verification(tel, clientToken);
        }
    }

    //获取短信验证码
    private void verification(String number, String token) {
        Log.e("TAG", number);
        // Server code 0 shows the server's message and other codes show nothing; the countdown has
        // already started either way.
        presenter.verifyCode(number, token, new BasePresenter.OnUiThreadListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.code == 0) {
                    Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String errinfo) {
                Toast.makeText(activity, "网络异常，请检查您的网络", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Local pair used for the code button in onCreate and the watcher: enabled means white text on
     * range_blue_button, disabled means grey #666666 on range_button. The countdown uses
     * ButtonUtils instead.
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
}
