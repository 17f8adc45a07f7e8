/*
 * Hosts the order confirmation page in the bridge WebView and turns the page's pay request into a
 * WeChat, Alipay or account-balance payment. The "order_id" extra selects the page. Two bridge
 * handlers are then registered: one only returns stored tokens, the other reads pay_type from the
 * page data, dispatches the payment and then returns the tokens too. Balance payment goes through
 * paylines, which posts a form to the balance_pay endpoint. On code 1 it records the order id in
 * Constant.orderId and opens PayforSuccessActivity.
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
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderWXConfirmation extends BaseH5Activity {


    private   String order_id;   // 传过来的  id
    private OrderWXConfirmation activity;
    private LoadingDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.GONE);
        back1.setVisibility(View.GONE);
        titleText.setText("立即支付");
        order_id = getIntent().getStringExtra("order_id");
        activity=this;
        // The dialog is created before any handler can run, since the network callbacks in
        // paylines dismiss it.
        dialog=new LoadingDialog(activity);
        bridgeWebview.loadUrl(SrvUrl.bill_ticket + "order_queren.html?order_id="+order_id);   // 在oncreat 里面加载

        // 指定Handler
        bridgeWebview.registerHandler("bookJavascriptCallObjcHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("TAG", "充值指定Handler接收来自web的数据：" + data);
                if (!isBillTicketPage()) {
                    return;
                }
                // User token first, then client token, each only when present, so the page may
                // receive up to two callbacks.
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



        // 支付指定Handler
        bridgeWebview.registerHandler("payJavascriptCallObjcHandler", new BridgeHandler() {
            // pay_type is a field of this handler object, so it persists between calls. If a later
            // message fails to parse, the previous value is reused. Before any successful parse it
            // is null, and switchPay then does nothing.
            public String pay_type;
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("TAG", "指定充值接收来自web的数据：" + data);
                if (!isBillTicketPage()) {
                    return;
                }
                try {
                    JSONObject ob_data = new JSONObject(data);
                    pay_type=ob_data.getString("pay_type");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The full raw data string is handed to FxPayUtils and to switchPay; only pay_type
                // is read here.
                FxPayUtils payUtils = new FxPayUtils(activity, data, Constant.PAY_DETAILS, 1);
                switchPay(payUtils,data);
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
                private void switchPay(FxPayUtils payUtils, String data) {
                        // Comparisons are exact and case-sensitive. For example, "yuepay" routes
                        // to the balance request in paylines, while an unknown value such as "WX"
                        // triggers no payment.
                        if ("wx".equals(pay_type)) {
                                payUtils.wxPay();
                            } else if ("alipay".equals(pay_type)) {
                                payUtils.alipay();
                            } else if ("yuepay".equals(pay_type)) {

                            paylines(data);

                            }
            }

        });

    }


//余额支付
    public void paylines(String data) {
        // data must be JSON matching PayWebResult; its order_id, order_code and goods_name become
        // form fields below.
        PayWebResult payWebResult = getGsonUtlis.getGson().fromJson(data, PayWebResult.class);
        Map<String, String> map = new HashMap<>();
        String userToken = new TokenToBeanUtils(activity).getUserToken();
        // Without a user token nothing is sent, and the only feedback is the log line.
        if(TextUtils.isEmpty(userToken)){// 没登录状态
            Log.e("TAG", "走的orderWxconfirmation空     " );
        }else {

            map.put("access_token", userToken);
            map.put("order_id", payWebResult.getOrder_id());
            map.put("order_code", payWebResult.getOrder_code());
            // type is sent as the fixed string 1 for this balance request.
            map.put("type", "1");
            map.put("goods_name", payWebResult.getGoods_name());

            PostFormBuilder builder = OkHttpUtils.post();
            builder.url("https://api.example/apifx/payment/balance_pay");

            builder.params(map).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network failure and an empty body both end with the dialog dismissed and
                    // the same network-error toast.
                    dialog.dismiss();
                    Toast.makeText(activity, "网络异常，请检查您的网络", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.e("TAG", response);
                    if (TextUtils.isEmpty(response)) {
                        Log.d("httpConnectionErr", "errorinfo：empty data！");
                        dialog.dismiss();
                        Log.e("TAG", "dialog消失");
                        Toast.makeText(activity, "网络异常，请检查您的网络", Toast.LENGTH_SHORT).show();
                    } else {
                        Log.d("httpConnectionOk", response);
                        if (dialog != null) {
                            dialog.dismiss();
                            Log.e("TAG", "dialog消失");
                        }


                        Gson gson = new Gson();
                        LinesBean bean;
                        // A body that is not valid JSON for LinesBean gets the network-error toast
                        // and stops here.
                        try {
                            bean = gson.fromJson(response, LinesBean.class);
                        } catch (JsonSyntaxException e) {
                            Toast.makeText(activity, "网络异常，请检查您的网络", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Only codes 1 and 0 are handled; any other code leaves the screen as it
                        // is with no message.
                        if (bean.getCode() == 1) {
                            //打开 支付成功
                            dialog.show("正在调起支付...");
                            dialog.dismiss();
                            Log.e("TAG", "dialog消失2");
                            // Constant.orderId is a static shared field, written before the
                            // success screen is started.
                            Constant.orderId = payWebResult.getOrder_id();
                            startActivity(new Intent(OrderWXConfirmation.this, PayforSuccessActivity.class));


                        } else if (bean.getCode() == 0) {
                            //轻提示
                            Toast.makeText(activity, bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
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
