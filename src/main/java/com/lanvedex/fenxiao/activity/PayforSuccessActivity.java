/*
 * Shown after a payment. It loads nearby scenic spots from the server and lists them. A tap on a
 * spot opens its ticket page with the spot id. The order button opens the details of the order
 * whose id is in the shared static Constant.orderId, and the browse button returns to the main
 * screen.
 */
package com.lanvedex.fenxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lanvedex.fenxiao.Base.BaseActivity;
import com.lanvedex.fenxiao.Bean.Homeution;
import com.lanvedex.fenxiao.MainActivity;
import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.http.Constant;
import com.lanvedex.fenxiao.http.SrvUrl;
import com.lanvedex.fenxiao.http.TokenToBeanUtils;
import com.lanvedex.fenxiao.utils.LoadingDialog;
import com.lanvedex.fenxiao.utils.NetUtils;
import com.lanvedex.fenxiao.utils.RoundImageView;
import com.lanvedex.fenxiao.web.OrderDetails;
import com.lanvedex.fenxiao.web.TicketActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PayforSuccessActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.tv_dingdan)
    TextView mTvDingdan;
    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.orderTypeSelect)
    AppCompatTextView mOrderTypeSelect;
    @BindView(R.id.rv_pay)
    RecyclerView mRvPay;
    //用于  加载
    private LoadingDialog mDialog;
    /**
     * Built anew from each successful response. mList below holds the same list, and the item
     * click reads positions from it.
     */
    private CommonAdapter<Homeution.DataEntity> mAdapter;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.tv_browse)
    TextView mTvBrowse;
    List<Homeution.DataEntity> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payfor_success);
        ButterKnife.bind(this);

        mRvPay.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mDialog = new LoadingDialog(this);
        initicon();
    }

    /**
     * Runs only when the network is connected and a token exists. Otherwise nothing is requested,
     * no dialog shows, and the list stays empty. The request always sends the same fixed
     * longitude, latitude and order "0".
     */
    private void initicon() {
        if (NetUtils.isConnected()) {
            String token = new TokenToBeanUtils(this).getUserToken();
            if (token != null) {
                mDialog.show("加载中");
                //获取周边景点
                OkHttpUtils.post().url(SrvUrl.home_ution + "surroundScenic")
                        .addParams("access_token", token)
                        .addParams("longitude", "112.55086359")
                        .addParams("latitude", "37.89027705")
                        .addParams("order", "0")
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("TAG", "请求分销数据HOME：" + e.toString());
                                mDialog.dismiss();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                mDialog.dismiss();
                                try {
                                    // This block logs code and success. A body that is not
                                    // JSON, or lacks either, stops here and the list stays empty.
                                    JSONObject jsonObject = new JSONObject(response);
                                    int code = (Integer) jsonObject.get("code");
                                    String mag = (String) jsonObject.get("success");
                                    Log.e("TAG", code + "-----------------" + mag);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    return;
                                }
                                Gson gson = new Gson();
                                // Gson maps the whole body to Homeution. A null data list returns
                                // before any adapter is set.
                                Homeution homeution = gson.fromJson(response, Homeution.class);
                                mList = homeution.getData();
                                if (mList == null) {
                                    return;
                                }
                                // Each row uses icon_layout. For example, price 58 shows "￥58/人",
                                // and fx_price 80 shows "原价￥80" as the original price.
                                mAdapter = new CommonAdapter<Homeution.DataEntity>(PayforSuccessActivity.this, R.layout.icon_layout, mList) {
                                    @Override
                                    protected void convert(ViewHolder holder,
                                                           Homeution.DataEntity entity, int position) {

                                        RoundImageView image = holder.getView(R.id.image);
                                        holder.setText(R.id.tv_chaotaipaio, entity.getName());
                                        holder.setText(R.id.tv_price, "￥" + entity.getPrice() + "/人");
                                        holder.setText(R.id.tv_position, "  " + entity.getAddress());
                                        holder.setText(R.id.tv_time, "  " + entity.getOpen_time());
                                        holder.setText(R.id.tv_yuanjia, "原价￥" + entity.getFx_price());
                                        // Glide loads each image at 600x200, center-cropped, into
                                        // the row's RoundImageView.
                                        Glide.with(PayforSuccessActivity.this)
                                                .load(entity.getImage())
                                                .override(600, 200)
                                                .centerCrop()
                                                .into(image);
                                        //recycleView点击事件
                                        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                                startActivity(new Intent(PayforSuccessActivity.this, TicketActivity.class)
                                                        .putExtra("id", mList.get(position).getId()));
                                            }

                                            @Override
                                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                                return false;
                                            }
                                        });
                                    }
                                };
                                mRvPay.setAdapter(mAdapter);

                            }
                        });
            }
        }
    }

    @OnClick({R.id.back, R.id.tv_dingdan, R.id.tv_browse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_dingdan:
                Log.e("TAG", "支付的订单ID  PayforSuccessActivity：    " + Constant.orderId);
                // Reads Constant.orderId at click time and passes it as "id". This screen stays
                // open behind the order details.
                startActivity(new Intent(PayforSuccessActivity.this, OrderDetails.class).putExtra("id", Constant.orderId));
                break;
            case R.id.tv_browse:
                // Goes to the main screen and closes this one.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }
}
