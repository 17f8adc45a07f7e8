/*
 * Shows the signed-in user's balance, name and avatar, and sends taps on its entries to other
 * screens or to the phone dialer. When the view is created it binds the views, asks the presenter
 * for user info if a token is stored, and fetches two phone numbers into kefu and hezuo. The
 * presenter answers through getUserInfo(UserInfoResult), which caches the result and fills the
 * views. onStart asks again, so the data is reloaded each time the fragment starts.
 * userInfoResult, Money, kefu and hezuo stay null until their responses arrive, and the click
 * handlers pass whatever those fields hold at the moment of the tap.
 */
package com.lanvedex.fenxiao.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lanvedex.fenxiao.Base.BaseFragment;
import com.lanvedex.fenxiao.Bean.RongCloudyResult;
import com.lanvedex.fenxiao.Bean.TelBean;
import com.lanvedex.fenxiao.Bean.UserBean;
import com.lanvedex.fenxiao.Bean.UserInfoResult;
import com.lanvedex.fenxiao.Mvp.Myinfo.MineView;
import com.lanvedex.fenxiao.Mvp.Myinfo.MyFragmentPrenster;
import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.activity.MyBillActivity;
import com.lanvedex.fenxiao.activity.MyInfoActivity;
import com.lanvedex.fenxiao.activity.WithdrawalActivity;
import com.lanvedex.fenxiao.http.SrvUrl;
import com.lanvedex.fenxiao.http.TokenToBeanUtils;
import com.lanvedex.fenxiao.utils.LoadingDialog;
import com.lanvedex.fenxiao.utils.xUitlsImagerLoaderUtils;
import com.lanvedex.fenxiao.web.TopUp;
import com.lanvedex.fenxiao.web.WenTiActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class MeFragment extends BaseFragment<MyFragmentPrenster> implements MineView {
    @BindView(R.id.setting)
    TextView mSetting;
    @BindView(R.id.iv_me_face)
    ImageView mIvMeFace;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.myline)
    LinearLayout mMyline;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.bt_balance)
    TextView mBtBalance;
    @BindView(R.id.tv_withdrawal)
    TextView mWithdrawal;
    @BindView(R.id.my_code)
    LinearLayout mMyCode;
    @BindView(R.id.relat1)
    RelativeLayout mRelat1;
    @BindView(R.id.RR_relat1)
    RelativeLayout mRRelat1;
    @BindView(R.id.RR_relat2)
    RelativeLayout mRRelat2;
    private Unbinder mUnbinder;
    private String kefu;
    private String hezuo;
    private LoadingDialog mDialog;
    private FragmentActivity activity;
    /**
     * Raw amount string from the last profile response, kept without the "￥" prefix so it can be
     * handed on as an extra.
     */
    String Money;//余额
    private UserInfoResult userInfoResult;
    List<UserBean.DataEntity> list;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_me, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        // The settings view shows a glyph from this bundled icon font, so its text is an icon code
        // rather than a word.
        Typeface iconfont = Typeface.createFromAsset(this.getActivity().getAssets(), "fonts/iconfont.ttf");
        mSetting.setTypeface(iconfont);
        mDialog = new LoadingDialog(getActivity());
        // This must run before getUserInfo(), which builds TokenToBeanUtils from this field;
        // reversing the two lines would pass null there.
        activity = getActivity();
        getUserInfo();
        //电话
        mDialog.show("加载中");
        // The loading dialog covers only this phone-number request, and both callbacks dismiss it.
        // Only a code of 1 fills kefu and hezuo. Any other code leaves them unchanged, which is
        // null on the first load.
        OkHttpUtils.get()
                .url("http://api.example/apifx/user/tel")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mDialog.dismiss();
                        TelBean bean = new Gson().fromJson(response, TelBean.class);
                        if (bean.getCode() == 1) {
                            kefu = bean.getData().getKefu();
                            hezuo = bean.getData().getHezuo();
                        }
                    }
                });
        return rootView;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so no request is made when the user has no
     * token. The answer comes back through the MineView callback getUserInfo(UserInfoResult).
     */
    private void getUserInfo() {
        String userToken = new TokenToBeanUtils(activity).getUserToken();
        if (!TextUtils.isEmpty(userToken)) {
            presenter.getUserInfo(userToken);
        }

    }

    /**
     * Loads the profile directly over HTTP instead of through the presenter. It fills balance and
     * name from UserBean but reads the avatar URL from the cached userInfoResult, so it relies on
     * the presenter result already being stored.
     */
    private void inithttp() {
        String userToken = new TokenToBeanUtils(getActivity()).getUserToken();
        if (userToken != null) {
            OkHttpUtils.get()
                    .url(SrvUrl.server_api_url + "/user/getUserinfo")
                    .addParams("access_token", userToken)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            UserBean bean = new Gson().fromJson(response, UserBean.class);
                            mTvMoney.setText("￥" + bean.getData().getAmount());
                            Money = bean.getData().getAmount();
                            mTvName.setText(bean.getData().getName());
                            xUitlsImagerLoaderUtils.display(mIvMeFace, userInfoResult.data.headimgurl, true);
                        }
                    });
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so any callback that arrives later has to
        // check getView() first, as getUserInfo(UserInfoResult) does.
        mUnbinder.unbind();
    }

    @OnClick({R.id.setting, R.id.iv_me_face, R.id.bt_balance, R.id.tv_withdrawal,  R.id.my_code, R.id
            .tv_wenti, R.id.RR_relat1, R.id.RR_relat2})
    public void onViewClicked(View view) {
        // The token is read on every click, but only the avatar case uses it.
        String userToken = new TokenToBeanUtils(activity).getUserToken();
        switch (view.getId()) {
            case R.id.bt_balance://充值
                startActivity(new Intent(getActivity(), TopUp.class));
                break;
            case R.id.iv_me_face://头像
                if (!TextUtils.isEmpty(userToken)) {
                    com.lanvedex.fenxiao.utils.T.showToastShort("已经登录");
                }
                break;
            case R.id.setting:
                // userInfoResult is passed as it is at tap time, so it is null if the presenter
                // has not answered yet.
                Intent intent = new Intent(activity, MyInfoActivity.class);
                intent.putExtra("info", userInfoResult);
                startActivity(intent);
                break;
            case R.id.tv_withdrawal:
                //提现操作
                // Passes the amount string as received from the server, not the "￥"-prefixed text.
                // It is null until the profile loads.
                startActivity(new Intent(getActivity(), WithdrawalActivity.class).putExtra("Money", Money));
                break;
            case R.id.my_code:
                startActivity(new Intent(getActivity(), MyBillActivity.class));
                break;
            case R.id.tv_wenti://问题
                // Reuses the intent variable declared in the setting case; this works because
                // switch cases share one scope.
                intent = new Intent(getActivity(), WenTiActivity.class);
                startActivity(intent);
                break;
            case R.id.RR_relat1:
                call(kefu);
                break;
            case R.id.RR_relat2:
                call(hezuo);
                break;
            default:
                break;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call. If phone
     * is null, the URI becomes "tel:null".
     */
    private void call(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));//跳转到拨号界面，同时传递电话号码
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //--------------------------------------------MVP 回调-----------------------------------------------
    @Override
    protected MyFragmentPrenster bindPresenter() {
        // The presenter gets this fragment as its MineView, so its results come back into the
        // callbacks below.
        return new MyFragmentPrenster(getActivity(), this);
    }

    @Override
    public void getUserInfo(UserInfoResult result) {
        // The presenter can answer after onDestroyView has unbound the views; without this check,
        // mTvMoney would be null here.
        if (getView() == null) return;
        userInfoResult = result;
        // The same amount is both shown with the "￥" prefix and kept raw in Money for the
        // withdrawal screen.
        mTvMoney.setText("￥" + userInfoResult.data.amount);
        Money = userInfoResult.data.amount;
        mTvName.setText(userInfoResult.data.name);
        //头像
        xUitlsImagerLoaderUtils.display(mIvMeFace, userInfoResult.data.headimgurl, true);
    }

    @Override
    public void getRongCloudyTokenSucess(RongCloudyResult rongCloudyResult) {
    }

    //--------------------------------------------fragment 生命周期-----------------------------------------------
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.e("TAG", "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("TAG", "onCreate");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e("TAG", "onActivityCreated");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("TAG", "onStart");
        // Reloads the profile each time the fragment becomes visible, for example after returning
        // from top-up or withdrawal.
        getUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("TAG", "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("TAG", "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("TAG", "onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("TAG", "onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("TAG", "onDetach");
    }
}
