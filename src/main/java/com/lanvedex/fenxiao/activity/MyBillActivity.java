/*
 * Shows a bill screen with header totals fetched from a server and a row of tabs that switch
 * fragments inside one container. onCreate binds the views, puts the payment fragment in the
 * container, highlights the payment tab and then requests the totals. A tab tap recolors the tab
 * labels, hides every fragment already held in a field, and then shows the chosen fragment or adds
 * it on first use, all in one transaction committed at the end. The fragment fields are the shared
 * state: a null field means that fragment has not been added yet.
 */
package com.lanvedex.fenxiao.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lanvedex.fenxiao.Base.BaseActivity;
import com.lanvedex.fenxiao.Bean.paybean;
import com.lanvedex.fenxiao.Fragment.PaymentFragment;
import com.lanvedex.fenxiao.Fragment.RecordsFragment;
import com.lanvedex.fenxiao.Fragment.SubsidiaryFragment;
import com.lanvedex.fenxiao.Fragment.WithdrawalFragment;
import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.http.SrvUrl;
import com.lanvedex.fenxiao.http.TokenToBeanUtils;
import com.lanvedex.fenxiao.utils.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBillActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.orderTypeSelect)
    AppCompatTextView mOrderTypeSelect;
    @BindView(R.id.tv_Payment)
    AppCompatTextView mTvPayment;
    @BindView(R.id.ll_Payment)
    LinearLayout mLlPayment;
    @BindView(R.id.tv_withdrawal)
    AppCompatTextView mTvWithdrawal;
    @BindView(R.id.ll_withdrawal)
    LinearLayout mLlWithdrawal;
    @BindView(R.id.tab)
    LinearLayout mTab;
    @BindView(R.id.activity_main_template)
    FrameLayout mActivityMainTemplate;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_earnings)
    TextView mTvEarnings;
    @BindView(R.id.tv_spend)
    TextView mTvSpend;
    @BindView(R.id.tv_records)
    TextView mTvRecords;
    @BindView(R.id.ll_records)
    LinearLayout mLlRecords;
    /**
     * Each fragment field stays null until its fragment is first put in the container;
     * hideFragment and onViewClicked test for null to decide between add and show.
     */
    private PaymentFragment mPaymentFragment;
    private WithdrawalFragment mWithdrawalFragment;
    private RecordsFragment mRecordsFragment;
    /**
     * Created in onCreate before itithttp runs, because itithttp shows it right away.
     */
    private LoadingDialog mDialog;
    private List<paybean.DataEntity> mList;
    private SubsidiaryFragment mSubsidiaryFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bill);
        // Must come before initpayment, which sets text colors on the bound tab labels; those
        // fields are null until binding runs.
        ButterKnife.bind(this);
        mDialog = new LoadingDialog(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        mPaymentFragment = new PaymentFragment();
        // Because mPaymentFragment is set here, a later tap on the payment tab takes the show
        // branch and does not add a second copy.
        transaction.replace(R.id.activity_main_template, mPaymentFragment);
        transaction.commit();
        // Highlights the payment tab to match the fragment shown first.
        initpayment();
        itithttp();
    }


    /**
     * Loads the totals for the header. The loading dialog is shown only when the request is sent,
     * and dismissed on error and on any response.
     */
    private void itithttp() {
        TokenToBeanUtils beanUtils = new TokenToBeanUtils(this);
        String userToken = beanUtils.getUserToken();
        // With no token no request is sent and the dialog never appears, so the header keeps
        // whatever text the layout gives it.
        if (userToken != null) {
            mDialog.show("加载中");
            // The endpoint is the SrvUrl.bill_ution base with "app_bill" appended, and the token
            // goes as the form parameter access_token.
            OkHttpUtils.post().url(SrvUrl.bill_ution + "app_bill")
                    .addParams("access_token", userToken)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mDialog.dismiss();
                }

                @Override
                public void onResponse(String response, int id) {
                    // Dismissing first closes the dialog even when parsing fails or the code is
                    // not 1.
                    mDialog.dismiss();
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        // The body is parsed twice: once as a JSONObject to read code, then by
                        // Gson into paybean. Only code 1 fills the three header fields, and any
                        // other code leaves them unchanged.
                        int code = (int) jsonObject.get("code");
                        if (code == 1) {
                            Gson gson = new Gson();
                            paybean bean = gson.fromJson(response, paybean.class);
                            paybean.DataEntity data = bean.getData();
                            mTvAmount.setText(data.getAmount());
                            mTvEarnings.setText(data.getEarnings());
                            mTvSpend.setText(data.getSpend());
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only logged, and the header is not updated.
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * All four ids arrive here. For back, finish() runs and the transaction is committed with
     * nothing in it.
     */
    @OnClick({R.id.tv_Payment, R.id.tv_withdrawal, R.id.tv_records, R.id.back})
    public void onViewClicked(View view) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (view.getId()) {
            case R.id.tv_Payment:
                initpayment();
                // Hiding runs before show or add. A fragment created just below is added after the
                // hide calls, so it ends up as the only visible one.
                hideFragment(transaction);
                if (mPaymentFragment == null) {
                    mPaymentFragment = new PaymentFragment();
                    transaction.add(R.id.activity_main_template, mPaymentFragment);
                } else {
                    transaction.show(mPaymentFragment);
                }
                break;
            case R.id.tv_withdrawal:
                initwithdrawal();
                hideFragment(transaction);
                if (mWithdrawalFragment == null) {
                    mWithdrawalFragment = new WithdrawalFragment();
                    transaction.add(R.id.activity_main_template, mWithdrawalFragment);
                } else {
                    transaction.show(mWithdrawalFragment);
                }
                break;
            // The records tab shows a SubsidiaryFragment.
            case R.id.tv_records:
                initrecords();
                hideFragment(transaction);
                if (mSubsidiaryFragment == null) {
                    mSubsidiaryFragment = new SubsidiaryFragment();
                    transaction.add(R.id.activity_main_template, mSubsidiaryFragment);
                } else {
                    transaction.show(mSubsidiaryFragment);
                }
                break;
            case R.id.back:
                finish();
                break;
        }
        // One commit applies the hides and the show or add together.
        transaction.commit();

    }

    /**
     * Hides every fragment field that is not null. The checks skip tabs that have never been
     * opened.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (mPaymentFragment != null) {
            transaction.hide(mPaymentFragment);
        }
        if (mWithdrawalFragment != null) {
            transaction.hide(mWithdrawalFragment);
        }
        if (mRecordsFragment != null) {
            transaction.hide(mRecordsFragment);
        }

        if (mSubsidiaryFragment != null) {
            transaction.hide(mSubsidiaryFragment);
        }
    }

    /**
     * Each init method gives the chosen tab label the balance color and the other two black; a new
     * tab needs a line in all three.
     */
    private void initrecords() {
        mTvRecords.setTextColor(ContextCompat.getColor(this, R.color.balance));
        mTvPayment.setTextColor(ContextCompat.getColor(this, R.color.black));
        mTvWithdrawal.setTextColor(ContextCompat.getColor(this, R.color.black));
    }

    private void initwithdrawal() {
        mTvRecords.setTextColor(ContextCompat.getColor(this, R.color.black));
        mTvPayment.setTextColor(ContextCompat.getColor(this, R.color.black));
        mTvWithdrawal.setTextColor(ContextCompat.getColor(this, R.color.balance));
    }

    /**
     * 初始化支出
     */
    private void initpayment() {
        mTvPayment.setTextColor(ContextCompat.getColor(this, R.color.balance));
        mTvWithdrawal.setTextColor(ContextCompat.getColor(this, R.color.black));
        mTvRecords.setTextColor(ContextCompat.getColor(this, R.color.black));
    }
}
