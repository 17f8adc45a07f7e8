/*
 * Asks the user to confirm a cancellation in an AlertDialog and, once they confirm, posts the
 * order_id and the user's access token with xUtils to an endpoint picked by order type. A
 * LoadingDialog covers the request. The response's code decides between a success toast followed
 * by the caller's listener and a toast of the server's message. Construct it with an Activity and
 * call cancleOrder once per cancellation. Each call builds a fresh LoadingDialog into the shared
 * field.
 */
package com.lanvedex.fenxiao.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lanvedex.fenxiao.http.CommonCallbackAdapter;
import com.lanvedex.fenxiao.http.SrvUrl;
import com.lanvedex.fenxiao.http.TokenToBeanUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CancleOrderUtil {

    private Activity activity;
    private LoadingDialog Loadingdialog;

    public CancleOrderUtil(Activity activity) {
        this.activity = activity;

    }

    /**
     * type 1 or 2 picks the bus order endpoint, 3 the hotel one and 4 the guide one, and order_id
     * is sent as given. Nothing is posted until the user taps the positive button.
     */
    public void cancleOrder(final int type, final String order_id, final CancleOrderListenter cancleOrderListenter) {
        Loadingdialog = new LoadingDialog(activity);
        Dialog alertDialog = new AlertDialog.Builder(activity)
                .setTitle("温馨提示")
                .setMessage("您确定要取消吗?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {


                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String l_url;
                        if (type == 1 || type == 2)
                            l_url = SrvUrl.base_url_bus + "order/cancelOrder";
                        else if (type==4)
                            l_url=SrvUrl.base_url_guide+"cancelOrder";
                        else if (type==3)
                            l_url=SrvUrl.base_url1+"order/hotel_cancel_order";
                        else
                            l_url=null;

                        RequestParams params = new RequestParams(l_url);
                        Log.e("TAG", "取消" + order_id);
                        params.addBodyParameter("order_id", order_id);
                        String usertoken = new TokenToBeanUtils(activity).getUserToken();
                        // With no stored token, no request is sent and the loading dialog never
                        // appears, so the confirmation just closes.
                        if (!TextUtils.isEmpty(usertoken)) {
                            params.addBodyParameter("access_token", usertoken);
                            Loadingdialog.show("正在取消");
                            x.http().post(params, new CommonCallbackAdapter(activity) {

                                // These are fields of this callback object, so every request
                                // starts with obj null and code 0.
                                public JSONObject obj;
                                public int code;

                                @Override
                                public void onSuccess(String result) {
                                    Log.e("TAG", result + "取消订单");
                                    // Dismissed before parsing, so the spinner closes whatever the
                                    // body holds.
                                    Loadingdialog.dismiss();
                                    try {
                                        obj = new JSONObject(result);
                                        code = obj.getInt("code");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Only code 1 counts as success; any other code shows the
                                    // server's "message" field instead, and a body that is not
                                    // JSON shows nothing.
                                    if (code == 1) {
                                        Toast.makeText(activity, "订单取消成功", Toast.LENGTH_SHORT).show();
                                        cancleOrderListenter.cancleSuccess();
                                    } else if (obj != null) {
                                        try {
                                            Toast.makeText(activity, obj.getString("message"), Toast.LENGTH_SHORT).show();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }


                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {
                                    // The adapter's own error handling runs first, and then the
                                    // spinner is closed so it cannot stay on screen.
                                    super.onError(ex, isOnCallback);
                                    Loadingdialog.dismiss();

                                }
                            });
                        }

                    }

                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Closes the confirmation without sending any request.
                        dialogInterface.cancel();
                    }
                }).create();
        alertDialog.show();
    }

    /**
     * cancleSuccess is called only for a response with code 1, right after the success toast.
     */
    public interface CancleOrderListenter {
        void cancleSuccess();
    }
}
