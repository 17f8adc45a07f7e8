/*
 * Builds and posts the two form requests of the phone-number quick login: one asks the server to
 * send a verification code, the other logs in with that code. Both post to paths under
 * SrvUrl.server_api_url through xUtils and pass the raw response to the caller's
 * CommonCallbackAdapter, so parsing is left to the presenter.
 */
package com.lanvedex.fenxiao.Mvp.QuickLogin;

import android.content.Context;

import com.lanvedex.fenxiao.Base.BaseModel;
import com.lanvedex.fenxiao.http.CommonCallbackAdapter;
import com.lanvedex.fenxiao.http.SrvUrl;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class QuickLoginModel extends BaseModel {

    public QuickLoginModel(Context context) {
        super(context);
    }


    public void quickLogin(String phone, String reg_checkCode, String token, CommonCallbackAdapter callback) {
        RequestParams p = new RequestParams(SrvUrl.server_api_url + "/fastlogin/login/");
        p.addBodyParameter("tel",phone);
        p.addBodyParameter("vericode",reg_checkCode);
        p.addBodyParameter("access_token",token);
        p.addBodyParameter("imsi","");
        // Both requests allow up to two retries and a 30 000 ms connect timeout; only the login
        // request also turns cookies off, and it sends imsi as an empty string.
        p.setMaxRetryCount(2);
        p.setConnectTimeout(30 * 1000);
        p.setUseCookie(false);
        x.http().post(p, callback);
    }

    public void verifyCode(String mobilePhone, String access_token, CommonCallbackAdapter callback) {
        RequestParams p = new RequestParams(SrvUrl.server_api_url + "/fastlogin/sendVerifyCode/");
        p.addBodyParameter("tel", mobilePhone);
        p.addBodyParameter("access_token", access_token);
        p.setMaxRetryCount(2);
        p.setConnectTimeout(30 * 1000);
        x.http().post(p, callback);
    }
}
