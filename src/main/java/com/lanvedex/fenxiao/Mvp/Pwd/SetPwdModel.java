/*
 * Posts a new password for a phone account to the reset path under SrvUrl.server_api_url with
 * xUtils. It sends tel, password and access_token as form fields, retries at most 2 times with a
 * 30-second connect timeout, and reports only through the callback.
 */
package com.lanvedex.fenxiao.Mvp.Pwd;

import android.content.Context;

import com.lanvedex.fenxiao.Base.BaseModel;
import com.lanvedex.fenxiao.http.CommonCallbackAdapter;
import com.lanvedex.fenxiao.http.SrvUrl;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class SetPwdModel extends BaseModel {

    public SetPwdModel(Context context) {
        super(context);
    }

    public void setPwd(String account, String pwd, String token, CommonCallbackAdapter commonCallbackAdapter) {
        RequestParams params = new RequestParams(SrvUrl.server_api_url+"/User/appresetpassword/");
        params.addBodyParameter("tel", account);
        // pwd is sent exactly as passed in, with no change made here.
        params.addBodyParameter("password",pwd);
        params.addBodyParameter("access_token",token);//token
        params.setMaxRetryCount(2);
        params.setConnectTimeout(30*1000);
        x.http().post(params, commonCallbackAdapter);
    }
}
