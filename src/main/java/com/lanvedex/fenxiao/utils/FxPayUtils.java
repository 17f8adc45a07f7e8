/*
 * Starts a payment for one order through WeChat Pay or Alipay, given the Activity, the order as a
 * JSON string, a payType that picks the follow-up screen and a type passed on to the server. Both
 * paths parse the JSON into a PayWebResult, copy the order id, code and money into static fields
 * of Constant, and post them with the user's access token to a payment endpoint. wxPay hands the
 * signed reply fields to the WeChat app. alipay runs the Alipay SDK on a worker thread and routes
 * its result through mHandler back to the handler's thread. One LoadingDialog field is shown and
 * dismissed along the way.
 */
package com.lanvedex.fenxiao.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanvedex.fenxiao.Bean.ApliayResult;
import com.lanvedex.fenxiao.Bean.PayWebResult;
import com.lanvedex.fenxiao.Bean.Result;
import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.activity.ChongZhiActivity;
import com.lanvedex.fenxiao.activity.PayforSuccessActivity;
import com.lanvedex.fenxiao.http.Constant;
import com.lanvedex.fenxiao.http.TokenToBeanUtils;
import com.lanvedex.fenxiao.utils.alipay.PayResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FxPayUtils {
    /**
     * Shared by both payment paths and by mHandler; the failure dialog below uses a local variable
     * of the same name.
     */
    private LoadingDialog dialog;
    private Activity activity;
    /**
     * Copied into Constant.paytype once a payment starts. After an Alipay success, it is compared
     * with Constant.PAY and Constant.PAY_DETAILS to choose the next screen.
     */
    private int payType;
    private String data;
    /**
     * Sent to the server as the type parameter in both requests, as decimal text, so 2 becomes
     * "2".
     */
    private int type;

    /**
     * Must run on a thread with a Looper, normally the main thread, because the mHandler field
     * initializer binds a Handler to the current thread.
     */
    public FxPayUtils(Activity activity, String data, int paytype, int type) {
        this.activity = activity;
        this.data = data;
        dialog = new LoadingDialog(activity);
        payType = paytype;
        this.type = type;
    }

    /**
     * 微信 支付
     */
    public void wxPay() {
        PayWebResult payWebResult = getGsonUtlis.getGson().fromJson(data, PayWebResult.class);
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
        boolean isRegister = api.registerApp("YOUR_WX_APP_ID");
        // registerApp returns false when registration with WeChat fails, and the method then stops
        // before any request.
        if (!isRegister) {
            Toast.makeText(activity, "微信注册失败！请使用其他付款方式！", Toast.LENGTH_LONG).show();
            return;
        }

        // getWXAppSupportAPI reports the installed WeChat app's API level. Paying needs at least
        // Build.PAY_SUPPORTED_SDK_INT; below that, the user is told to upgrade.
        boolean isPaySupported = api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        if (!isPaySupported) {
            Toast.makeText(activity, "您的微信版本过低，不支持支付！请升级微信或使用其他付款方式！", Toast.LENGTH_LONG).show();
            return;
        }
        dialog.show("获取订单中...");
        Log.e("TAG", "dialog显示");
        Log.e("TAG", "走走走走走走走走走走    " + payType);
        String userToken = new TokenToBeanUtils(activity).getUserToken();
        // Payment needs a logged-in user's token, and without one no request is made.
        if (TextUtils.isEmpty(userToken)) {
            Log.e("TAG", "走的null     ");
            return;
        } else {
            Log.e("TAG", "token     ");
        }

        // Stored in static fields, so they outlive this object and can still be read after the
        // payment app returns control.
        Constant.orderId = payWebResult.getOrder_id();
        Constant.orderCode = payWebResult.getOrder_code();
        Constant.money = payWebResult.getMoney();
        Log.e("TAG", payWebResult.getPay_type());

        Map<String, String> map = new HashMap<>();
        map.put("access_token", userToken);

        map.put("order_id", payWebResult.getOrder_id());
        map.put("order_code", payWebResult.getOrder_code());
        map.put("type", type + "");
        map.put("goods_name", payWebResult.getGoods_name());
        OkHttpUtils
                .post()
                .url("https://api.payhost.example/apifx/payment/fx_wxPay/")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString() + "微信支付失败");
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response + "微信支付成功");

                        // An empty body is treated as a network problem.
                        if (TextUtils.isEmpty(response)) {
                            dialog.dismiss();
                            Toast.makeText(activity, "网络异常，请检查您的网络", Toast.LENGTH_SHORT).show();
                        } else {
                            Log.e("TAG", response);
                            if (dialog != null)
                                dialog.dismiss();
                            Gson gson = new Gson();
                            // The body is parsed twice: first as Result to read code, then, on
                            // code 1, as the fuller PayResult that carries the signed fields.
                            Result rsultcode = gson.fromJson(response, Result.class);
                            if (rsultcode.code == 1) {
                                dialog.show("正在调起支付...");
                                com.lanvedex.fenxiao.Bean.PayResult payResult = gson.fromJson(response, com.lanvedex.fenxiao.Bean.PayResult.class);
                                PayReq request = new PayReq();
                                request.appId = payResult.data.appid;
                                request.partnerId = payResult.data.partnerid;
                                request.prepayId = payResult.data.prepayid;
                                // WeChat Pay's app SDK expects this fixed package value; the other
                                // fields are copied unchanged from the server's reply.
                                request.packageValue = "Sign=WXPay";
                                request.nonceStr = payResult.data.noncestr;
                                request.timeStamp = payResult.data.timestamp;
                                request.sign = payResult.data.sign;
                                // sendReq hands the request to the WeChat app; the payment outcome
                                // arrives through WeChat's response callback, not here.
                                api.sendReq(request);
                                dialog.dismiss();
                                // Recorded in shared static state only after the request has been
                                // sent.
                                Constant.paytype = payType;
                            } else {
                                // Any code other than 1 is reported as an order that closed on
                                // timeout.
                                Toast.makeText(activity, "生成订单失败,因超时订单已关闭", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * 支付宝支付
     */
    public void alipay() {
        dialog.show("获取订单中...");
        String url ="https://api.payhost.example/apifx/payment/app_aliPay";
        RequestParams params = new RequestParams(url);
        String userToken = new TokenToBeanUtils(activity).getUserToken();
        if (!TextUtils.isEmpty(userToken)) {
            PayWebResult payWebResult = getGsonUtlis.getGson().fromJson(data, PayWebResult.class);
            Constant.orderId = payWebResult.getOrder_id();
            Constant.orderCode = payWebResult.getOrder_code();
            Constant.money = payWebResult.getMoney();
            params.addBodyParameter("access_token", userToken);
            params.addBodyParameter("order_id", payWebResult.getOrder_id());
            params.addBodyParameter("order_code", payWebResult.getOrder_code());
            params.addBodyParameter("type", type + "");
            params.addBodyParameter("goods_name", payWebResult.getGoods_name());

            // xUtils delivers these callbacks on the main thread, so Toast and dialog calls here
            // need no Handler, while PayTask must be moved off it.
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(final String result) {
                    Log.e("TAG", result + "-支付宝-");
                    if (TextUtils.isEmpty(result)) {
                        Log.d("httpConnectionErr", "errorinfo：empty data！");

                        dialog.dismiss();
                        Toast.makeText(activity, "网络异常，请检查您的网络", Toast.LENGTH_SHORT).show();
                    } else {
                        Log.d("httpConnectionOk", result);
                        // The reply's code is read first. Only code 1 goes on to the SDK call,
                        // whose order string is the reply's data field.
                        Result rsultcode = getGsonUtlis.getGson().fromJson(result, Result.class);
                        if (rsultcode.code == 1) {
                            dialog.show("正在调起支付...");
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // 构造PayTask 对象
                                    PayTask alipay = new PayTask(activity);
                                    // 调用支付接口，获取支付结果
                                    ApliayResult apliayResult = getGsonUtlis.getGson().fromJson(result, ApliayResult.class);
                                    // From here on, the local result shadows the outer body and
                                    // holds the SDK's raw result string; passing true lets the SDK
                                    // show its own loading view.
                                    String result = alipay.pay(apliayResult.getData(), true);
                                    // what = 1 is the only case mHandler handles, and obj carries
                                    // the raw result for PayResult to parse.
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            dialog.dismiss();
                            Toast.makeText(activity, "生成订单失败,超时订单已关闭", Toast.LENGTH_SHORT).show();
                        }
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                    ex.printStackTrace();
                    Log.e("TAG", "支付宝onError" + ex.toString());
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                    Log.e("TAG", "支付宝onCancelled" + cex.toString());
                }

                @Override
                public void onFinished() {

                    Log.e("TAG", "支付宝onFinished");
                }
            });
        }
    }


    /**
     * The dialog is not cancelable, so only the know button in the inflated layout closes it.
     */
    private void showPayFailedDialog() {
        final Dialog dialog = new Dialog(activity, R.style.NoTitleDialog);
        View convertview = LayoutInflater.from(activity).inflate(R.layout.dialog_payfailed, null);
        TextView know = convertview.findViewById(R.id.know);
        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(convertview);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Bound to the Looper of the thread that constructs this object, so handleMessage runs there
     * while the pay thread only posts to it.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler= new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    Log.d("order", payResult.toString());
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    if (dialog != null)
                        dialog.dismiss();

                    String resultStatus = payResult.getResultStatus();
                    // payType is copied into Constant.paytype before the status checks, so a
                    // success is routed by this object's payType.
                    Constant.paytype = payType;
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                        // PAY opens ChongZhiActivity, PAY_DETAILS opens PayforSuccessActivity, and
                        // any other payType closes the current activity.
                        if (Constant.paytype == Constant.PAY) {
                            Log.e("TAG", "支付宝回调成功11111");
                            Intent intent = new Intent(activity, ChongZhiActivity.class);
                            activity.startActivity(intent);
                        } else if (Constant.paytype == Constant.PAY_DETAILS) {
                            Log.e("TAG", "支付宝回调成功22222");
                            Intent intent = new Intent(activity, PayforSuccessActivity.class);
                            activity.startActivity(intent);
                        } else {
                            activity.finish();
                        }
                    } else {
                        if (payType != 11)
                            Log.e("TAG", "支付宝取消发送事件");
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表 支付结果 确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            Log.e("TAG", resultStatus + "支付结果");
                            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                            // A failure resets Constant.paytype to -1, while the "8000" case
                            // leaves payType recorded.
                            Constant.paytype = -1;
                            showPayFailedDialog();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };
}
