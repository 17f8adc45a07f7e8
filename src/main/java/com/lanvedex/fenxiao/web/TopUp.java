/*
 * Balance top-up web page whose bridge handlers supply tokens and start payments, passing
 * Constant.PAY and 7 to FxPayUtils. payh5 loads chongzhi.html and registers the token and pay
 * handlers. It runs from onCreate and again from every onRestart, so returning to this screen
 * always reloads the page. Balance payment posts the order to the balance_pay endpoint and opens
 * the success screen on code 1. The remaining lifecycle overrides only log.
 */
package com.lanvedex.fenxiao.web;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanvedex.fenxiao.Base.BaseH5Activity;
import com.lanvedex.fenxiao.Bean.LinesBean;
import com.lanvedex.fenxiao.Bean.PayWebResult;
import com.lanvedex.fenxiao.activity.PayforSuccessActivity;
import com.lanvedex.fenxiao.http.ClientTokenToBeanUtils;
import com.lanvedex.fenxiao.http.Constant;
import com.lanvedex.fenxiao.http.SrvUrl;
import com.lanvedex.fenxiao.http.TokenToBeanUtils;
import com.lanvedex.fenxiao.utils.FxPayUtils;
import com.lanvedex.fenxiao.utils.LoadingDialog;
import com.lanvedex.fenxiao.utils.getGsonUtlis;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值
 */

public class TopUp extends BaseH5Activity {
    /**
     * Used as the Context in the anonymous handlers and HTTP callbacks.
     */
    private TopUp activity;
    /**
     * Dismissed by every reply and failure path in paylines.
     */
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.GONE);
        back1.setVisibility(View.GONE);
        titleText.setText("余额充值");
        activity=this;
        // Created before payh5 runs so the payment callbacks always find a dialog.
        dialog = new LoadingDialog(activity);
        Log.e("TAG", "onCreate");
        payh5();
    }

    /**
     * 响应h5点击充值
     */
    public void payh5() {
        // Each call loads the page again and registers fresh handler objects under the same names.
        bridgeWebview.loadUrl(SrvUrl.bill_ticket+"chongzhi.html");
        // Replies with the user token and then the client token, each only when present, so the
        // page can get two callbacks.
        bridgeWebview.registerHandler("bookJavascriptCallObjcHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("TAG", "充值指定Handler接收来自web的数据：" + data);
                if (!isBillTicketPage()) {
                    return;
                }
                //Token
                if (new TokenToBeanUtils(activity).getToken() != null) {
                    function.onCallBack(new TokenToBeanUtils(activity).getToken().toString());
                }
                //ClientToken
                JSONObject token = new ClientTokenToBeanUtils(activity).getToken();
                if (token != null) {
                    function.onCallBack(new ClientTokenToBeanUtils(activity).getToken().toString());
                }
            }
        });
        // pay_type persists only within this handler instance; a new instance, starting with null,
        // is made each time payh5 runs.
        bridgeWebview.registerHandler("payJavascriptCallObjcHandler", new BridgeHandler() {
            public String pay_type;
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("TAG","指定Handler接收来自web的数据："+data);
                if (!isBillTicketPage()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    pay_type = jsonObject.getString("pay_type");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Built for every request, even when balance payment is chosen and it goes unused.
                FxPayUtils payUtils = new FxPayUtils(activity, data, Constant.PAY, 7);
                // Payment is dispatched before the token callbacks are sent.
                switchPay(payUtils,data);
                //Token
                if (new TokenToBeanUtils(activity).getToken()!=null){
                    function.onCallBack(new TokenToBeanUtils(activity).getToken().toString());
                }
                //ClientToken
                JSONObject token = new ClientTokenToBeanUtils(activity).getToken();
                if (token!=null){
                    function.onCallBack(new ClientTokenToBeanUtils(activity).getToken().toString());
                }
            }
            // Exact, case-sensitive routing: "wx", "alipay" or "yuepay"; any other value,
            // including null, does nothing.
            private void switchPay(FxPayUtils payUtils,String data) {
                if ("wx".equals(pay_type)){
                    payUtils.wxPay();
                }else if ("alipay".equals(pay_type)){
                    payUtils.alipay();
                }else if ("yuepay".equals(pay_type)){
                    paylines(data);
                }
            }
        });
    }
    /**
     * 余额支付
     */
    public void paylines(String data) {
        // The same bridge JSON supplies order_id, order_code and goods_name through PayWebResult.
        PayWebResult payWebResult = getGsonUtlis.getGson().fromJson(data, PayWebResult.class);
        Map<String,String> map=new HashMap<>();
        String userToken = new TokenToBeanUtils(activity).getUserToken();
        // With no user token only a log line is written; no request is sent.
        if (TextUtils.isEmpty(userToken)) {
            Log.e("TAG","走的TopUp空     ");
        }else {
            map.put("access_token",userToken);
            map.put("order_id",payWebResult.getOrder_id());
            map.put("order_code",payWebResult.getOrder_code());
            // Same field set as the ticket balance payment, with type fixed at "1".
            map.put("type","1");
            map.put("goods_name",payWebResult.getGoods_name());
            OkHttpUtils.post()
                    .url("https://datacenter.example/apifx/payment/balance_pay")
                    .params(map)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Request failure: dismiss the dialog and show the network-error
                            // toast.
                            dialog.dismiss();
                            Toast.makeText(activity, "网络异常，请检查您的网络", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String result, int id) {
                            Log.e("TAG",result);
                            // An empty body is treated as a network failure.
                            if (TextUtils.isEmpty(result)){
                                Log.d("httpConnectionErr", "errorinfo：empty data！");
                                dialog.dismiss();
                                Log.e("TAG", "dialog消失");
                                Toast.makeText(activity, "网络异常，请检查您的网络", Toast.LENGTH_SHORT).show();
                            }else {
                                Log.d("httpConnectionOk", result);
                                if (dialog != null) {
                                    dialog.dismiss();
                                    Log.e("TAG", "dialog消失");
                                }
                                Gson gson=new Gson();
                                LinesBean linesBean;
                                // A reply that is not valid JSON shows the same toast and stops.
                                try {
                                    linesBean = gson.fromJson(result, LinesBean.class);
                                } catch (JsonSyntaxException e) {
                                    Toast.makeText(activity, "网络异常，请检查您的网络", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Code 1: store the order id in Constant.orderId, then open
                                // PayforSuccessActivity. Code 0: show the server message. Any
                                // other code shows nothing.
                                if (linesBean.getCode() == 1){
                                    dialog.show("正在调起支付...");
                                    dialog.dismiss();
                                    Log.e("TAG", "dialog消失2");
                                    //保存付款订单id
                                    Constant.orderId=payWebResult.getOrder_id();
                                    startActivity(new Intent(TopUp.this,PayforSuccessActivity.class));
                                }else if (linesBean.getCode() == 0){
                                    Toast.makeText(activity, linesBean.getMessage(),Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreate sets the title text, so the fallback to the base-class titleStr applies only if
        // that text was emptied later.
        if (TextUtils.isEmpty(titleText.getText().toString())){
            Log.e("TAG",titleStr+"使用标题");
            titleText.setText(titleStr);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("TAG", "onStart");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("TAG", "onRestart");
        // There is no paying flag here: every restart reloads chongzhi.html and re-registers both
        // handlers, whether or not a payment took place.
        payh5();
    }

    /**
     * This override and the stop and destroy overrides below only log the lifecycle step.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.e("TAG", "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("TAG", "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("TAG", "onDestroy");
    }
}
