/*
 * Shows one order's detail page in the bridge WebView of BaseH5Activity and answers the page's
 * token request over the JS bridge. The order id comes from the "id" Intent extra and goes into
 * the page URL. The handler registered afterwards replies with whichever stored tokens exist.
 */
package com.lanvedex.fenxiao.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.lanvedex.fenxiao.Base.BaseH5Activity;
import com.lanvedex.fenxiao.http.ClientTokenToBeanUtils;
import com.lanvedex.fenxiao.http.SrvUrl;
import com.lanvedex.fenxiao.http.TokenToBeanUtils;

import org.json.JSONObject;

public class OrderDetails extends BaseH5Activity {


    private   String id;   // 传过来的  id
    private OrderDetails activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        activity=this;
        // A missing extra leaves id null, and string concatenation then puts the literal text null
        // into the order_id query.
        id = getIntent().getStringExtra("id");
        Log.e("TAG", "OrderDetails接收的数据是"+id);

        title.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.GONE);
        back1.setVisibility(View.GONE);
        titleText.setText("订单详情");


  bridgeWebview.loadUrl(SrvUrl.bill_ticket + "order_detail.html?order_id="+id);   // 在oncreat 里面加载

    Log.e("TAG", "OrderDetails      ："+SrvUrl.bill_ticket + "order_detail.html?order_id="+id);

        bridgeWebview.registerHandler("bookJavascriptCallObjcHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("TAG", "newbook指定Handler接收来自web的数据：" + data);
                // Requests are answered only when isBillTicketPage() holds; otherwise the callback
                // is never invoked.
                if (!isBillTicketPage()) {
                    return;
                }
                // The user token and then the client token are each sent if present, so the page
                // can get zero, one or two callbacks, in that order.
                if (new TokenToBeanUtils(activity).getToken() != null) {
                    function.onCallBack(new TokenToBeanUtils(activity).getToken().toString());
                    Log.e("TAG", "usertoken:      sent");

                }
                JSONObject mClientToken = new ClientTokenToBeanUtils(activity).getToken();
                if (mClientToken != null) {
                    function.onCallBack(new ClientTokenToBeanUtils(activity).getToken().toString());
                    Log.e("TAG", "ClientToken:      sent");

                }

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // 标题为空时使用 titleStr
        if (TextUtils.isEmpty(titleText.getText().toString())){
            Log.e("TAG", titleStr + "使用标题");
            titleText.setText(titleStr);
        }

    }
}
