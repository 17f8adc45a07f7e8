/*
 * Posts the two form requests for changing the password. One asks the server to send a code to the
 * given number. The other submits that code with the old password and the new one entered twice.
 * Neither method takes a token argument; both read Constant.userToken when the request is built,
 * so it must already hold the user's token.
 */
package com.lanvedex.fenxiao.Mvp.ChangePhone;

import android.content.Context;

import com.lanvedex.fenxiao.Base.BaseModel;
import com.lanvedex.fenxiao.http.CommonCallbackAdapter;
import com.lanvedex.fenxiao.http.Constant;
import com.lanvedex.fenxiao.http.SrvUrl;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class ChangePwdModel extends BaseModel {
    public ChangePwdModel(Context context) {
        super(context);
    }

    public void changePwd(String tel, String vericode, String oldPwd, String newPwd, String newPwd2, CommonCallbackAdapter commonCallbackAdapter){
        RequestParams params = new RequestParams(SrvUrl.server_api_url+"/User/updatepassword/");
        params.addBodyParameter("tel", tel);
        params.addBodyParameter("access_token", Constant.userToken);
        params.addBodyParameter("vericode", vericode);
        params.addBodyParameter("oldpassword", oldPwd);
        // Both new-password entries go to the server as given; no check that they match happens
        // here.
        params.addBodyParameter("newpassword1", newPwd);
        params.addBodyParameter("newpassword2", newPwd2);
        // At most two retries and a 30-second connect timeout, the same settings as the
        // phone-change requests.
        params.setMaxRetryCount(2);
        params.setConnectTimeout(30000);
        x.http().post(params, commonCallbackAdapter);
    }

    public void sendCode(String tel,CommonCallbackAdapter commonCallbackAdapter){
        RequestParams params = new RequestParams(SrvUrl.server_api_url+"/Msg/updatepasscode/");
        params.addBodyParameter("tel", tel);
        params.addBodyParameter("access_token", Constant.userToken);
        params.setMaxRetryCount(2);
        params.setConnectTimeout(30000);
        x.http().post(params, commonCallbackAdapter);
    }
}
