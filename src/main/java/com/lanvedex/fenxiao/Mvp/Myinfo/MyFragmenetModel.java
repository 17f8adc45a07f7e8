/*
 * Sends three asynchronous form POSTs for the user screen. Two go through the inherited OkHttp
 * client, each posting access_token to a path under SrvUrl.server_api_url. The third goes through
 * xUtils to a fixed absolute URL and adds paging fields. Results reach the caller only through the
 * callback passed in, and the model stores nothing between calls.
 */
package com.lanvedex.fenxiao.Mvp.Myinfo;

import android.content.Context;

import com.lanvedex.fenxiao.Base.BaseModel;
import com.lanvedex.fenxiao.http.CommonCallbackAdapter;
import com.lanvedex.fenxiao.http.OkhttpCallBack;
import com.lanvedex.fenxiao.http.SrvUrl;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyFragmenetModel extends BaseModel {
    public MyFragmenetModel(Context context) {
        super(context);
    }

    /**
     * enqueue returns at once, and OkHttp calls the callback on one of its own worker threads, not
     * the main thread. Callers must switch threads before touching views.
     */
    public void getUserInfo(String userToken, OkhttpCallBack okhttpCallBack) {
        FormBody formBody=new FormBody.Builder()
                .add("access_token",userToken)
                .build();
        Call call = okHttpClient.newCall(
                new Request.Builder()
                        .url(SrvUrl.server_api_url+"/User/getUserinfo/")
                        .post(formBody)
                        .build()
        );
        call.enqueue(okhttpCallBack);
    }


    /**
     * Same request shape as getUserInfo, with a different path, so the callback has the same
     * threading rule.
     */
    public void getRongToken(String clientToken, OkhttpCallBack okhttpCallBack) {
        FormBody formBody=new FormBody.Builder()
                .add("access_token",clientToken)
                .build();

        Call call = okHttpClient.newCall(
                new Request.Builder()
                        .url(SrvUrl.server_api_url+"/token/getRyToken")
                        .post(formBody)
                        .build()
        );
        call.enqueue(okhttpCallBack);
    }


    /**
     * Page is sent as its decimal string, e.g. 3 becomes "3". This call does not use
     * server_api_url, and tag is always "zhyx".
     */
    public void getWisdomSelect(int Page, String clientToken, CommonCallbackAdapter commonCallbackAdapter) {
        RequestParams params = new RequestParams("https://datacenter.example/api4/ad/getWisdow");
        params.addBodyParameter("access_token", clientToken);//token
        params.addBodyParameter("page", ""+Page);
        params.addBodyParameter("tag","zhyx");
        x.http().post(params, commonCallbackAdapter);
    }
}
