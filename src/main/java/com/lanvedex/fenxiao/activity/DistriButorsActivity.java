/*
 * Collects a distributor application (name, phone, company, remark) and submits it as a GET
 * request with the stored user token. The OK button checks that name and phone are non-empty and
 * that the phone passes the pattern check before inithttp sends anything. A reply with code 1
 * opens the success screen with tag "1" and closes this one. The back icon leads to the login
 * screen.
 */
package com.lanvedex.fenxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvedex.fenxiao.Base.BaseActivity;
import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.http.SrvUrl;
import com.lanvedex.fenxiao.http.TokenToBeanUtils;
import com.lanvedex.fenxiao.utils.LoadingDialog;
import com.lanvedex.fenxiao.utils.StringUtils;
import com.lanvedex.fenxiao.utils.T;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DistriButorsActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.etaccount)
    AppCompatEditText mEtaccount;
    @BindView(R.id.edname)
    AppCompatEditText mEdname;
    @BindView(R.id.etPhone)
    AppCompatEditText mEtPhone;
    @BindView(R.id.ed_beizu)
    AppCompatEditText mEdbeizu;
    @BindView(R.id.edenterprise)
    AppCompatEditText mEdenterprise;
    @BindView(R.id.tv_ok)
    TextView mTvOk;

    /**
     * Created once in onCreate and reused for each submit; shown in inithttp and dismissed in both
     * response callbacks.
     */
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distri_butors);
        // Bind after setContentView, since the binding looks views up in the window's decor view.
        ButterKnife.bind(this);
        dialog = new LoadingDialog(this);
    }

    @OnClick({R.id.back, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.tv_ok:
                // Name is checked before phone, with the same message for both; the phone pattern
                // check runs only once both are non-empty.
                if (mEdname.getText().toString().trim().equals("")) {
                    T.showToastShort("*为必填项目");
                } else if (mEtPhone.getText().toString().trim().equals("")) {
                    T.showToastShort("*为必填项目");
                } else {
                    String phoneNumber = mEtPhone.getText().toString().trim();
                    if (StringUtils.checkPhonePattern(this, phoneNumber)) {
                        inithttp();
                    }
                }

                break;
        }
    }

    /**
     * The loading dialog is shown only once the request goes out.
     */
    private void inithttp() {
        String userToken = new TokenToBeanUtils(this).getUserToken();
        // Only a null token is skipped, with no dialog and no message; an empty token string would
        // still be sent.
        if (userToken!=null){
            dialog.show("加载中");
            // Company and remark are sent as typed, even when empty.
            OkHttpUtils.get().url(SrvUrl.bill_ution+"fx_apply")
                    .addParams("access_token", userToken)
                    .addParams("name", mEdname.getText().toString().trim())
                    .addParams("phone", mEtPhone.getText().toString().trim())
                    .addParams("company", mEdenterprise.getText().toString().trim())
                    .addParams("remark", mEdbeizu.getText().toString().trim())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Dismissed first in both callbacks, so a failed request does not
                            // leave the dialog on screen.
                            dialog.dismiss();
                            T.showToastShort("网络异常，请检查您的网络");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            dialog.dismiss();
                            try {
                                JSONObject object = new JSONObject(response);
                                // Only code 1 moves on to the success screen; otherwise the form
                                // stays open with the server's message. A missing key throws
                                // JSONException, and the form stays open.
                                T.showToastShort(object.getString("message"));
                                if (object.getInt("code") != 1) {
                                    return;
                                }
                                startActivity(new Intent(DistriButorsActivity.this,SuccessFulActivity.class).putExtra("tag","1"));
                                finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

}
