/*
 * Routing screen shown at launch. With no stored userToken it opens LoginActivity at once.
 * Otherwise it queries the distribution status endpoint with that token and opens a screen chosen
 * by the returned code.
 */
package com.lanvedex.fenxiao.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.lanvedex.fenxiao.Base.BaseActivity;
import com.lanvedex.fenxiao.MainActivity;
import com.lanvedex.fenxiao.http.SrvUrl;
import com.lanvedex.fenxiao.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Timer;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {
    private SplashActivity activity;
    private SharedPreferences sharepreferences;
    private SharedPreferences.Editor editor;
    private Timer timer;
    private String userToken = null;

    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = SplashActivity.this;

         // SPUtils returns the supplied default null when nothing is stored, which sends a first
         // launch straight to login.
         userToken = SPUtils.getString(activity, "userToken", null);
        // The request is asynchronous, so onCreate returns at once and the next screen opens later
        // from a callback.
        if (userToken != null) {
            //查询分销申请状态
            OkHttpUtils.get().url(SrvUrl.bill_ution + "is_distribution").addParams("access_token", userToken).build().execute(new StringCallback() {
                // On a network error the login screen opens, so the user is not left on this
                // layout-less screen.
                @Override
                public void onError(Call call, Exception e, int id) {
                    startActivity(new Intent(activity, LoginActivity.class));
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        // 1 opens MainActivity, 0 LoginActivity (not DistriButorsActivity as after
                        // quick login), 2 SuccessFulActivity, -1 WarningActivity. Other codes open
                        // nothing.
                        Integer code = (Integer) new JSONObject(response).get("code");
                        if (code.equals(1)) {
                            startActivity(new Intent(activity, MainActivity.class));
                            Log.e("sss","状态码为1：申请成功");
                        }
                        if (code.equals(0)){
                            startActivity(new Intent(activity, LoginActivity.class));
                            Log.e("sss","状态码为0：等待申请");
                        }
                        if (code.equals(2)){
                            startActivity(new Intent(activity, SuccessFulActivity.class));
                            Log.e("sss","状态码为2：申请中");
                        }
                        if (code.equals(-1)){
                            startActivity(new Intent(activity, WarningActivity.class));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // A token stored as an empty string is non-null, so it still goes through the server
            // query above rather than reaching this branch.
            startActivity(new Intent(activity, LoginActivity.class));
            Log.e("sss","第一次安装userToken是null");
        }
    }
}
