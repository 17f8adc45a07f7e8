/*
 * Forwards a password reset to SetPwdModel and reports the outcome to an OnUiThreadListener. A
 * non-empty body parsed into a Result goes to onSuccess. An empty body, a parse exception or a
 * network error goes to onFailed.
 */
package com.lanvedex.fenxiao.Mvp.Pwd;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lanvedex.fenxiao.Base.BasePresenter;
import com.lanvedex.fenxiao.Bean.Result;
import com.lanvedex.fenxiao.http.CommonCallbackAdapter;

public class SetPwdPrenster extends BasePresenter<SetPwdModel> {

    public SetPwdPrenster(Context context) {
        super(context);
    }

    @Override
    public SetPwdModel bindModel() {
        return new SetPwdModel(getContext());
    }

    public void setPwd(String account, String pwd, String token,final OnUiThreadListener<Result> onUiThreadListener) {
        getModel().setPwd(account,pwd,token,new CommonCallbackAdapter(getContext()){
            @Override
            public void onSuccess(String s) {
                // The super call runs before the empty check, so the base adapter sees every body,
                // empty ones included.
                super.onSuccess(s);
                if (TextUtils.isEmpty(s)) {
                    onUiThreadListener.onFailed("empty data！");
                    return;
                }
                Log.e("TAG", "忘记密码  设置密码" + s);
                try {
                    // The gson used here is the one visible to the callback, and any exception
                    // from it or from the listener ends in the parse-failure message.
                    Result result = gson.fromJson(s, Result.class);
                    onUiThreadListener.onSuccess(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    onUiThreadListener.onFailed("json parser exception！");//json解析错误
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                super.onError(throwable, isOnCallback);
                // The message is fixed and carries no throwable detail, as in
                // FindPwdPrenster.getVerifyCode.
                onUiThreadListener.onFailed("网络异常，请检查您的网络");
            }
        });
    }
}
