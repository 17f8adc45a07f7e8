/*
 * Passes the model's login callback on to an OnUiThreadListener. A non-empty body is parsed with
 * Gson into a LoginResult and handed to onSuccess. An empty body, a parse exception or a transport
 * error each end in onFailed with a short English message. The presenter keeps no state of its
 * own.
 */
package com.lanvedex.fenxiao.Mvp.Login;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lanvedex.fenxiao.Base.BasePresenter;
import com.lanvedex.fenxiao.Bean.LoginResult;
import com.lanvedex.fenxiao.http.CommonCallbackAdapter;

public class LoginPrenster extends BasePresenter<LoginModel> {
    public LoginPrenster(Context context) {
        super(context);
    }

    @Override
    public LoginModel bindModel() {
        return new LoginModel(getContext());
    }

    public void login(String account, String pwd, String token, final OnUiThreadListener<LoginResult> onUiThreadListener) {
        getModel().login(account, pwd, token,new CommonCallbackAdapter(getContext()) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // TextUtils.isEmpty is true for both null and "", so neither reaches Gson and both
                // are reported as empty data.
                if (TextUtils.isEmpty(s)) {
                    onUiThreadListener.onFailed("empty data！");
                    return;
                }
                Log.e("TAG", "登录数据" + s);
                // Any exception in this block becomes the JSON failure message. The block also
                // covers the listener's own onSuccess, so an exception thrown by the listener is
                // reported as a parse failure too.
                try {
                    LoginResult loginResult = gson.fromJson(s, LoginResult.class);
                    onUiThreadListener.onSuccess(loginResult);
                } catch (Exception e) {
                    e.printStackTrace();
                    onUiThreadListener.onFailed("json parser exception！");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                super.onError(throwable, isOnCallback);
                Log.e("TAG", "自动登录超时");
                // The throwable's message is appended as is, so a throwable with no message gives
                // text ending in "null".
                onUiThreadListener.onFailed("network exception！"+throwable.getMessage());
            }
        });
    }
}
