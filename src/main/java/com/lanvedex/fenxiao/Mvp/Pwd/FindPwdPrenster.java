/*
 * Runs the verification-code request and the code check through FindPwdModel, turning each raw
 * response into a Result for an OnUiThreadListener. Both paths treat an empty body, a Gson
 * exception and a network error as failures. They differ only in the network-error text:
 * getVerifyCode uses a fixed Chinese message without the throwable's detail, while findPwd appends
 * throwable.getMessage().
 */
package com.lanvedex.fenxiao.Mvp.Pwd;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lanvedex.fenxiao.Base.BasePresenter;
import com.lanvedex.fenxiao.Bean.Result;
import com.lanvedex.fenxiao.http.CommonCallbackAdapter;

public class FindPwdPrenster extends BasePresenter<FindPwdModel> {
    public FindPwdPrenster(Context context) {
        super(context);
    }

    @Override
    public FindPwdModel bindModel() {
        return new FindPwdModel(getContext());
    }

    public void getVerifyCode(String phone, String token, final OnUiThreadListener<Result> onUiThreadListener) {
        getModel().getVerifyCode(phone,token,new CommonCallbackAdapter(getContext()){
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                if (TextUtils.isEmpty(s)) {
                    onUiThreadListener.onFailed("empty data！");
                    return;
                }
                Log.e("TAG", "验证码数据" + s);

                try { 
                    // A fresh default Gson parses each response here, and an exception from the
                    // listener's onSuccess is also caught as a parse failure.
                    Result verifyBean = new Gson().fromJson(s, Result.class);
                    onUiThreadListener.onSuccess(verifyBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    onUiThreadListener.onFailed("json parser exception！");//json解析错误
                }
            }
            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                super.onError(throwable, isOnCallback);
                // Beyond the super call, throwable and isOnCallback are ignored, so every error
                // here produces the same message.
                onUiThreadListener.onFailed("网络异常，请检查您的网络");
            }
        });
    }

    /**
     * codeStr is forwarded unchanged and sent as vericode with the same tel value used to request
     * the code.
     */
    public void findPwd(String account, String codeStr, String token,final OnUiThreadListener<Result> onUiThreadListener) {
        getModel().findPwd(account,codeStr,token,new CommonCallbackAdapter(getContext()){
           @Override
           public void onSuccess(String s) {
               super.onSuccess(s);
               if (TextUtils.isEmpty(s)) {
                   onUiThreadListener.onFailed("empty data！");
                   return;
               }
               Log.e("TAG", "检查验证码是否正确" + s);
               try {
                   // Any body that parses goes to onSuccess, so deciding whether the code matched
                   // is left to the listener reading the Result.
                   Result result = new Gson().fromJson(s, Result.class);
                   onUiThreadListener.onSuccess(result);
               } catch (Exception e) {
                   e.printStackTrace();
                   onUiThreadListener.onFailed("json parser exception！");//json解析错误
               }
           }

           @Override
           public void onError(Throwable throwable, boolean isOnCallback) {
               super.onError(throwable, isOnCallback);
                onUiThreadListener.onFailed("network exception！"+throwable.getMessage());
           }
       });
    }
}
