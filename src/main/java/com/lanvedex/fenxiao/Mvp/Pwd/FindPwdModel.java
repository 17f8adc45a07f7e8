/*
 * Posts the two steps of password recovery with xUtils. First it requests a verification code for
 * a phone number, then it submits that number with the received code for checking. Each request
 * sends the caller's access token, allows 2 retries with a 30-second connect timeout, and reports
 * only through the callback.
 */
package com.lanvedex.fenxiao.Mvp.Pwd;

import android.content.Context;

import com.lanvedex.fenxiao.Base.BaseModel;
import com.lanvedex.fenxiao.http.CommonCallbackAdapter;
import com.lanvedex.fenxiao.http.SrvUrl;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class FindPwdModel extends BaseModel {

    public FindPwdModel(Context context) {
        super(context);
    }


    public void getVerifyCode(String phone, String token, CommonCallbackAdapter commonCallbackAdapter) {
        RequestParams params = new RequestParams(SrvUrl.server_api_url+"/Msg/set_verify_code/");
        params.addBodyParameter("tel", phone);
        params.addBodyParameter("access_token",token);//token
        params.setMaxRetryCount(2);
        params.setConnectTimeout(30*1000);
        x.http().post(params, commonCallbackAdapter);
    }

    /**
     * account is sent in the tel field, the same field getVerifyCode uses for the phone number,
     * and codeStr goes in vericode.
     */
    public void findPwd(String account, String codeStr, String token, CommonCallbackAdapter commonCallbackAdapter) {
        RequestParams params = new RequestParams(SrvUrl.server_api_url+"/user/validatecode/");
        params.addBodyParameter("tel", account);
        params.addBodyParameter("vericode",codeStr);
        params.addBodyParameter("access_token",token);//token
        params.setMaxRetryCount(2);
        params.setConnectTimeout(30*1000);
        x.http().post(params, commonCallbackAdapter);
    }
}
