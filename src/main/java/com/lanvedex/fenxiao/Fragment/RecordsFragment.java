/*
 * Shows one month's recharge records in a pull-to-refresh list, with a header that holds the
 * chosen month, a record count and a recharge total. onCreateView starts with the current month
 * and calls initData for page 1. initData replaces the header, the list and the adapter. Load-more
 * raises the shared page counter and calls initMore, which appends to the adapter's data. Tapping
 * the month label opens a year-month picker; a new choice resets page to 1 and calls initData
 * again. Both requests send the user token, page, year and month, and skip the call when there is
 * no token.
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
import com.lanvedex.fenxiao.Bean.RecordsBean;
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

public class RecordsFragment extends BaseFragment {

    /**
     * Bound by RecordsFragment_ViewBinding; these stay null until onCreateView binds them and
     * again after onDestroyView.
     */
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
    private Unbinder mUnbinder;

    /**
     * The next page to request. It is reset to 1 on refresh and on a month change, and raised by
     * one on each load-more (set back when that request fails).
     */
    private int page = 1;
    /**
     * The list passed to the adapter by the latest initData; item clicks look up their record by
     * position in it.
     */
    private List<RecordsBean.DataEntity> mList;
    /**
     * Built only in initData, so it stays null until a first page arrives, and loadMore checks it
     * for that.
     */
    CommonAdapter<RecordsBean.DataEntity> adapter;
    private LoadingDialog dialog;
    private FragmentActivity activity;
    /**
     * Turns each record's creation time into the "yyyy/MM/dd HH:mm" text shown on its row.
     */
    private SimpleDateFormat sdr2;
    /**
     * The shown year and month, with month 1-based; both requests send them and stale append
     * answers are checked against them.
     */
    int year;
    int month;
    Calendar c = Calendar.getInstance();//创建一个日历的实例
    Calendar calendar = Calendar.getInstance();//创建一个日历的实例

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_withdrawal, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        dialog = new LoadingDialog(getActivity());
        sdr2 = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        mRvWit.setLayoutManager(new LinearLayoutManager(getActivity()));
        //初始化日历实例
        Calendar calendar = Calendar.getInstance();
        activity = getActivity();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so the + 1 turns it into a 1 to 12 value: if get returns
        // 2, month becomes 3.
        month = calendar.get(Calendar.MONTH) + 1;
        mTvwit1.setText(year + "年" + month + "月");

        // The first load, for page 1 of the current month.
        initData(page, year, month);

        mPullWit.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // A refresh rebuilds the list from page 1 of the shown month rather than adding to
                // it.
                page = 1;
                initData(page, year, month);

                // The refresh indicator is closed at once; the request's answer arrives later
                // through initData's callback.
                mPullWit.finishRefresh();

                Log.e("TAG", "结束刷新" + page);
            }

            @Override
            public void loadMore() {
                // Until a first page has built the adapter there is nothing to append to. The page
                // number is raised before the request, and set back if the request fails.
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
     * Fetches one more page and appends it to the current adapter. The page, year and month are
     * captured at call time, so the callbacks can compare them with the fields and tell whether
     * paging or the month has moved on.
     */
    private void initMore(final int page, int year, int month) {
        String userToken = new TokenToBeanUtils(getActivity()).getUserToken();
        if (userToken != null) {
            Log.e("TAG", "initMore加载更多" + page);
            // Same endpoint and parameters as initData; the month goes under the key "mouth".
            OkHttpUtils
                    .post()
                    .url(SrvUrl.bill_ution + "app_charge")
                    .addParams("access_token", userToken)
                    .addParams("page", page + "")
                    .addParams("year", year + "")
                    .addParams("mouth", month + "")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The next load-more asks for this page again, unless paging has moved on.
                            if (RecordsFragment.this.page == page) {
                                RecordsFragment.this.page--;
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("TAG", "加载跟多" + response);
                            // Dropped once the screen is left or another month is shown.
                            if (getView() == null || year != RecordsFragment.this.year || month != RecordsFragment.this.month) {
                                return;
                            }
                            Gson gson = new Gson();
                            List<RecordsBean.DataEntity> newlist = gson.fromJson(response, RecordsBean.class).getData();
                            // Null data is read as the end of the records; page stays raised, so
                            // the next load-more asks for the page after it.
                            if (newlist == null) {
                                Toast.makeText(getContext(), "已经全部加载完毕", Toast.LENGTH_SHORT).show();
                            } else {
                                // The new rows go at the end of the adapter's data and the whole
                                // list is redrawn.
                                adapter.getDatas().addAll(newlist);
                                adapter.notifyDataSetChanged();

                            }

                        }
                    });
        }
    }

    /**
     * Loads one page and rebuilds the screen from it: header texts, list visibility and a new
     * adapter over the new list. A loading dialog is shown only when a token exists, and both
     * callbacks dismiss it.
     */
    private void initData(int page, int year, int month) {
        Log.e("TAG", "initMore上拉更多" + page);
        String userToken = new TokenToBeanUtils(getActivity()).getUserToken();
        if (userToken != null) {
            dialog.show("加载中");
            OkHttpUtils
                    .post()
                    .url(SrvUrl.bill_ution + "app_charge")
                    .addParams("access_token", userToken)
                    .addParams("page", page + "")
                    .addParams("year", year + "")
                    .addParams("mouth", month + "")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("TAG", "-=-=-=---------------=-=" + e.toString());
                            dialog.dismiss();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("TAG", "-=-=-=---------------=-=" + response);
                            dialog.dismiss();
                            // The views are gone once the user has left the screen.
                            if (getView() == null) {
                                return;
                            }
                            // The same response is parsed twice, once for the total and once for
                            // the rows.
                            Gson gsons = new Gson();
                            RecordsBean.TotalEntity bean = gsons.fromJson(response, RecordsBean.class).getTotal();
                            Gson gson = new Gson();
                            mList = gson.fromJson(response, RecordsBean.class).getData();
                            // A month with no records answers null data.
                            if (mList == null) {
                                mList = new ArrayList<>();
                            }
                            // The count and money come from the total entity, not from the rows on
                            // this page.
                            mTvwit2.setText(bean.getCount() + "条收支记录");
                            mTvwit3.setText("充值:￥" + bean.getMoney());
                            // An empty month hides the list rather than showing an empty one.
                            if (mList.size() == 0) {
                                mRvWit.setVisibility(View.GONE);
                            } else {
                                mRvWit.setVisibility(View.VISIBLE);
                            }
                            // A new adapter is built on each call, so any rows appended by
                            // initMore are dropped when the month changes or the list refreshes.
                            adapter = new CommonAdapter<RecordsBean.DataEntity>(getActivity(), R.layout.item_pay, mList) {
                                @Override
                                protected void convert(final ViewHolder holder, final RecordsBean.DataEntity dataEntity, final int position) {
                                    holder.setText(R.id.tv_name, "账户充值");
                                    // create_time is a count of seconds in a string. It is parsed
                                    // as an int, and the 1000L makes the multiply happen in long:
                                    // 1000000000 seconds gives 1000000000000 milliseconds, which
                                    // would overflow an int.
                                    String times = sdr2.format(new Date(Integer.parseInt(dataEntity.getCreate_time()) * 1000L));
                                    holder.setText(R.id.tv_time, times);
                                    // The amount is always drawn in the balance colour; only the
                                    // state label changes colour.
                                    holder.setTextColorRes(R.id.tv_commiss, R.color.balance);
                                    holder.setText(R.id.tv_commiss, dataEntity.getAmount());
                                    //0充值中，1已到账
                                    if (dataEntity.getState().equals("1")) {
                                        holder.setTextColorRes(R.id.tv_moer, R.color.black);
                                        holder.setText(R.id.tv_moer, "已到账");
                                    }
                                    if (dataEntity.getState().equals("0")) {
                                        holder.setTextColorRes(R.id.tv_moer, R.color.balance);
                                        holder.setText(R.id.tv_moer, "充值中");
                                    }
                                }
                            };
                            // A tap opens the bill details for that record, passing its id and the
                            // fixed type "3".
                            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                    Intent intent = new Intent(getActivity(), BillDetailsActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", mList.get(position).getId());
                                    bundle.putString("type", "3");
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }

                                @Override
                                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                    return false;
                                }
                            });
                            mRvWit.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    });
        }

    }

    /**
     * Opens a year-and-month picker dialog; confirming reloads page 1 for the chosen month.
     */
    @OnClick(R.id.tvwit_1)

    public void onViewClicked() {
        //初始化日历实例
        Calendar calendar = Calendar.getInstance();

        final Calendar startDate = Calendar.getInstance();
        final Calendar endDate = Calendar.getInstance();
        //设置日历的显示范围：从2000.1.1到2030.12.31
        startDate.set(2000, Calendar.JANUARY, 1);
        endDate.set(2030, Calendar.DECEMBER, 31);
        TimePickerView pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // Formatting as "yyyy-MM" puts the four-digit year at 0 to 4 and the two-digit
                // month at 5 to 7, so a month text of "07" parses to 7.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");


                String str = sdf.format(date);
                year = Integer.parseInt(str.substring(0, 4));
                month = Integer.parseInt(str.substring(5, 7));
                mTvwit1.setText(year + "年" + month + "月");
                // A new month starts paging over, so later load-more calls count from page 1.
                page = 1;
                initData(page, year, month);
                Log.e("sss", year + "  " + month);

            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年和月
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .isCenterLabel(false) //是否显示标签
                .isDialog(true)//是否显示为对话框样式
                .build();

        pvTime.show();
    }

    /**
     * After this the bound views are null; the callbacks' getView() checks keep late answers from
     * touching them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();

    }
}
