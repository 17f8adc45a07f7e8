/*
 * Lets the user withdraw part of a balance that arrives as the "Money" intent extra and is shown
 * after a ￥ sign. Tapping confirm posts the typed amount to the User endpoint's "reflect" path,
 * along with the token from TokenToBeanUtils. The reply's integer code picks the outcome: 2 opens
 * a DialogFragment, 0 shows a failure toast, and 1 opens WXlActivity with the amount and closes
 * this screen. Whenever the screen comes back to the front, the user info is fetched again and the
 * balance text is refreshed from it.
 */
package com.lanvedex.fenxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lanvedex.fenxiao.Base.BaseActivity;
import com.lanvedex.fenxiao.Bean.UserBean;
import com.lanvedex.fenxiao.Fragment.DialogFragment;
import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.http.SrvUrl;
import com.lanvedex.fenxiao.http.TokenToBeanUtils;
import com.lanvedex.fenxiao.utils.LoadingDialog;
import com.lanvedex.fenxiao.utils.T;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.ed_money)
    EditText mEdMoney;
    @BindView(R.id.tv_determine)
    TextView mTvDetermine;
    @BindView(R.id.tv_money)
    TextView mTvMoney;


    /**
     * Created in onCreate; shown only while the withdrawal request is pending and dismissed in
     * both of its callbacks.
     */
    private LoadingDialog dialog;
    String Money;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        ButterKnife.bind(this);
        dialog = new LoadingDialog(this);
        Intent intent = getIntent();
        Money = intent.getStringExtra("Money");
        // A missing extra makes getStringExtra return null, so the text would read "￥null" until
        // payh5 replaces it.
        mTvMoney.setText("￥"+intent.getStringExtra("Money"));
    }
    private void inithttp() {
        // getUserToken may open the login screen and return null, so the dialog is shown only when
        // the request is sent.
        String userToken = new TokenToBeanUtils(this).getUserToken();
        if (userToken != null) {
            dialog.show("加载中");
            // bill_ution ends with a slash, so the path is appended directly. The amount is the
            // field's trimmed text as typed, and the server's code decides the result.
            OkHttpUtils.post().url(SrvUrl.bill_ution + "reflect")
                    .addParams("access_token", userToken)
                    .addParams("amount", mEdMoney.getText().toString().trim() )
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A network failure only closes the dialog; the screen stays as it was
                            // and shows no message.
                            dialog.dismiss();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            dialog.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // get throws JSONException when "code" or "message" is absent, and
                                // the catch below then leaves the screen unchanged.
                                Integer code = (Integer)jsonObject.get("code");
                                String s = (String)jsonObject.get("message");
                                Log.e("TAG", "code----------------是"+code + "         请求结果"+response);
                                // Only 0, 1 and 2 are handled; any other code closes the dialog
                                // and does nothing more.
                                if (code==2 ){
                                    DialogFragment dialogFragment = new DialogFragment();
                                    dialogFragment.show(getSupportFragmentManager(),"solo");
                                    return;
                                }
                                if (code==0){
                                    T.showToastShort("提现失败");
                                    return;
                                }
                                if (code==1){
                                    // The amount is read from the field again at reply time, so it
                                    // is whatever the field holds when the reply arrives.
                                    startActivity(new Intent(WithdrawalActivity.this,WXlActivity.class).putExtra("Money",mEdMoney.getText().toString().trim()));
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }


    /**
     * Back closes the screen; confirm sends the withdrawal request.
     */
    @OnClick({R.id.back, R.id.tv_determine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_determine:
                inithttp();
                break;
        }

    }
    /**
     * Runs when the stopped activity returns to the front, for example after the login screen that
     * getUserToken may open.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("TAG","onRestart");
        payh5();
    }
    private void payh5() {
        String userToken = new TokenToBeanUtils(this).getUserToken();
        if (userToken != null) {
            // server_api_url has no trailing slash, so the path begins with one.
            OkHttpUtils.get().url(SrvUrl.server_api_url + "/user/getUserinfo")
                    .addParams("access_token", userToken)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            UserBean bean = new Gson().fromJson(response, UserBean.class);
                            mTvMoney.setText("￥"+bean.getData().getAmount());
                        }
                    });
        }


    }
}
