/*
 * Posts profile changes with xUtils to paths under SrvUrl.server_api_url. Both requests
 * authenticate with the static Constant.userToken rather than a token argument, so that field must
 * be set before either call. Each request allows 2 retries and a 30-second connect timeout, and
 * reports only through the given callback.
 */
package com.lanvedex.fenxiao.Mvp.Myinfo;

import android.content.Context;

import com.lanvedex.fenxiao.Base.BaseModel;
import com.lanvedex.fenxiao.http.CommonCallbackAdapter;
import com.lanvedex.fenxiao.http.Constant;
import com.lanvedex.fenxiao.http.SrvUrl;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyInfoModel extends BaseModel {

    public MyInfoModel(Context context) {
        super(context);
    }

    public void changeNickeName(String name, CommonCallbackAdapter commonCallbackAdapter) {
        RequestParams params = new RequestParams(SrvUrl.server_api_url+"/user/updateUserinfo");
        params.addBodyParameter("access_token", Constant.userToken);//token
        params.addBodyParameter("nickname", name);
        // sex is always sent as "0" alongside the nickname.
        params.addBodyParameter("sex", "0");
        params.setMaxRetryCount(2);
        params.setConnectTimeout(30*1000);
        x.http().post(params, commonCallbackAdapter);
    }

    public void uploadImg(String bastr, CommonCallbackAdapter commonCallbackAdapter) {
        RequestParams params = new RequestParams(SrvUrl.server_api_url+"/User/uploadimage/");
        params.addBodyParameter("access_token", Constant.userToken);//token
        // bastr must be bare base64 JPEG data, because the data-URI prefix is added here. A string
        // that already has the prefix would carry it twice.
        params.addBodyParameter("headimg", "data:image/jpeg;base64,"+bastr);
        params.setMaxRetryCount(2);
        params.setConnectTimeout(30*1000);
        x.http().post(params, commonCallbackAdapter);
    }
}
