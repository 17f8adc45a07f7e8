/*
 * Shows the signed-in user's order list and lets the user act on each order. Four tabs set the
 * shared state field to a value from 0 to 3, highlight their label and request the list through
 * MyThePrenster. The presenter answers through the MyTheView callbacks: showProgress,
 * hideProgress, gettheSucess, getthefial and gettheNone. On success the JSON is parsed with Gson
 * and a new CommonAdapter is built, and its convert picks each row's status label and visible
 * buttons from the entry's state string. The row buttons open the pay, ticket or refund screens,
 * or cancel the order with a direct HTTP GET, which then reloads the list with the current type
 * and state.
 */
package com.lanvedex.fenxiao.Fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lanvedex.fenxiao.Base.BaseFragment;
import com.lanvedex.fenxiao.Bean.Result;
import com.lanvedex.fenxiao.Bean.TheorderBean;
import com.lanvedex.fenxiao.MainActivity;
import com.lanvedex.fenxiao.Mvp.MyThePrenster;
import com.lanvedex.fenxiao.Mvp.MyTheView;
import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.http.TokenToBeanUtils;
import com.lanvedex.fenxiao.utils.CancleOrderUtil;
import com.lanvedex.fenxiao.utils.LoadingDialog;
import com.lanvedex.fenxiao.utils.T;
import com.lanvedex.fenxiao.utils.subUtils;
import com.lanvedex.fenxiao.web.OrderDetails;
import com.lanvedex.fenxiao.web.OrderWXConfirmation;
import com.lanvedex.fenxiao.web.TicketActivity;
import com.lanvedex.fenxiao.web.ToapplyActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * Implements MyTheView so the presenter built in onCreateView can drive the loading dialog and the
 * list from its request results.
 */
public class TheFragment extends BaseFragment implements MyTheView {

    @BindView(R.id.home)
    AppCompatTextView home;
    @BindView(R.id.allOder)
    LinearLayout allOder;
    @BindView(R.id.allOrderLine)
    View allOrderLine;
    @BindView(R.id.readPay)
    LinearLayout readPay;
    @BindView(R.id.readPayLine)
    View readPayLine;
    @BindView(R.id.readComment)
    LinearLayout readComment;
    @BindView(R.id.readCommentLine)
    View readCommentLine;
    @BindView(R.id.rebackOrder)
    LinearLayout rebackOrder;
    @BindView(R.id.rebackOrderLine)
    View rebackOrderLine;
    @BindView(R.id.userOrder)
    LinearLayout userOrder;
    @BindView(R.id.userOrderLine)
    View userOrderLine;
    @BindView(R.id.selectRadioGroup)
    RadioGroup selectRadioGroup;
    @BindView(R.id.doorOrder)
    RadioButton doorOrder;
    @BindView(R.id.hotelOrder)
    RadioButton hotelOrder;
    @BindView(R.id.myOrder)
    RadioButton myOrder;
    @BindView(R.id.guideOrder)
    RadioButton guideOrder;
    @BindView(R.id.TickentOrder)
    RadioButton TickentOrder;
    @BindView(R.id.orderTypeSelect)
    AppCompatTextView orderTypeSelect;
    @BindView(R.id.refresh)
    AppCompatImageView refresh;
    @BindView(R.id.tab)
    LinearLayout tab;
    @BindView(R.id.orderRecylerView)
    RecyclerView orderRecylerView;
    @BindView(R.id.none)
    RelativeLayout none;
    @BindView(R.id.noneNet)
    RelativeLayout noneNet;
    @BindView(R.id.tv_text1)
    AppCompatTextView mTvText1;
    @BindView(R.id.tv_text2)
    AppCompatTextView mTvText2;
    @BindView(R.id.tv_text3)
    AppCompatTextView mTvText3;
    @BindView(R.id.tv_text4)
    AppCompatTextView mTvText4;
    /**
     * The entries from the latest successful load, shared with the adapter; item clicks index it
     * by adapter position, so the two must stay the same list.
     */
    List<TheorderBean.DataEntity> mList;
    private Unbinder mUnbinder;
    private MyThePrenster mThePrenster;
    private LoadingDialog mDialog;
    /**
     * Sent as the second argument of getThelist; every assignment in this class sets it to 1.
     */
    private int type = 1;
    /**
     * Tab filter sent to the presenter: 0 for allOder, 1 for readPay, 2 for readComment and 3 for
     * rebackOrder; onStart puts it back to 0.
     */
    private int state = 0;
    private CancleOrderUtil cancleOrderUtil;
    /**
     * Replaced by a new instance on every successful load, so rows and listeners from an earlier
     * load are dropped.
     */
    private CommonAdapter<TheorderBean.DataEntity> adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.fragment_the, container, false);
        // Binding must come before initalloder, which sets the colours of the bound mTvText views;
        // the Unbinder is kept for onDestroyView.
        mUnbinder = ButterKnife.bind(this, inflate);
        // Created before inithttp so it already exists if the presenter calls showProgress during
        // the first request.
        mDialog = new LoadingDialog(getActivity());
        //加载的布局
        orderRecylerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fragment passes itself as the view, so results come back to gettheSucess, getthefial
        // or gettheNone below.
        mThePrenster = new MyThePrenster(this, getActivity());
        cancleOrderUtil = new CancleOrderUtil(getActivity());
        // Highlights the all-orders tab to match the starting state of 0 before the first request
        // is sent.
        initalloder();
        inithttp();
        return inflate;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references; the result callbacks check getView() for null so
        // they do not touch views after this point.
        mUnbinder.unbind();
    }

    //第一次加载是2次
    private void inithttp() {
        // A null token means no user is signed in; then no request is sent and the list keeps
        // whatever it showed before.
        String access_token = new TokenToBeanUtils(getActivity()).getUserToken();
        if (access_token != null) {
            // Sends the current type and state, so the data loaded always matches the most recent
            // tab choice or the reset in onStart.
            mThePrenster.getThelist(access_token, type, state);
        }
    }

    /**
     * Each tab sets state, sets type to 1, recolours the labels and reloads. For example, tapping
     * readPay gives state 1, colours mTvText2 with balance and calls getThelist(token, 1, 1). The
     * home button only opens MainActivity.
     */
    @OnClick({R.id.allOder, R.id.readPay, R.id.readComment, R.id.rebackOrder, R.id.home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.allOder:
                state=0;
                type=1;
                initalloder();
                inithttp();
                break;
            case R.id.readPay:
                state=1;
                type=1;
                initreadPay();
                inithttp();
                break;
            case R.id.readComment:
                state=2;
                type=1;
                initreadComment();
                inithttp();

                break;
            case R.id.rebackOrder:
                state=3;
                type=1;
                initrebackOrder();
                inithttp();
                break;
            case R.id.home:
                startActivity(new Intent(getActivity(), MainActivity.class));
                break;
        }
    }



    /**
     * Each of the four highlight methods gives one label the balance colour and the other three
     * black; this one marks mTvText4, the rebackOrder tab.
     */
    private void initrebackOrder() {
        mTvText1.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        mTvText2.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        mTvText3.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        mTvText4.setTextColor(ContextCompat.getColor(getContext(), R.color.balance));

    }

    /**
     * Marks mTvText3 for the readComment tab, which loads state 2.
     */
    private void initreadComment() {
        mTvText1.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        mTvText2.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        mTvText3.setTextColor(ContextCompat.getColor(getContext(), R.color.balance));
        mTvText4.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
    }

    /**
     * Marks mTvText2 for the readPay tab, which loads state 1.
     */
    private void initreadPay() {
        mTvText1.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        mTvText2.setTextColor(ContextCompat.getColor(getContext(), R.color.balance));
        mTvText3.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        mTvText4.setTextColor(ContextCompat.getColor(getContext(), R.color.black));

    }

    /**
     * Marks mTvText1 for the all-orders tab (state 0); it also runs from onCreateView and onStart.
     */
    private void initalloder() {
        mTvText1.setTextColor(ContextCompat.getColor(getContext(), R.color.balance));
        mTvText2.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        mTvText3.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        mTvText4.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
    }

    /**
     * Called through MyTheView while a list request is in progress; the cancel flow below shows
     * and dismisses the same dialog itself.
     */
    @Override
    public void showProgress() {
        Log.e("TAG", "显示");
        mDialog.show("正在加载，请稍后");
    }

    @Override
    public void hideProgress() {
        Log.e("TAG", "隐藏");
        mDialog.dismiss();

    }

    @Override
    public void gettheSucess(String result) {
        // A result can arrive after onDestroyView has unbound the views; returning here keeps the
        // code from touching them.
        if (getView() == null) return;
        Gson gson = new Gson();
        mList = gson.fromJson(result, TheorderBean.class).getData();
        Log.e("TAG", "list的数据是多少：" + mList.size() + "     ----" + result);
        // Undoes getthefial or gettheNone from an earlier load, which hid the list and showed the
        // empty layout.
        orderRecylerView.setVisibility(View.VISIBLE);
        none.setVisibility(View.GONE);
        // Every row uses the item_the layout. convert runs each time a row is bound, so the
        // listeners below are set again on every bind with that row's entity.
        adapter = new CommonAdapter<TheorderBean.DataEntity>(getActivity(), R.layout.item_the, mList) {
            @Override
            protected void convert(ViewHolder holder, final TheorderBean.DataEntity entity, int position) {
                //类型
                if (entity.getOtype() == 1) {
                    // Only otype 1 gets the ticket-order label; every other value, not only a
                    // hotel type, falls through to the hotel-order label.
                    holder.setText(R.id.tv_piao, "门票订单");
                } else {
                    holder.setText(R.id.tv_piao, "酒店订单");
                }
                holder.setText(R.id.tv_dindan, "订单编号：" + entity.getOrder_code());
                holder.setText(R.id.tv_name, entity.getOrdername());
                // The amount goes through subUtils.sub before the yuan sign is added in front of
                // it.
                holder.setText(R.id.tv_moner, "￥" + subUtils.sub(entity.getAmount()));
                Log.e("TAG", "状态码是：" + entity.getState());

                //取消点击事件
                holder.setOnClickListener(R.id.tv_3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("温馨提示");
                        builder.setMessage("您确定要取消吗？");
                        builder
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        //取消订单
                                        String access_token = new TokenToBeanUtils(getActivity()).getUserToken();
                                        if (access_token != null) {
                                            //弹出一个加载框
                                            mDialog.show("加载中");

                                            // The order is identified by entity.getId() and the
                                            // token is sent as a query parameter; the JSON reply
                                            // is read in onResponse.
                                            OkHttpUtils.get().url("https://shop.example/apifx/order/cancelOrder")
                                                    .addParams("access_token", access_token)
                                                    .addParams("order_id", entity.getId())
                                                    .build().execute(new StringCallback() {
                                                @Override
                                                public void onError(Call call, Exception e, int id) {
                                                    mDialog.dismiss();
                                                    T.showToastShort("失敗");
                                                }

                                                @Override
                                                public void onResponse(String response, int id) {
                                                    // Only code 1 means the order was cancelled. The
                                                    // reload uses the current type and state, so the
                                                    // order appears with its status under the active tab.
                                                    mDialog.dismiss();
                                                    Log.e("TAG","取消订单："+response);
                                                    T.showToastShort(new Gson().fromJson(response, Result.class).code == 1 ? "成功" : "失敗");
                                                    // The toast is shown even if the view is gone; only
                                                    // the reload is skipped, because inithttp would lead
                                                    // to callbacks for a destroyed view.
                                                    if (getView() == null) return;
                                                    //刷新
                                                    inithttp();

                                                }
                                            });

                                        }
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        // setCancelable(false) stops back presses and outside taps from closing
                        // the prompt; builder.show() then creates and shows the dialog the user
                        // sees.
                        builder.setCancelable(false).create();
                        builder.show();
                    }
                });
                // The refund screen gets the order id under the key order_id.
                holder.setOnClickListener(R.id.tv_4, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //退款申请
                        startActivity(new Intent(getActivity(), ToapplyActivity.class).putExtra("order_id", entity.getId()));
                    }
                });
                // The ticket screen gets the scenic id from entity.getScenic(), not the order id,
                // under the key id.
                holder.setOnClickListener(R.id.tv_2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //去使用
                        startActivity(new Intent(getActivity(), TicketActivity.class).putExtra("id",entity.getScenic().getId()));

                    }
                });
                // The payment screen gets the order id under the key order_id, the same key the
                // refund screen uses.
                holder.setOnClickListener(R.id.tv_1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //去支付
                        startActivity(new Intent(getActivity(), OrderWXConfirmation.class).putExtra("order_id", entity.getId()));
                    }
                });
                // This runs on every row bind, but the adapter keeps a single listener, so the
                // last one set is the one used. It reads mList at the clicked position and opens
                // the order details with that entry's id.
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                        startActivity(new Intent(getActivity(), OrderDetails.class).putExtra("id", mList.get(position).getId()));

                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Returning false leaves long presses unhandled.
                        return false;
                    }
                });
                // The state arrives as a string, so cases match "0", "1" and so on, not numbers.
                // Buttons: tv_1 pays, tv_2 opens the ticket, tv_3 cancels, tv_4 requests a refund.
                // Only pending orders ("0") can be paid or cancelled, and only "1" and "2" offer a
                // refund. Any other value, such as "6" or "7", shows no label and no button.
                switch (entity.getState()) {
                    //待支付
                    case "0":

                        holder.setVisible(R.id.tv_tkz, true);
                        holder.setText(R.id.tv_tkz, "待支付");
                        holder.setVisible(R.id.tv_3, true);
                        holder.setVisible(R.id.tv_1, true);
                        holder.setVisible(R.id.tv_2, false);
                        holder.setVisible(R.id.tv_4, false);
                        break;
                    //已支付
                    case "1":
                        // States "1" and "2" share the same buttons, ticket and refund, and differ
                        // only in the status label.
                        holder.setVisible(R.id.tv_tkz, true);
                        holder.setText(R.id.tv_tkz, "待确认");
                        holder.setVisible(R.id.tv_3, false);
                        holder.setVisible(R.id.tv_1, false);
                        holder.setVisible(R.id.tv_2, true);
                        holder.setVisible(R.id.tv_4, true);

                        break;
                    //状态确认
                    case "2":
                        holder.setVisible(R.id.tv_tkz, true);
                        holder.setText(R.id.tv_tkz, "待使用");
                        holder.setVisible(R.id.tv_3, false);
                        holder.setVisible(R.id.tv_1, false);
                        holder.setVisible(R.id.tv_2, true);
                        holder.setVisible(R.id.tv_4, true);
                        break;
                    //正在退款
                    case "3":
                        // From "3" on, every state that has a label shows only the ticket button:
                        // there is no pay, cancel or refund.
                        holder.setVisible(R.id.tv_tkz, true);
                        holder.setText(R.id.tv_tkz, "退款中");
                        holder.setVisible(R.id.tv_3, false);
                        holder.setVisible(R.id.tv_1, false);
                        holder.setVisible(R.id.tv_2, true);
                        holder.setVisible(R.id.tv_4, false);
                        break;
                    //已退款
                    case "4":
                        holder.setVisible(R.id.tv_tkz, true);
                        holder.setText(R.id.tv_tkz, "已退款");
                        holder.setVisible(R.id.tv_3, false);
                        holder.setVisible(R.id.tv_1, false);
                        holder.setVisible(R.id.tv_2, true);
                        holder.setVisible(R.id.tv_4, false);
                        break;
                    //已完成
                    case "5":
                        holder.setVisible(R.id.tv_tkz, true);
                        holder.setText(R.id.tv_tkz, "已完成");
                        holder.setVisible(R.id.tv_3, false);
                        holder.setVisible(R.id.tv_1, false);
                        holder.setVisible(R.id.tv_2, true);
                        holder.setVisible(R.id.tv_4, false);
                        break;
                    //已关闭
                    case "8":
                        holder.setVisible(R.id.tv_tkz, true);
                        holder.setText(R.id.tv_tkz, "已关闭");
                        holder.setVisible(R.id.tv_3, false);
                        holder.setVisible(R.id.tv_1, false);
                        holder.setVisible(R.id.tv_2, true);
                        holder.setVisible(R.id.tv_4, false);
                        break;
                    //已取消
                    case "9":
                        holder.setVisible(R.id.tv_tkz, true);
                        holder.setText(R.id.tv_tkz, "已取消");
                        holder.setVisible(R.id.tv_3, false);
                        holder.setVisible(R.id.tv_1, false);
                        holder.setVisible(R.id.tv_2, true);
                        holder.setVisible(R.id.tv_4, false);
                        break;
                    //已离店
                    case "10":
                        holder.setVisible(R.id.tv_tkz, true);
                        holder.setText(R.id.tv_tkz, "已离店");
                        holder.setVisible(R.id.tv_3, false);
                        holder.setVisible(R.id.tv_1, false);
                        holder.setVisible(R.id.tv_2, true);
                        holder.setVisible(R.id.tv_4, false);
                        break;
                    default:
                        holder.setVisible(R.id.tv_tkz, false);
                        holder.setVisible(R.id.tv_3, false);
                        holder.setVisible(R.id.tv_1, false);
                        holder.setVisible(R.id.tv_2, false);
                        holder.setVisible(R.id.tv_4, false);
                        break;
                }

            }

        };
        // The new adapter is set first and is then told that its data changed.
        orderRecylerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getthefial() {
        // A failed request shows the same none layout as an empty result; noneNet is not shown
        // here.
        if (getView() == null) return;
        orderRecylerView.setVisibility(View.GONE);
        none.setVisibility(View.VISIBLE);

    }

    @Override
    public void gettheNone() {
        // Same display as getthefial, so the user sees no difference between an empty list and an
        // error.
        if (getView() == null) return;
        orderRecylerView.setVisibility(View.GONE);
        none.setVisibility(View.VISIBLE);
    }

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


    /**
     * Runs each time the fragment becomes visible, for example when returning from the pay, ticket
     * or refund screens, so the list is reloaded.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.e("TAG", "onStart");
        //加载一个数据
        state = 0;
        initalloder();
        inithttp();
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
