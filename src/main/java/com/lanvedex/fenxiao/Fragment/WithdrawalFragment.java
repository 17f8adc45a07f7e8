/*
 * Shows one month's withdrawal records page by page: a month label, a record count and the
 * withdrawn total at the top, and a list below whose rows open a bill detail screen. initData
 * fetches one page for the stored year and month and rebuilds the adapter, while initMore appends
 * later pages to that adapter. Both post the same parameters to the same endpoint with the stored
 * user token, and both skip the request when there is no token. The fields page, year and month
 * are state shared by all entry points. Pull-to-refresh and the month picker reset page to 1 and
 * call initData; load-more advances page and calls initMore.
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
import com.lanvedex.fenxiao.Bean.WithdrawaBean;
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

public class WithdrawalFragment extends BaseFragment {

    @BindView(R.id.tvwit_1)
    AppCompatTextView mTvwit1;
    @BindView(R.id.tvwit_2)
    AppCompatTextView mTvwit2;
    @BindView(R.id.tvwit_3)
    AppCompatTextView mTvwit3;
    @BindView(R.id.rv_wit)
    RecyclerView mRvWit;
    @BindView(R.id.pull_wit)
    PullToRefreshLayout mPullWit;

    private FragmentActivity activity;
    /**
     * The page number sent to the server, starting at 1. Refresh and the picker reset it,
     * load-more increments it, and a failed load-more steps it back.
     */
    private int page = 1;
    /**
     * year and month (1 to 12, not Calendar's 0 to 11) name the month being shown and go with
     * every request. Only onCreateView and the picker change them.
     */
    private int year;
    private LoadingDialog dialog;
    private Unbinder mUnbinder;
    private List<WithdrawaBean.DataEntity> mList;
    int month;
    /**
     * Stays null until the first initData response arrives. loadMore checks it so that initMore
     * never appends to an adapter that does not exist yet.
     */
    CommonAdapter<WithdrawaBean.DataEntity> adapter;
    /**
     * Formats each record's creation time for the list rows.
     */
    private SimpleDateFormat sdr2;


    Calendar c = Calendar.getInstance();
    Calendar calendar = Calendar.getInstance();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_withdrawal, container, false);
        // Binding must happen before any bound view is used below. The returned Unbinder is
        // released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, rootView);

        activity = getActivity();
        dialog = new LoadingDialog(getActivity());
        //时间格式化
        sdr2 = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        mRvWit.setLayoutManager(new LinearLayoutManager(getActivity()));
        //获取系统时间
        Calendar calendar = Calendar.getInstance();
        //获取年
        year = calendar.get(Calendar.YEAR);
        //获取取月份(0-11),注意月份是从0-11，所以要得到当前月份要加1
        month = calendar.get(Calendar.MONTH) + 1;
        mTvwit1.setText(year + "年" + month + "月");

        // The first page of the current month is requested as soon as the view exists.
        initData(page, year, month);
        //数据加载
        mPullWit.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Refresh drops any pages added by load-more: page returns to 1 and initData
                // builds a new adapter. The pull indicator closes right after the request is sent,
                // while the loading dialog covers the wait.
                page = 1;
                initData(page, year, month);
                mPullWit.finishRefresh();
                Log.e("TAG", "结束刷新" + page);
            }

            @Override
            public void loadMore() {
                // Only once a first page has built the adapter. The page is advanced before the
                // request and stepped back if the request fails.
                if (adapter != null) {
                    page++;
                    initMore(page, year, month);
                }
                mPullWit.finishLoadMore();
                Log.e("TAG", "结束加载更多" + page);
            }
        });
        return rootView;
    }

    /**
     * Appends the next page to the existing adapter, which initData must already have created.
     */
    private void initMore(int page, int year, int month) {
        // A new TokenToBeanUtils is created on each call. If it yields no token, no request is
        // made and neither callback runs.
        TokenToBeanUtils tokenToBeanUtils = new TokenToBeanUtils(getActivity());
        String userToken = tokenToBeanUtils.getUserToken();
        if (userToken != null) {
            Log.e("TAG", "initMore加载更多"+page);
            // The endpoint and parameters are the same as in initData, and only the page value
            // differs. The parameter named mouth carries the month.
            OkHttpUtils.post().url(SrvUrl.bill_ution + "app_reflect_record")
                    .addParams("access_token", userToken)
                    .addParams("page", page + "")
                    .addParams("year", year + "")
                    .addParams("mouth", month + "")
                    .build()
                    .execute(new StringCallback() {


                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Once onDestroyView has unbound the views, getView() is null and a
                            // late result is ignored.
                            if (getView() == null) return;
                            // The next load-more asks for this page again, unless paging has moved on.
                            if (WithdrawalFragment.this.page == page) {
                                WithdrawalFragment.this.page--;
                            }
                            Toast.makeText(getContext(), "网络异常，请检查您的网络", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (getView() == null) return;
                            Log.e("TAG", "加载跟多" + response);

                            List<WithdrawaBean.DataEntity> newlist = new Gson().fromJson(response, WithdrawaBean.class).getData();
                            // A null data list is taken as the end of the records, and the page
                            // counter keeps the value just requested.
                            if (newlist == null) {
                                Toast.makeText(getContext(), "已经全部加载完毕", Toast.LENGTH_SHORT).show();
                            } else {
                                // New rows are appended to the adapter's own list and the whole
                                // list is redrawn, so rows already shown stay in place.
                                adapter.getDatas().addAll(newlist);
                                adapter.notifyDataSetChanged();
                             }

                        }
                    });
        }

    }

    /**
     * Loads one page and builds a fresh adapter from it, replacing whatever the list showed. The
     * loading dialog, shown when a request goes out, is closed on response or error.
     */
    private void initData(int page, int year, int month) {
        Log.e("TAG", "initMore上拉更多"+page);
        TokenToBeanUtils tokenToBeanUtils = new TokenToBeanUtils(getActivity());
        String userToken = tokenToBeanUtils.getUserToken();
        if (userToken != null) {
            dialog.show("加载中");

            OkHttpUtils.post().url(SrvUrl.bill_ution + "app_reflect_record")
                    .addParams("access_token", userToken)
                    .addParams("page", page + "")
                    .addParams("year", year + "")
                    .addParams("mouth", month + "")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("TAG", "-=-=-=---------------=-=" + e.toString());
                            // An error only closes the dialog. The list, labels and adapter keep
                            // whatever the last successful load left.
                            dialog.dismiss();

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("TAG", "-=-=-=---------------=-=" + response);
                            // The dialog is closed before the view check, so it does not stay open
                            // when the response arrives after the view is gone.
                            dialog.dismiss();
                            if (getView() == null) return;
                            //总额
                            WithdrawaBean.TotalEntity bean = new Gson().fromJson(response, WithdrawaBean.class).getTotal();
                            mList = new Gson().fromJson(response, WithdrawaBean.class).getData();
                            // A month without records comes with no list at all.
                            if (mList == null) {
                                mList = new ArrayList<>();
                            }
                           //收支数目
                            mTvwit2.setText(bean.getCount() + "条收支记录");
                            mTvwit3.setText("提现:￥" + bean.getMoney());
                            // A month with no records hides the list.
                            if (mList.size() == 0) {
                                mRvWit.setVisibility(View.GONE);
                            } else {
                                mRvWit.setVisibility(View.VISIBLE);
                            }
                             // Every first-page load builds a new adapter over mList. Rows
                             // appended by earlier load-mores are therefore dropped, and the list
                             // shows only this page.
                             adapter = new CommonAdapter<WithdrawaBean.DataEntity>(getActivity(), R.layout.item_pay, mList) {
                                @Override
                                protected void convert(ViewHolder holder, final WithdrawaBean.DataEntity entity, int position) {
                                    holder.setText(R.id.tv_name, "提现到微信");
                                    //时间格式化
                                    String times = sdr2.format(new Date(Integer.parseInt(entity.getCreate_time()) * 1000L));
                                    holder.setText(R.id.tv_time, times);

                                    holder.setTextColorRes(R.id.tv_commiss, R.color.balance);
                                    holder.setText(R.id.tv_commiss, entity.getAmount());
                                    // Only states "1" and "0" set the status cell: "1" in black as
                                    // arrived, "0" in the balance colour as pending.
                                    if (entity.getState().equals("1")) {
                                        holder.setTextColorRes(R.id.tv_moer, R.color.black);
                                        holder.setText(R.id.tv_moer, "已到账");
                                    }
                                    if (entity.getState().equals("0")) {
                                        holder.setTextColorRes(R.id.tv_moer, R.color.balance);
                                        holder.setText(R.id.tv_moer, "提现中");
                                    }

                                }

                            };
                            //条目点击进入账单详情
                            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                    Intent intent=new Intent(getActivity(), BillDetailsActivity.class);
                                    Bundle bundle=new Bundle();
                                    // The id of the record at the clicked position goes into the
                                    // extras together with type "2".
                                    bundle.putString("id",mList.get(position).getId());
                                    bundle.putString("type","2");
                                    intent.putExtras(bundle);
                                    startActivity(intent);

                                }

                                @Override
                                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                    // Returning false leaves long presses unhandled.
                                    return false;
                                }
                            });
                            mRvWit.setAdapter(adapter);
                            adapter.notifyDataSetChanged();


                        }
                    });

        }
    }

    @OnClick(R.id.tvwit_1)
    public void onViewClicked() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The picker range runs from 1 January 2000 to 31 December 2030.
        startDate.set(2000, Calendar.JANUARY, 1);
        endDate.set(2030, Calendar.DECEMBER, 31);
        TimePickerView pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                //格式化日期
                String str = sdf.format(date);
                // The chosen date is formatted as yyyy-MM, so characters 0 to 3 are the year and 5
                // to 6 the month. A month of 07 parses to 7, which matches the 1-based month used
                // by the label and the request.
                year = Integer.parseInt(str.substring(0, 4));
                month = Integer.parseInt(str.substring(5, 7));

                mTvwit1.setText(year + "年" + month + "月");

                // Loads the chosen month from its first page.
                page = 1;
                initData(page, year, month);
                Log.e("sss", year + "  " + month);
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年和月
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字

                .isCenterLabel(false)

                .isDialog(true)//是否显示为对话框样式
                .build();
        pvTime.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields and detaches the label's click listener. Responses
        // still in flight are stopped by their getView() checks.
        mUnbinder.unbind();
    }

}
