/*
 * Posts the order-list query for a client token, filtered by numeric type and state, and hands the
 * raw reply to the given callback.
 */
package com.lanvedex.fenxiao.Mvp;

import android.util.Log;

import com.lanvedex.fenxiao.http.CommonCallbackAdapter;
import com.lanvedex.fenxiao.http.SrvUrl;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyTheModel {
    public void getThelist(String clientToken,int type ,int state ,CommonCallbackAdapter commonCallbackAdapter){
        RequestParams params = new RequestParams(SrvUrl.the_ution+"myorder_app");
        params.addBodyParameter("access_token", clientToken);
        // The ints travel as decimal text, e.g. type 2 becomes "2".
        params.addBodyParameter("type", ""+type);
        params.addBodyParameter("state", ""+state);
        Log.e("TAG",type+"        "+state);
        params.setMaxRetryCount(2);
        params.setConnectTimeout(30000);
        x.http().post(params, commonCallbackAdapter);
    }

}
