/*
 * Shows the refund-request web page for one order and answers the page's token requests over the
 * bridge. onCreate reads order_id from the Intent, puts it into the page URL, and registers one
 * handler. That handler calls back with the user token and then the client token, each only when
 * stored, so the page may receive two replies.
 */
package com.lanvedex.fenxiao.web;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.lanvedex.fenxiao.Base.BaseH5Activity;
import com.lanvedex.fenxiao.http.ClientTokenToBeanUtils;
import com.lanvedex.fenxiao.http.SrvUrl;
import com.lanvedex.fenxiao.http.TokenToBeanUtils;

import org.json.JSONObject;

//申请退款
public class ToapplyActivity extends BaseH5Activity {
    private ToapplyActivity activity;
    private String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //从Intent中取出订单id
        order_id = getIntent().getStringExtra("order_id");
        title.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.GONE);
        back1.setVisibility(View.GONE);
        titleText.setText("申请退款");
        activity=this;
        // order_id goes into the query string; if the extra is absent, concatenation inserts the
        // text "null".
        bridgeWebview.loadUrl(SrvUrl.bill_ticket+"shenqing_tk.html?order_id="+order_id);
        bridgeWebview.registerHandler("bookJavascriptCallObjcHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("TAG", "newbook指定Handler接收来自web的数据：" + data);
                // Calls made while isBillTicketPage() is false get no reply.
                if (!isBillTicketPage()) {
                    return;
                }
                //Token
                if (new TokenToBeanUtils(activity).getToken() != null) {
                    function.onCallBack(new TokenToBeanUtils(activity).getToken().toString());
                    Log.e("TAG", "usertoken已回传");
                }
                //ClientToken
                JSONObject token = new ClientTokenToBeanUtils(activity).getToken();
                if (token != null) {
                    function.onCallBack(new ClientTokenToBeanUtils(activity).getToken().toString());
                    Log.e("TAG", "ClientToken已回传");
                }
            }
        });
    }
}
