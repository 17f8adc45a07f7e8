/*
 * Lists the user's payment records for one month, with totals for record count, income and
 * spending. The chosen year and month, together with the page number, are kept in fields shared by
 * pull-to-refresh, load-more and the month picker. initData loads the first page, fills the totals
 * and builds a new adapter. initMore appends later pages to that adapter, so it is only used after
 * initData has succeeded. Both send the same POST to the "payment_record" endpoint, with month
 * 1-based and sent under the key "mouth".
 */
package com.lanvedex.fenxiao.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.lanvedex.fenxiao.Base.BaseFragment;
import com.lanvedex.fenxiao.Bean.BalanceBean;
import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.activity.BillDetailsActivity;
import com.lanvedex.fenxiao.http.SrvUrl;
import com.lanvedex.fenxiao.http.TokenToBeanUtils;
import com.lanvedex.fenxiao.utils.LoadingDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class PaymentFragment extends BaseFragment {

    @BindView(R.id.orderTypeSelect)
    AppCompatTextView mOrderTypeSelect;
    @BindView(R.id.tvpay_1)
    AppCompatTextView mTvpay1;
    @BindView(R.id.tvpay_2)
    AppCompatTextView mTvpay2;
    @BindView(R.id.tvpay_3)
    AppCompatTextView mTvpay3;
    @BindView(R.id.rv_pay)
    RecyclerView mRvPay;
    @BindView(R.id.pull_pay)
    PullToRefreshLayout mPullPay;
    private Unbinder mUnbinder;
    private SimpleDateFormat sdr2;
    private List<BalanceBean.DataEntity> mList;
    private LoadingDialog dialog;
    CommonAdapter<BalanceBean.DataEntity> adapter;
    /**
     * Page most recently requested. It is reset to 1 on refresh or month change, incremented
     * before each load-more, and decremented when a load-more for the current page fails.
     */
    private int page = 1;
    int year;
    int month;
    private FragmentActivity activity;
    /**
     * Both calendars hold the current time; only calendar is read, for the starting year and
     * month.
     */
    Calendar c = Calendar.getInstance();
    Calendar calendar= Calendar.getInstance();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_payment, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        dialog = new LoadingDialog(getActivity());
        sdr2 = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        mRvPay.setLayoutManager(new LinearLayoutManager(getActivity()));
        activity = getActivity();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March reads as 2 and is stored as 3, the form the
        // server and the title use.
        month = calendar.get(Calendar.MONTH) + 1;
        mOrderTypeSelect.setText(year + "年" + month + "月");
        initData(1, page,year,month);
        mPullPay.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                page=1;
                initData(1, page,year,month);
                // This runs right after the request is sent, so the refresh indicator closes
                // before the data arrives.
                mPullPay.finishRefresh();
                Log.e("TAG","结束刷新"+page+"---------"+year+"-----"+month );
            }

            @Override
            public void loadMore() {
                // adapter stays null until the first initData response, so a load-more before that
                // only closes the indicator and leaves page unchanged.
                if (adapter != null) {
                    page++;
                    initMore(1, page,year,month);
                }
                mPullPay.finishLoadMore();
                Log.e("TAG","结束加载更多"+page+"---------"+year+"-----"+month );
            }
        });
        return rootView;
    }

    /**
     * Appends the next page to the existing adapter, so loadMore only calls it once initData has
     * built the adapter.
     */
    private void initMore(int order_type, int page, int year, int month) {
        String userToken = new TokenToBeanUtils(getActivity()).getUserToken();
        if (userToken != null) {
            Log.e("TAG","initMore加载更多"+page+"----"+order_type+"-----"+year+"------"+month );
            // Unlike initData, this shows no loading dialog. The page parameter shadows the field,
            // which is why the error handler refers to PaymentFragment.this.page.
            OkHttpUtils.post()
                    .url(SrvUrl.bill_ution+"payment_record")
                    .addParams("access_token", userToken)
                    .addParams("order_type", "" + order_type)
                    .addParams("page", "" + page)
                    .addParams("year", "" + year)
                    .addParams("mouth", "" + month)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Skips the page rollback and the toast once the view is destroyed,
                            // since the fragment may no longer be attached.
                            if (getView() == null) return;
                            // The next load-more asks for this page again, unless paging has moved on.
                            if (PaymentFragment.this.page == page) {
                                PaymentFragment.this.page--;
                            }
                            Toast.makeText(getContext(), "网络异常，请检查您的网络", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (getView() == null) return;
                            Log.e("TAG","加载跟多"+response );
                            BalanceBean paymentBean= new Gson().fromJson(response, BalanceBean.class);
                            List<BalanceBean.DataEntity> newlist = paymentBean.getData();
                            // A null list is treated as the end of the data. page keeps its
                            // incremented value, so the next load-more asks for the page after it.
                            if (newlist == null) {
                                Toast.makeText(getContext(), "已经全部加载完毕", Toast.LENGTH_SHORT).show();
                            } else

                            {
                                adapter.getDatas().addAll(newlist);
                                adapter.notifyDataSetChanged();
                            }


                        }
                    });
        }

    }

    /**
     * Every caller passes page 1. Each response replaces the adapter, so any pages appended by
     * initMore are dropped, and the list is shown from the first page again.
     */
    private void initData(int order_type, int page, int year, int month) {
        Log.e("TAG","initMore上拉更多"+page+"----"+order_type+"-----"+year+"-----"+month );
        String userToken = new TokenToBeanUtils(getActivity()).getUserToken();
        if (userToken != null) {
            // The dialog is shown only when a token exists; otherwise nothing is requested and the
            // view keeps its current content.
            dialog.show("加载中");
            OkHttpUtils.post()
                    .url(SrvUrl.bill_ution+"payment_record")
                    .addParams("access_token", userToken)
                    .addParams("order_type", "" + order_type)
                    .addParams("page", "" + page)
                    .addParams("year", "" + year)
                    .addParams("mouth", "" + month)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("TAG","-=-=-=---------------=-="+e.toString());
                            dialog.dismiss();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("TAG","-=-=-=---------------=-="+response);
                            // Dismissing before the getView() check means the dialog closes even
                            // if the view was destroyed while the request ran.
                            dialog.dismiss();
                            if (getView() == null) return;
                            // The response is parsed twice: Bbean supplies the totals and the
                            // second parse supplies the list.
                            final BalanceBean Bbean = new Gson().fromJson(response, BalanceBean.class);
                            mList = new Gson().fromJson(response,BalanceBean.class).getData();
                            // A month without records comes with no list at all.
                            if (mList == null) {
                                mList = new ArrayList<>();
                            }
                            // With no records the list is hidden, but the totals below are still
                            // written.
                            if (mList.size()==0){
                                mRvPay.setVisibility(View.GONE);
                            } else {
                                mRvPay.setVisibility(View.VISIBLE);
                            }
                            mTvpay1.setText(Bbean.getTotal().getCount() + "条收支记录");
                            mTvpay2.setText("收入:￥" + Bbean.getTotal().getEarnings());
                            mTvpay3.setText("支出:￥" + Bbean.getTotal().getSpending());
                            // The adapter is built over mList, and the item click handler indexes
                            // mList by position.
                            adapter = new CommonAdapter<BalanceBean.DataEntity>(getActivity(),
                                    R.layout.item_pay, mList) {
                                @Override
                                protected void convert(ViewHolder holder, BalanceBean.DataEntity entity, int
                                        position) {
                                    holder.setText(R.id.tv_name, entity.getOrder_name()); //订单名称
                                    // create_time is a string of seconds since the epoch. It is
                                    // multiplied by 1000L as a long to get milliseconds, so "60"
                                    // becomes 60000 ms, one minute past the epoch.
                                    String times = sdr2.format(new Date(Integer.parseInt(entity
                                            .getCreate_time()) * 1000L)); //时间

                                    holder.setText(R.id.tv_time, times);
                                    holder.setText(R.id.tv_commiss, "消费:-" + entity.getSpend());
                                    // The amount label depends on state. State "4" shows a refund
                                    // in the balance colour. State "5" shows commission, in the
                                    // lvse colour when is_fanyong is "1" and in the balance colour
                                    // when it is "0". Other states do not write tv_moer here.
                                    if (entity.getState().equals("4")) {
                                        holder.setTextColorRes(R.id.tv_moer, R.color.balance);
                                        holder.setText(R.id.tv_moer, "退款:+" + entity.getFl_amount());
                                    }
                                    if (entity.getState().equals("5") && entity.getIs_fanyong().equals("1"))

                                    {
                                        holder.setTextColorRes(R.id.tv_moer, R.color.lvse);
                                        holder.setText(R.id.tv_moer, "佣金:+" + entity.getFl_amount());
                                    }
                                    if (entity.getState().equals("5") && entity.getIs_fanyong().equals("0"))

                                    {
                                        holder.setTextColorRes(R.id.tv_moer, R.color.balance);
                                        holder.setText(R.id.tv_moer, "佣金:+" + entity.getFl_amount());
                                    }

                                    // The listener is set again on every bind, and each call
                                    // replaces the previous one with an equivalent handler.
                                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int
                                                position) {
                                            Intent intent = new Intent(getActivity(), BillDetailsActivity
                                                   .class);


                                            Bundle bundle = new Bundle();
                                            bundle.putString("id", mList.get(position).getId());
                                            // Detail screen receives the record id and type "1".
                                            bundle.putString("type", "1");
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder
                                                holder, int position) {
                                            return false;
                                        }
                                    });

                                }

                            };
                            mRvPay.setAdapter(adapter);
                            adapter.notifyDataSetChanged();//刷新数据
                        }
                    });
        }



    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the initData and initMore responses check getView() because they
        // can arrive after this.
        mUnbinder.unbind();
    }

    /**
     * Opens a year-and-month picker (the setType flags enable only year and month). A selection
     * reloads page 1 for that month.
     */
    @OnClick(R.id.orderTypeSelect)
    public void onViewClicked() {
        // The picker is limited to year 2000 through 2030.
        final Calendar startDate = Calendar.getInstance();
        final Calendar endDate = Calendar.getInstance();
        startDate.set(2000, Calendar.JANUARY, 1);
        endDate.set(2030, Calendar.DECEMBER, 31);
        TimePickerView pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // With the "yyyy-MM" format, characters 0–3 are the year and 5–6 the month, so
                // "03" parses to 3, which is already 1-based.
                SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM");
                String str=sdf.format(date);
                year=Integer.parseInt(str.substring(0,4));
                month=Integer.parseInt(str.substring(5,7));
                mOrderTypeSelect.setText(year + "年" + month + "月");
                // Paging restarts because a new month has a list of its own.
                page=1;
                initData(1,page,year,month);
                Log.e("sss",year+"  "+month);
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确认")
                .isCenterLabel(false)
                .isDialog(true)
                .build();
        pvTime.show();

    }

}
