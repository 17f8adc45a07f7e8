package com.lanvedex.fenxiao.Mvp.Login;

import android.content.Context;

import com.lanvedex.fenxiao.Base.BaseModel;
import com.lanvedex.fenxiao.http.CommonCallbackAdapter;

/**
 * Model behind LoginPrenster; login takes the account, password and token plus the adapter meant
 * to receive the reply.
 */
public class LoginModel extends BaseModel {

    public LoginModel(Context context) {
        super(context);
    }

    public void login(String account, String pwd, String token, CommonCallbackAdapter commonCallbackAdapter) {
        // No request is sent here; the callback is never invoked.
    }
}
