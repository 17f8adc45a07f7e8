/*
 * Shows a paged list of account entries for one year, month and entry type, fetched from the
 * subsidiary endpoint and drawn in a RecyclerView. initData loads page 1 behind a loading dialog
 * and installs a new adapter. initMore fetches later pages and appends them to that adapter, so it
 * does nothing until a first load has succeeded. The fields custom, page, year and month hold the
 * current filter and are read by both loaders. Pull-to-refresh, the month pickers and the type
 * dialog each reset page to 1 and reload, and tapping a row opens CapitalActivity with that
 * entry's details.
 */
package com.lanvedex.fenxiao.Fragment;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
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
import com.lanvedex.fenxiao.Bean.SubSidiarybean;
import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.activity.CapitalActivity;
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

/**
 * 明细
 */

public class SubsidiaryFragment extends BaseFragment {


    @BindView(R.id.orderTypeSelect)
    AppCompatTextView orderTypeSelect;
    @BindView(R.id.subtext)
    AppCompatTextView subtext;
    @BindView(R.id.rv_sub)
    RecyclerView rvSub;

    @BindView(R.id.pull_sub)
    PullToRefreshLayout pullSub;


    /**
     * Sets up the views and the loading dialog, shows the current month as the title and starts
     * the first load. The title and filters use a 1-based month, so Calendar's 0-based MONTH gets
     * 1 added, e.g. MONTH 0 becomes month 1.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_subsidiary, container, false);
        // Kept for the item-click intent and for the dialogs built in onViewClicked.
        activity = getActivity();
        unbinder = ButterKnife.bind(this, view);
        dialog = new LoadingDialog(getActivity());
        // Renders entry times as year/month/day hours:minutes in the device's default locale and
        // time zone; rows can only be bound once this is set.
        sdr2 = new SimpleDateFormat("yyyy/MM/dd HH:mm");

        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        orderTypeSelect.setText(year + "年" + month + "月");

        rvSub.setLayoutManager(new LinearLayoutManager(getActivity()));
        initData(custom, page, year, month);
        pullSub.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Reloads page 1 with the current filters, which builds a new adapter and drops
                // any appended pages.
                page = 1;
                initData(custom, page, year, month);


                // Stops the refresh indicator at once; the request started above finishes in the
                // background while the loading dialog covers it.
                pullSub.finishRefresh();

                Log.e("TAG", "结束刷新" + page + "---------" + year + "-----" + month);
            }

            @Override
            public void loadMore() {
                // Until a first page has built the adapter there is nothing to append to.
                // Incremented before the request so that it sends the next page number, and set
                // back if the request fails. It is reset to 1 on refresh, when the type changes
                // and when a month is picked.
                if (adapter != null) {
                    page++;
                    initMore(custom, page, year, month);
                }
                // Called whether or not a request was sent, so the footer closes before any new
                // page arrives.
                pullSub.finishLoadMore();

                Log.e("TAG", "结束加载更多" + page + "---------" + year + "-----" + month);
            }
        });

        return view;
    }

    /**
     * Fetches the next page with the same filters and appends it to the existing adapter. No
     * loading dialog is shown, and a failed request only sets the page number back.
     */
    private void initMore(int custom, int page, int year, int month) {


        // No request is made when no token is stored.
        String userToken = new TokenToBeanUtils(getActivity()).getUserToken();
        if (userToken != null) {

            // Sends the same form fields as initData, so the server filters the same way and only
            // the page differs.
            OkHttpUtils
                    .post()
                    .url(SrvUrl.subsidiary)
                    .addParams("access_token", userToken)
                    .addParams("type", custom + "")
                    .addParams("page", page + "")
                    .addParams("year", year + "")
                    .addParams("mouth", month + "")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The next load-more asks for this page again, unless paging has moved on.
                            if (SubsidiaryFragment.this.page == page) {
                                SubsidiaryFragment.this.page--;
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Dropped once the screen is left or another type or month is shown.
                            if (getView() == null || custom != SubsidiaryFragment.this.custom
                                    || year != SubsidiaryFragment.this.year || month != SubsidiaryFragment.this.month) {
                                return;
                            }

                            // The whole reply is parsed; null data means there are no further
                            // pages, while a list is appended and the whole list redrawn.
                            List<SubSidiarybean.DataBean> newlist = new Gson().fromJson(response, SubSidiarybean.class).getData();

                            if (newlist == null) {
                                Toast.makeText(getContext(), "已经全部加载完毕", Toast.LENGTH_SHORT).show();
                            } else {

                                adapter.getDatas().addAll(newlist);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });

        }

    }

    /**
     * 全部类型：0   余额消费：1   余额退款：2   充值：3   返佣：4
     */
    private int custom = 0;
    /**
     * Set in onCreateView and used by every row binding.
     */
    private SimpleDateFormat sdr2;
    /**
     * 1-based number of the last page requested; every initData caller sets it to 1 first.
     */
    private int page = 1;
    /**
     * Null until the first successful initData response, and replaced by each later one.
     */
    private CommonAdapter<SubSidiarybean.DataBean> adapter;
    /**
     * Rows of the latest first-page load; the click handler indexes it by adapter position.
     */
    private List<SubSidiarybean.DataBean> list;

    /**
     * Loads one page for the given type, year and month behind the loading dialog and installs a
     * new adapter over it, discarding rows appended by initMore. The parameters shadow the fields,
     * and callers pass the fields themselves.
     */
    private void initData(int custom, int page, int year, int month) {
        Log.e("TAG", "传的参数" + page + "----" + custom + "-----" + year + "-----" + month);

        String userToken = new TokenToBeanUtils(getActivity()).getUserToken();

        if (userToken != null) {
            dialog.show("加载中");

            OkHttpUtils
                    .post()
                    .url(SrvUrl.subsidiary)
                    .addParams("access_token", userToken)
                    .addParams("type", custom + "")
                    .addParams("page", page + "")
                    .addParams("year", year + "")
                    .addParams("mouth", month + "")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("TAG", "sssssssssssssssssss" + e.toString());
                            // Only closes the dialog; the list and adapter already on screen stay
                            // as they were.
                            dialog.dismiss();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("TAG", "接收的数据" + response);
                            // Closed before the view check so the dialog does not stay open after
                            // the screen is left.
                            dialog.dismiss();
                            // The views are gone once the user has left the screen.
                            if (getView() == null) {
                                return;
                            }

                            SubSidiarybean bean = new Gson().fromJson(response, SubSidiarybean.class);
                            // A type or month with no entries answers null data.
                            list = bean.getData() == null ? new ArrayList<SubSidiarybean.DataBean>() : bean.getData();
                            Log.e("TAG", "-ssssssssssssss" + list.size());
                            // An empty result hides the list instead of showing it empty.
                            if (list.size() == 0) {
                                rvSub.setVisibility(View.GONE);
                            } else {
                                rvSub.setVisibility(View.VISIBLE);
                            }


                            adapter = new CommonAdapter<SubSidiarybean.DataBean>(getActivity(), R.layout.item_pay, list) {
                                @Override
                                protected void convert(ViewHolder holder, SubSidiarybean.DataBean dataBean, int position) {
                                    holder.setText(R.id.tv_name, dataBean.getOrder_name());


                                    // create_time is a decimal string of seconds; multiplying by
                                    // 1000L in long arithmetic gives milliseconds, e.g. "60"
                                    // becomes 60000 ms.
                                    String times = sdr2.format(new Date(Integer.parseInt(dataBean.getCreate_time()) * 1000L));

                                    holder.setText(R.id.tv_time, times);

                                    // Type 1 is money spent and shows a minus sign in the balance
                                    // colour; types 2, 3 and 4 add money and show a plus sign in
                                    // the lvse colour.
                                    switch (dataBean.getType()) {
                                        case "1":
                                            holder.setText(R.id.tv_moer, "余额消费");
                                            holder.setTextColorRes(R.id.tv_commiss, R.color.balance);
                                            holder.setText(R.id.tv_commiss, "-" + dataBean.getAmount());
                                            break;
                                        case "2":
                                            holder.setTextColorRes(R.id.tv_commiss, R.color.lvse);
                                            holder.setText(R.id.tv_commiss, "+" + dataBean.getAmount());
                                            holder.setText(R.id.tv_moer, "退款");
                                            break;
                                        case "3":
                                            holder.setTextColorRes(R.id.tv_commiss, R.color.lvse);
                                            holder.setText(R.id.tv_commiss, "+" + dataBean.getAmount());
                                            holder.setText(R.id.tv_moer, "充值");

                                            break;
                                        case "4":
                                            holder.setTextColorRes(R.id.tv_commiss, R.color.lvse);
                                            holder.setText(R.id.tv_commiss, "+" + dataBean.getAmount());
                                            holder.setText(R.id.tv_moer, "返佣");
                                            break;
                                    }


                                }
                            };

                            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                    // Passes the tapped entry's type, order code, amount, creation
                                    // time and name; Ordercode is null when the entry has no order
                                    // info.
                                    startActivity(new Intent(activity, CapitalActivity.class)
                                            .putExtra("type", list.get(position).getType())
                                            .putExtra("Ordercode", list.get(position).getOrderinfo() == null ? null : list.get(position).getOrderinfo().getOrder_code())
                                            .putExtra("Amount", list.get(position).getAmount())
                                            .putExtra("time", list.get(position).getCreate_time())
                                            .putExtra("Ordername", list.get(position).getOrder_name()));

                                }

                                @Override
                                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                    // Returning false leaves long presses unhandled.
                                    return false;
                                }
                            });

                            // Setting the new adapter replaces whatever list was shown before.
                            rvSub.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    });


        }

    }



    private FragmentActivity activity;
    private LoadingDialog dialog;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; callbacks that arrive later see getView() return null and skip
        // touching them.
        unbinder.unbind();
    }


    Unbinder unbinder;

    /**
     * c supplies the DatePickerDialog's starting date and calendar the first year and month; both
     * hold the time the fragment was created.
     */
    Calendar c = Calendar.getInstance();
    Calendar calendar = Calendar.getInstance();
    /**
     * Current filter, with month counted 1 to 12.
     */
    int year;
    int month;

    /**
     * Both labels are routed here by the generated binding and told apart by view id.
     */
    @OnClick({R.id.orderTypeSelect, R.id.subtext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.orderTypeSelect: //年月
// 创建DatePickerDialog对象

                DatePickerDialog dpd = new DatePickerDialog(getActivity(), 0,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth) {// 绑定监听器
                                // DatePicker months are 0-based, so 1 is added; the day is ignored
                                // and page 1 of the chosen month is reloaded.
                                year = startYear;
                                month = startMonthOfYear + 1;
                                orderTypeSelect.setText(year + "年" + month + "月");
                                page = 1;
                                initData(custom, page, year, month);

                                Log.e("TAG", "------" + "年" + page + "----" + year + "--------" + "月" + month);
                            }
                        }
                        // 设置初始日期
                        , c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                dpd.show();


                TimePickerView pvTime;
                //时间选择器
                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();////设置的结束时间
                startDate.set(2000, Calendar.JANUARY, 1);
                endDate.set(2030, Calendar.DECEMBER, 31);

                // Only year and month columns are shown, from the two true flags passed to
                // setType.
                pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {

                        // The "yyyy-MM" text puts the four-digit year at characters 0 to 3 and the
                        // month at 5 to 6, so a month part "03" parses to 3.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");

                        String str = sdf.format(date);

                        year = Integer.parseInt(str.substring(0, 4));
                        month = Integer.parseInt(str.substring(5, 7));
                        orderTypeSelect.setText(year + "年" + month + "月");
                        page = 1;
                        initData(custom, page, year, month);
                        Log.e("sss", year + "  " + month);
                    }
                }).setType(new boolean[]{true, true, false, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确认")
                        .isCenterLabel(false)
                        .isDialog(true)

                        .build();
                pvTime.show();
                break;
            case R.id.subtext://类型

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("");//设置一个标题
                // Array order matches the custom codes 0 to 4 listed on the field.
                final String[] types = {"全部类型", "余额消费", "余额退款", "充值", "返佣"};//所有类型放到字符串数组中
                builder.setItems(types, new DialogInterface.OnClickListener() {//设置一个单击事件
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Shows the chosen label and restarts paging before the matching branch
                        // reloads.
                        subtext.setText(types[which]);
                        page = 1;
                        // Each branch pairs one label with its custom code and reloads with the
                        // current year and month.
                        if (subtext.getText() == "全部类型") {
                            custom = 0;
                            initData(custom, page, year, month);
                        }
                        if (subtext.getText() == "余额消费") {
                            custom = 1;
                            initData(custom, page, year, month);
                        }
                        if (subtext.getText() == "余额退款") {
                            custom = 2;
                            initData(custom, page, year, month);
                        }
                        if (subtext.getText() == "充值") {
                            custom = 3;
                            initData(custom, page, year, month);
                        }
                        if (subtext.getText() == "返佣") {
                            custom = 4;
                            initData(custom, page, year, month);
                        }

                    }
                });
                builder.show();//显示提示框
                break;
        }
    }
}
