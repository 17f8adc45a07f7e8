/*
 * Shows the details of one bill entry fetched from the server. onCreate reads the id and type
 * extras, then initHttp sends a GET with the stored user token and those two values; the callback
 * parses the JSON into DetalisBean and fills the bound views. The type decides the layout: 1 shows
 * the order section with commission or refund fields, 2 the withdrawal amount and times, 3 the
 * recharge amount and order code. The back button only finishes the activity.
 */
package com.lanvedex.fenxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lanvedex.fenxiao.Base.BaseActivity;
import com.lanvedex.fenxiao.Bean.DetalisBean;
import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.http.SrvUrl;
import com.lanvedex.fenxiao.http.TokenToBeanUtils;
import com.lanvedex.fenxiao.utils.LoadingDialog;
import com.lanvedex.fenxiao.utils.T;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

public class BillDetailsActivity extends BaseActivity {

    /**
     * Bill id and type from the intent extras; both are sent as query parameters, and type also
     * picks the layout branch when the response arrives.
     */
    private String id;
    private String type;
    /**
     * Formats timestamps with the pattern year/month/day hour:minute after they are converted from
     * seconds to milliseconds.
     */
    private SimpleDateFormat sdr2;
    /**
     * Shown while the request runs and dismissed in both callbacks.
     */
    private LoadingDialog dialog;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.cv_image)
    CircleImageView mCvImage;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_money1)
    TextView mTvMoney1;
    @BindView(R.id.tv_money2)
    TextView mTvMoney2;
    @BindView(R.id.tv_money3)
    TextView tv_money3;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.tv_3)
    TextView mTv3;
    @BindView(R.id.tv_4)
    TextView mTv4;
    @BindView(R.id.tv_5)
    TextView mTv5;
    @BindView(R.id.tv11)
    TextView mTv11;
    @BindView(R.id.tv22)
    TextView mTv22;
    @BindView(R.id.tv33)
    TextView mTv33;
    @BindView(R.id.tv44)
    TextView mTv44;
    @BindView(R.id.vt55)
    TextView mVt55;
    @BindView(R.id.tv_refuoud)
    TextView mTvRefuoud;
    @BindView(R.id.tv_dingdan)
    TextView mTvDingdan;
    @BindView(R.id.tv_refuoud3)
    TextView tv_refuoud3;
    @BindView(R.id.line_layout2)
    LinearLayout line_layout2;
    @BindView(R.id.line_layout1)
    LinearLayout line_layout1;
    @BindView(R.id.rv_orde)
    RelativeLayout rv_orde;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_details);
        // The dialog must exist before initHttp runs, since initHttp shows it.
        dialog = new LoadingDialog(this);
        Intent intent=getIntent();
        Bundle bundle=intent.getExtras();
       id = bundle.getString("id");
       type = bundle.getString("type");
        initHttp();
        ButterKnife.bind(this);
        sdr2 = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    }

    /**
     * Nothing is sent, and no loading dialog is shown, when no user token is stored.
     */
    private void initHttp() {

        String  token = new TokenToBeanUtils(this).getUserToken();
        if (token != null) {
            dialog.show("加载中");
            // Sends access_token, type and id as query parameters to SrvUrl.bill_ution followed by
            // bill_detail.
            OkHttpUtils.get().url(SrvUrl.bill_ution+"bill_detail")
                    .addParams("access_token", token)
                    .addParams("type",type)
                    .addParams("id",id)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Dismissing first keeps the dialog from staying on screen after a
                            // failure; the toast asks the user to check the network.
                            dialog.dismiss();
                            T.showToastShort("网络异常，请检查您的网络");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            dialog.dismiss();
                            Gson gson = new Gson();
                            // The body must parse. An answer without a data object (a failed
                            // request) shows a message; a missing state or pay_method throws
                            // inside the callback.
                            DetalisBean detalisBean = gson.fromJson(response,DetalisBean.class);
                            DetalisBean.DataEntity bean = detalisBean.getData();
                            if (bean == null) {
                                T.showToastShort("加载失败");
                                return;
                            }
                            // Any type other than 1, 2 or 3 leaves every view as laid out.
                            switch (type){
                                case "1":
                                    // Type 1 shows line_layout1 and the order row and hides
                                    // line_layout2; types 2 and 3 do the reverse.
                                    line_layout1.setVisibility(View.VISIBLE);
                                    line_layout2.setVisibility(View.GONE);
                                    rv_orde.setVisibility(View.VISIBLE);
                                    // fl_amount goes to the first amount and spend to the second,
                                    // which is labelled as the order amount.
                                    mTvMoney1.setText(bean.getFl_amount());
                                    // State 5 labels the amount as commission cashback and state 4
                                    // as refund; any other state keeps the layout's label.
                                    if (bean.getState().equals("5")){
                                        mTvRefuoud.setText("佣金返现");
                                    }
                                    if (bean.getState().equals("4")){
                                        mTvRefuoud.setText("退款金额");
                                    }
                                    mTvMoney2.setText(bean.getSpend());
                                    mTvDingdan.setText("订单金额");
                                    // pay_method 1, 2 and 3 become the WeChat, Alipay and balance
                                    // labels; any other value leaves mTv1 unchanged. The same
                                    // mapping repeats in each branch.
                                    if (bean.getPay_method().equals("1")){
                                        mTv1.setText("微信");
                                    }
                                    if (bean.getPay_method().equals("2")){
                                        mTv1.setText("支付宝");
                                    }
                                    if (bean.getPay_method().equals("3")){
                                        mTv1.setText("余额");
                                    }
                                    mTv22.setText("支付时间");
                                    // pay_time is in seconds: parseInt gives an int, and
                                    // multiplying by 1000L promotes it to long before the product,
                                    // so a value such as 1500000000 becomes 1500000000000 ms
                                    // without int overflow.
                                    String Paytime = sdr2.format(new Date(Integer.parseInt(bean.getPay_time())* 1000L));
                                    mTv2.setText(Paytime);
                                    if (bean.getState().equals("5")){
                                        mTv33.setText("佣金时间");
                                    }
                                    if (bean.getState().equals("4")){
                                        mTv33.setText("退款时间");
                                    }
                                    // fl_time is formatted only when present; null, empty and the
                                    // literal text null are skipped because parseInt would throw
                                    // on them, and mTv3 then keeps its text.
                                    if(bean.getFl_time()!=null &&!bean.getFl_time().equals("")  && !bean.getFl_time().equals("null")){
                                        String fltime = sdr2.format(new Date(Integer.parseInt(bean.getFl_time())* 1000L));
                                        mTv3.setText(fltime);
                                    }


                                    mTv44.setText("订单编号");
                                    mTv4.setText(bean.getOrder_code());

                                    break;
                                case "2":
                                    rv_orde.setVisibility(View.GONE);
                                    line_layout2.setVisibility(View.VISIBLE);
                                    line_layout1.setVisibility(View.GONE);
                                    // Type 2 is labelled as a withdrawal: money is shown, and the
                                    // time rows are labelled as application time and arrival time.
                                    tv_refuoud3.setText("提现金额");
                                    tv_money3.setText(bean.getMoney());
                                    if (bean.getPay_method().equals("1")){
                                        mTv1.setText("微信");
                                    }
                                    if (bean.getPay_method().equals("2")){
                                        mTv1.setText("支付宝");
                                    }
                                    if (bean.getPay_method().equals("3")){
                                        mTv1.setText("余额");
                                    }
                                    mTv22.setText("申请时间");
                                    String Createtime = sdr2.format(new Date(Integer.parseInt(bean.getCreate_time())* 1000L));
                                    mTv2.setText(Createtime);
                                    mTv33.setText("到账时间");
                                    // State 0 shows no arrival time; any other state shows
                                    // update_time as sent, without the timestamp formatting used
                                    // for create_time.
                                    if(bean.getState().equals("0")){
                                        mTv3.setText("");
                                    }else {
                                        mTv3.setText(bean.getUpdate_time());
                                    }

                                    break;
                                case "3":
                                    rv_orde.setVisibility(View.GONE);
                                    line_layout2.setVisibility(View.VISIBLE);
                                    line_layout1.setVisibility(View.GONE);
                                    // Type 3 is labelled as a recharge and shows the pay time and
                                    // the order code.
                                    tv_refuoud3.setText("充值金额");
                                    tv_money3.setText(bean.getMoney());
                                    if (bean.getPay_method().equals("1")){
                                        mTv1.setText("微信");
                                    }
                                    if (bean.getPay_method().equals("2")){
                                        mTv1.setText("支付宝");
                                    }
                                    if (bean.getPay_method().equals("3")){
                                        mTv1.setText("余额");
                                    }
                                    mTv22.setText("支付时间");
                                    String paytime= sdr2.format(new Date(Integer.parseInt(bean.getPay_time())* 1000L));
                                    mTv2.setText(paytime);
                                    mTv33.setText("订单编号");
                                    mTv3.setText(bean.getOrder_code());
                                    break;
                            }
                        }
                    });
        }
    }
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Only the back view is wired to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
