/*
 * Handles phone-and-password login. A click first makes sure a client token is available through
 * TokenUtils, then posts the credentials. A successful login stores the session in the static
 * Constant fields, then queries the distribution status. That status decides which screen opens
 * next, and only status 1 saves the user token with an expiry and enters MainActivity. The screen
 * also opens the forgot-password and quick-login screens, reports denied runtime permissions, and
 * exits to the home screen on a second back press within two seconds.
 */
package com.lanvedex.fenxiao.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lanvedex.fenxiao.Base.BaseActivity;
import com.lanvedex.fenxiao.Bean.LoginResult;
import com.lanvedex.fenxiao.Bean.UserInfo;
import com.lanvedex.fenxiao.MainActivity;
import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.http.Constant;
import com.lanvedex.fenxiao.http.SrvUrl;
import com.lanvedex.fenxiao.http.TokenUtils;
import com.lanvedex.fenxiao.utils.LoadingDialog;
import com.lanvedex.fenxiao.utils.NetUtils;
import com.lanvedex.fenxiao.utils.PermmisionUtils;
import com.lanvedex.fenxiao.utils.SPUtils;
import com.lanvedex.fenxiao.utils.StringUtils;
import com.lanvedex.fenxiao.utils.TimeUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.etPhone)
    AppCompatEditText mEtPhone;
    @BindView(R.id.etPwd)
    AppCompatEditText mEtPwd;
    @BindView(R.id.btnLogin)
    AppCompatButton mBtnLogin;
    @BindView(R.id.btnForgetPwd)
    AppCompatButton mBtnForgetPwd;
    @BindView(R.id.btnRegister)
    AppCompatButton mBtnRegister;
    @BindView(R.id.wx)
    TextView mWx;
    @BindView(R.id.btnWxLogin)
    TextView mBtnWxLogin;
    @BindView(R.id.QuickLogin)
    TextView mQuickLogin;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;

    private LoginActivity activity;
    /**
     * Holds the client token copied from Constant just before each login attempt.
     */
    private String token;
    /**
     * Shown with a "logging in" message while the login request runs, and dismissed in both its
     * error path and its response path.
     */
    private LoadingDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        activity = this;
        mDialog = new LoadingDialog(activity);
        // Loads the icon font from assets so the two icon labels render their glyphs.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        mTv1.setTypeface(typeface);
        mTv2.setTypeface(typeface);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Responds only to request 10001. The message texts tie index 0 and 1 to storage
        // read/write and index 2 to the camera; each denied entry opens a settings dialog.
        if (requestCode==10001){
            for (int i = 0; i < grantResults.length; i++) {
                Log.e("TAG",grantResults[i]+"login 获取权限 "+i);
            }
            if (grantResults.length>=1){
                PermmisionUtils permmisionUtils = new PermmisionUtils(activity);
                if (grantResults[0]==PackageManager.PERMISSION_DENIED){
                    permmisionUtils.permissionDialog("当前应用缺少必要权限。请点击“设置”-“权限”打开获取sd卡读写权限");
                }
                if (grantResults[1]==PackageManager.PERMISSION_DENIED){
                    permmisionUtils.permissionDialog("当前应用缺少必要权限。请点击“设置”-“权限”打开获取sd卡读写权限");
                }
                if (grantResults[2]==PackageManager.PERMISSION_DENIED){
                    permmisionUtils.permissionDialog("当前应用缺少必要权限。请点击“设置”-“权限”打开获取相机权限");
                }
            }
        }

    }

    @OnClick({R.id.tv_1, R.id.etPhone, R.id.tv_2, R.id.etPwd, R.id.btnLogin, R.id.btnRegister, R.id.btnForgetPwd, R.id.wx,
            R.id.btnWxLogin, R.id.QuickLogin})
    public void onViewClicked(View view) {
        // Only the forgot-password and login ids have cases. Clicks on the other bound views reach
        // the switch and do nothing here.
        switch (view.getId()) {
            case R.id.btnForgetPwd:
                // Leaving for password recovery finishes this screen, and FindPwdActivity's back
                // button starts a new LoginActivity.
                startActivity(new Intent(activity, FindPwdActivity.class));
                finishedActivity();
                break;
            case R.id.btnLogin:
                final String phoneNumber = mEtPhone.getText().toString().trim();
                // The pattern check runs first. The empty test then mainly catches an empty
                // password, since an empty number would normally fail the pattern check.
                if (StringUtils.checkPhonePattern(activity, phoneNumber)){
                    final String pwd = mEtPwd.getText().toString().trim();
                    if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(pwd)) {
                        Toast.makeText(activity, "请确保您的账号密码填写完整", Toast.LENGTH_SHORT).show();
                    } else {
                        //判断当前时间和token获取的时间戳相差是否超过了50分钟
                        if (!TextUtils.isEmpty(Constant.clientToken) && (System.currentTimeMillis() / 1000 - Constant.clientTokenTime) <= 3000) {
                            // The stored token counts as fresh when it is non-empty and was issued
                            // no more than 3000 seconds (50 minutes) ago. For example, one issued
                            // 2900 s ago takes this branch. Both branches still call
                            // getTokenFromServer; this one skips the connectivity check.
                            new TokenUtils(activity).getTokenFromServer(new TokenUtils.tokenSuccessListenter() {
                                @Override
                                public void tokenSuccess() {
                                    Log.e("TAG", "保存起来的token");
                                    // Both callbacks read Constant.clientToken rather than a
                                    // returned value, so even after tokenFial a previously stored
                                    // token still lets the login proceed.
                                    token = Constant.clientToken;
                                    if (!TextUtils.isEmpty(token)) {
                                        //用户的登陆
                                        login(phoneNumber, pwd, token);
                                    }
                                    Log.e("TAG", "新login第一个走的");
                                }

                                @Override
                                public void tokenFial() {
                                    Log.e("TAG", "login第二个走的");
                                    token = Constant.clientToken;
                                    if (!TextUtils.isEmpty(token)) {
                                        //用户的登陆
                                        login(phoneNumber, pwd, token);
                                    }
                                }
                            });
                        } else {
                            // A missing or stale token requires a network round trip, so
                            // connectivity is checked first and a toast is shown instead when
                            // offline.
                            Log.e("TAG", "重新获取token");
                            boolean connected = NetUtils.isConnected();
                            if (connected) {
                                new TokenUtils(activity).getTokenFromServer(new TokenUtils.tokenSuccessListenter() {
                                    @Override
                                    public void tokenSuccess() {
                                        Log.e("TAG", "保存起来的token");
                                        token = Constant.clientToken;
                                        if (!TextUtils.isEmpty(token)) {
                                            //用户的登陆
                                            login(phoneNumber, pwd, token);
                                        }
                                        Log.e("TAG", "login第一个走的");
                                    }

                                    @Override
                                    public void tokenFial() {
                                        Log.e("TAG", "login第二个走的");
                                        token = Constant.clientToken;
                                        if (!TextUtils.isEmpty(token)) {
                                            //用户的登陆
                                            login(phoneNumber, pwd, token);
                                        }
                                    }
                                });
                            } else {
                                Toast.makeText(activity, "网络异常，请检查您的网络", Toast.LENGTH_SHORT).show();
                                Log.e("TAG", "login第三个走的  网络异常，请检查您的网络");
                            }

                        }
                    }
                }
                break;

        }
    }


    /**
     * Posts tel, password, access_token and an empty imsi to the user login endpoint. On code 1 it
     * stores the session in Constant and makes a second GET for the distribution status, using the
     * new user token. Any other code dismisses the dialog and shows the server message.
     */
    private void login(String phoneNumber, String pwd, String token) {
        mDialog.show("登录中");
        Map<String, String> map = new HashMap<>();
        map.put("tel", phoneNumber);
        map.put("password", pwd);
        map.put("access_token", token);
        map.put("imsi", "");
        OkHttpUtils
                .post()
                .url(SrvUrl.server_api_url + "/user/login")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mDialog.dismiss();

                        Toast.makeText(activity, "网络异常，请检查您的网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The whole response is mapped onto LoginResult, and its code field
                        // decides success (1) against failure.
                        LoginResult loginResult = new Gson().fromJson(response, LoginResult.class);
                        if (loginResult.code == 1) {
                            mDialog.dismiss();
                            // The user token, user id and credentials go into static Constant
                            // fields, where other screens can read the session without passing it
                            // through intents.
                            Constant.userToken = loginResult.data;
                            Constant.user_id = loginResult.user_id;
                            Constant.userinfo = new UserInfo(phoneNumber, pwd);
                            Log.e("TAG", ".............................");

                            // The status query needs the user token as its access_token, so it is
                            // skipped when the login data is null.
                            if (Constant.userToken != null) {
                                OkHttpUtils.get().url(SrvUrl.bill_ution + "is_distribution")
                                        .addParams("access_token", Constant.userToken)
                                        .build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Toast.makeText(activity, "网络异常，请检查您的网络", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            // The code is read with get and cast to Integer, so a
                                            // numeric code comes back as an Integer compared by
                                            // equals below.
                                            Integer code = (Integer) jsonObject.get("code");
                                            if (code.equals(1)) {
                                                Log.e("sss", "登录页----状态码为1：申请成功");
                                                long time = new TimeUtils(activity).getTime();
                                                long twentyDays = 1728000;
                                                // 1728000 is 20 × 86400, so the expiry is the
                                                // TimeUtils value plus twenty days counted in
                                                // seconds.
                                                long twentyTime = time + twentyDays;
                                                Log.e("sss", "当前时间戳：" + time + "20天以后的时间戳" + twentyTime);

                                                //存当前的User到本地
                                                SPUtils.setString(activity, "userToken", loginResult.data);
                                                // The user token and its expiry are saved only for
                                                // status 1, the one path that finishes this screen
                                                // and enters MainActivity.
                                                SPUtils.setLong(activity, "time", twentyTime);
                                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                                finish();
                                            }
                                            // Statuses 0, 2 and -1 open their own screens without
                                            // finishing login, so back returns here. Any other
                                            // status opens nothing.
                                            if (code.equals(0)) {
                                                startActivity(new Intent(activity, DistriButorsActivity.class));
                                                Log.e("sss", "登录页----状态码为0：等待申请");
                                            }
                                            if (code.equals(2)) {
                                                startActivity(new Intent(activity, SuccessFulActivity.class));
                                                Log.e("sss", "登录页----状态码为2：申请中");
                                            }
                                            if (code.equals(-1)) {
                                                startActivity(new Intent(activity, WarningActivity.class));
                                                Log.e("sss", "登录页----状态码为2：申请中");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                            }

                        } else {
                            mDialog.dismiss();
                            // Failed login keeps the user on this screen with the server's
                            // message, and the fields stay filled for another attempt.
                            Toast.makeText(activity, loginResult.message, Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }


    /**
     * Opens QuickLoginActivity, leaving this screen in the back stack.
     */
    @OnClick(R.id.QuickLogin)
    public void onViewClicked() {
        startActivity(new Intent(this, QuickLoginActivity.class));
    }

    /**
     * 按两次返回退出程序
     */
    long exitTime = 0;

    /**
     * Intercepts the back key so a single press does not close the screen; other keys go to the
     * default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean ret = false;
        //双击退出
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            // Only the first key-down counts. Held-key repeats and key-up events fall through and
            // still return false.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {

                // Example: a first press at 10000 ms, with exitTime still 0, shows the hint and
                // records 10000. A second press at 11500 ms is within 2000 ms, so it exits; one at
                // 12500 ms only shows the hint again.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    // Sends the app to the home screen and finishes this activity rather than
                    // ending the process.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                    finish();
                }

            }
        } else {
            ret = super.dispatchKeyEvent(event);
        }

        // For the back key this is always false and super is never called, so the default back
        // behaviour never runs.
        return ret;

    }

}
