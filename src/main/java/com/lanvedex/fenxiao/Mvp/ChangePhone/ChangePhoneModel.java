/*
 * Builds and posts the two form requests behind changing a phone number. One asks the server to
 * send a verification code to a number. The other submits the new number with that code, the
 * password and the access token. Each request gets a 30-second connect timeout, and its outcome
 * goes to the supplied callback.
 */
package com.lanvedex.fenxiao.Mvp.ChangePhone;

import android.content.Context;

import com.lanvedex.fenxiao.Base.BaseModel;
import com.lanvedex.fenxiao.http.CommonCallbackAdapter;
import com.lanvedex.fenxiao.http.SrvUrl;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class ChangePhoneModel extends BaseModel {
    public ChangePhoneModel(Context context) {
        super(context);
    }
    public void change(String phone, String reg_checkCode, String password, String userToken, CommonCallbackAdapter commonCallbackAdapter){
        RequestParams params = new RequestParams(SrvUrl.server_api_url+"/user/updatephone");
        params.addBodyParameter("tel", phone);
        params.addBodyParameter("vericode", reg_checkCode);
        params.addBodyParameter("password", password);
        params.addBodyParameter("access_token", userToken);
        // xUtils retries a failed request up to two more times before the callback's error path
        // runs.
        params.setMaxRetryCount(2);
        params.setConnectTimeout(30000);
        x.http().post(params, commonCallbackAdapter);
    }

    public void verifyCode(String phone, String userToken, CommonCallbackAdapter commonCallbackAdapter){
        // Only the number and token are sent here; the code it triggers comes back from the user
        // as reg_checkCode in change.
        RequestParams params = new RequestParams(SrvUrl.server_api_url+"/Msg/sendVerifyCode/");
        params.addBodyParameter("tel", phone);
        params.addBodyParameter("access_token", userToken);
        params.setMaxRetryCount(2);
        params.setConnectTimeout(30000);
        x.http().post(params, commonCallbackAdapter);
    }
}
