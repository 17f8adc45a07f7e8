/*
 * Wraps ChangePwdModel's two requests so the UI listener receives either a parsed Result or a
 * failure message. Each method passes an anonymous CommonCallbackAdapter that first runs the
 * adapter's own handling. It then calls onFailed for an empty body, a Gson parse exception or a
 * transport error, and onSuccess otherwise. Both error paths show the same fixed network-failure
 * text and drop the throwable's message.
 */
package com.lanvedex.fenxiao.Mvp.ChangePhone;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lanvedex.fenxiao.Base.BasePresenter;
import com.lanvedex.fenxiao.Bean.Result;
import com.lanvedex.fenxiao.http.CommonCallbackAdapter;

public class ChangePwdPrenster extends BasePresenter<ChangePwdModel> {
    public ChangePwdPrenster(Context context) {
        super(context);
    }

    @Override
    public ChangePwdModel bindModel() {
        return new ChangePwdModel(getContext());
    }

    /**
     * The token is not a parameter; the model reads it from Constant.userToken.
     */
    public void changePwd(String tel, String vericode, String oldPwd, String newPwd, String newPwd2,final OnUiThreadListener<Result> onUiThreadListener){
        getModel().changePwd(tel,vericode,oldPwd,newPwd,newPwd2,new CommonCallbackAdapter(getContext()) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // TextUtils.isEmpty treats null and "" alike, so both end as onFailed without
                // parsing.
                if (TextUtils.isEmpty(result)) {
                    onUiThreadListener.onFailed("empty data！");
                }else {
                    Log.e("TAG","修改密码"+result);
                    try {
                        // The Result is forwarded without checking any of its fields. A wrong code
                        // or mismatched passwords, when reported in the JSON body, therefore
                        // reaches onSuccess and must be read there.
                        Result result1 = gson.fromJson(result, Result.class);
                        onUiThreadListener.onSuccess(result1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onUiThreadListener.onFailed("json parser exception！");                    }
                }
            }
            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                super.onError(throwable, isOnCallback);
                onUiThreadListener.onFailed("网络异常，请检查您的网络");
            }
        });
    }

    /**
     * Only the number is sent; no presenter-side check on tel happens before the request.
     */
    public void sendCode(String tel, final OnUiThreadListener<Result> onUiThreadListener){
        getModel().sendCode(tel,new CommonCallbackAdapter(getContext()) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (TextUtils.isEmpty(result)) {
                    onUiThreadListener.onFailed("empty data！");
                }else {
                    Log.e("TAG","修改密码  发送验证码"+result);
                    try {
                        Result result1 = gson.fromJson(result, Result.class);
                        onUiThreadListener.onSuccess(result1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onUiThreadListener.onFailed("json parser exception！");                    }
                }
            }
            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                super.onError(throwable, isOnCallback);
                onUiThreadListener.onFailed("网络异常，请检查您的网络");
            }
        });
    }
}
