/*
 * Turns the raw responses of ChangePhoneModel's two requests into Result objects for the UI
 * listener. Each method hands the model an anonymous CommonCallbackAdapter. That adapter first
 * runs its own success or error handling, then reports one outcome: onFailed for an empty body,
 * for JSON Gson cannot map, or for a transport error, and onSuccess with the parsed Result
 * otherwise.
 */
package com.lanvedex.fenxiao.Mvp.ChangePhone;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lanvedex.fenxiao.Base.BasePresenter;
import com.lanvedex.fenxiao.Bean.Result;
import com.lanvedex.fenxiao.http.CommonCallbackAdapter;

public class ChangePhonePrenster extends BasePresenter<ChangePhoneModel> {

    public ChangePhonePrenster(Context context) {
        super(context);
    }

    @Override
    public ChangePhoneModel bindModel() {
        return new ChangePhoneModel(getContext());
    }

    public void change(String phone, String reg_checkCode, String password, String userToken, final OnUiThreadListener<Result> onUiThreadListener){
        getModel().change(phone,reg_checkCode,password,userToken,new CommonCallbackAdapter(getContext()) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // TextUtils.isEmpty treats null and "" alike, so either ends as onFailed without
                // any parsing.
                if (TextUtils.isEmpty(response)) {
                    onUiThreadListener.onFailed("empty data！");
                }else {
                    Log.e("TAG","快捷登录"+response);
                    try {
                        // No field of the parsed Result is checked here, so a rejection the server
                        // reports inside the JSON body still reaches onSuccess and must be read
                        // there.
                        Result result = gson.fromJson(response, Result.class);
                        onUiThreadListener.onSuccess(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onUiThreadListener.onFailed("json parser exception！");                    }
                }
            }
            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                super.onError(throwable, isOnCallback);
                // Unlike verifyCode, this path drops the throwable's message and shows a fixed
                // network-failure text.
                onUiThreadListener.onFailed("网络异常，请检查您的网络");
            }
        });
    }

    public void verifyCode(String phone, String userToken, final OnUiThreadListener<Result> onUiThreadListener){
        getModel().verifyCode(phone,userToken,new CommonCallbackAdapter(getContext()) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (TextUtils.isEmpty(response)) {
                    onUiThreadListener.onFailed("empty data！");
                }else {
                    Log.e("TAG","快捷登录   验证码数据"+response);
                    try {
                        Result result = new Gson().fromJson(response, Result.class);
                        onUiThreadListener.onSuccess(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onUiThreadListener.onFailed("json parser exception！");
                    }
                }
            }
            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                super.onError(throwable, isOnCallback);
                // The throwable's message is appended through string concatenation, so a null
                // message shows as the text null.
                onUiThreadListener.onFailed("network exception！"+throwable.getMessage());
            }
        });
    }
}
