/*
 * Presenter side of the quick login: each public method calls the matching QuickLoginModel request
 * and turns its raw response into a call on an OnUiThreadListener. An empty body, a JSON parse
 * failure and a network error each end in onFailed with a short message; only a parsed body
 * reaches onSuccess. The model is built by bindModel with the presenter's context and reached
 * through getModel.
 */
package com.lanvedex.fenxiao.Mvp.QuickLogin;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lanvedex.fenxiao.Base.BasePresenter;
import com.lanvedex.fenxiao.Bean.QuickLoginResult;
import com.lanvedex.fenxiao.Bean.Result;
import com.lanvedex.fenxiao.http.CommonCallbackAdapter;

public class QuickLoginPrenster extends BasePresenter<QuickLoginModel> {

    public QuickLoginPrenster(Context context) {
        super(context);
    }

    @Override
    public QuickLoginModel bindModel() {
        return new QuickLoginModel(getContext());
    }
    /**
     * 快捷登录
     * @param phone
     * @param reg_checkCode
     * @param token
     * @param onUiThreadListener
     */
    public void quickLogin(String phone, String reg_checkCode, String token, final OnUiThreadListener<QuickLoginResult> onUiThreadListener) {
        getModel().quickLogin(phone, reg_checkCode, token, new CommonCallbackAdapter(getContext()) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // A null or empty body counts as a failure before any parsing is tried.
                if (TextUtils.isEmpty(result)) {
                    onUiThreadListener.onFailed("empty data！");
                } else {
                    Log.e("TAG","快捷登录"+result);
                    try {
                        // Parses with the inherited gson field; any exception in this block,
                        // including one thrown by the listener's own onSuccess, is reported as a
                        // parse failure.
                        QuickLoginResult quickLoginResult = gson.fromJson(result, QuickLoginResult.class);
                        onUiThreadListener.onSuccess(quickLoginResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onUiThreadListener.onFailed("json parser exception！");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // The message appends ex.getMessage(), which may be null and then shows as the
                // text null.
                onUiThreadListener.onFailed("network exception！"+ex.getMessage());
            }
        });
    }

    /**
     * 快捷登录获取验证码
     * @param phone
     * @param access_token
     * @param onUiThreadListener
     */
    public void verifyCode(String phone, String access_token, final OnUiThreadListener<Result> onUiThreadListener) {
        getModel().verifyCode(phone, access_token, new CommonCallbackAdapter(getContext()) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (TextUtils.isEmpty(result)) {
                    onUiThreadListener.onFailed("empty data！");
                } else {
                    Log.e("TAG","快捷登录   验证码数据"+result);
                    try {
                        // Unlike quickLogin, this builds a fresh Gson for each response and maps
                        // the body to the generic Result type.
                        Result resultEntry = new Gson().fromJson(result, Result.class);
                        onUiThreadListener.onSuccess(resultEntry);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onUiThreadListener.onFailed("json parser exception！");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                onUiThreadListener.onFailed("network exception！"+ex.getMessage());
            }
        });
    }
}
