/*
 * Fetches nearby entries from the server and lists them in a vertical RecyclerView; tapping a row
 * opens TicketActivity with that entry's id. onCreateView builds the list and the loading dialog,
 * then initicon posts the request only when the device is connected and a user token exists.
 * Otherwise nothing is fetched and no message appears. The success callback parses the JSON into
 * Homeution, keeps its list in mList and installs a fresh CommonAdapter. The click handler indexes
 * mList by position, so mList and the adapter's data must remain the same list.
 */
package com.lanvedex.fenxiao.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.lanvedex.fenxiao.Base.BaseFragment;
import com.lanvedex.fenxiao.Bean.Homeution;
import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.http.SrvUrl;
import com.lanvedex.fenxiao.http.TokenToBeanUtils;
import com.lanvedex.fenxiao.utils.LoadingDialog;
import com.lanvedex.fenxiao.utils.NetUtils;
import com.lanvedex.fenxiao.utils.RoundImageView;
import com.lanvedex.fenxiao.utils.getGsonUtlis;
import com.lanvedex.fenxiao.web.TicketActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class HomeUtionFragment extends BaseFragment {

    private RecyclerView mRvHome;
    /**
     * Created in onCreateView, shown before the request and dismissed in both callbacks.
     */
    private LoadingDialog mDialog;
    private CommonAdapter<Homeution.DataEntity> mAdapter;
    /**
     * The same list object is handed to the adapter, so if mList were replaced without rebuilding
     * the adapter, taps would no longer match the rows shown.
     */
    List<Homeution.DataEntity> mList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home_ution, container, false);
        mRvHome = rootView.findViewById(R.id.rv_home);
        // Vertical and not reversed, so the first entry appears at the top.
        mRvHome.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mDialog = new LoadingDialog(getActivity());
        // The request starts only after the RecyclerView and the dialog exist, because both
        // callbacks use them.
        initicon();
        return rootView;
    }

    private void initicon() {
        // With no connection, or with no saved token, the method returns quietly: no dialog, no
        // request, and the list stays empty.
        if (NetUtils.isConnected()) {
            String token = new TokenToBeanUtils(getActivity()).getUserToken();
            if (token != null) {
                // The loading text shows before the post, which sends the token with fixed
                // longitude, latitude and order values rather than the device's position.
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
                                // On error it only logs and closes the dialog; the list keeps
                                // whatever adapter it had, and the user sees no message.
                                Log.e("TAG", "请求分销数据HOME：" + e.toString());
                                mDialog.dismiss();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // Dismissing first means the dialog closes even if the parsing
                                // below throws.
                                mDialog.dismiss();
                                // The parsed data list becomes both mList and the adapter's
                                // backing list.
                                Homeution homeution = getGsonUtlis.getGson().fromJson(response, Homeution.class);
                                mList = homeution.getData();
                                // Each response builds a new adapter, and setAdapter below
                                // replaces any earlier one.
                                mAdapter = new CommonAdapter<Homeution.DataEntity>(getActivity(), R.layout.icon_layout, mList) {
                                    @Override
                                    protected void convert(ViewHolder holder,
                                                           Homeution.DataEntity entity, int position) {

                                        // Each row shows the name, the price as "￥" + price +
                                        // "/人", the address and open time with two leading spaces,
                                        // and fx_price after "原价￥". For a price of "80", the label
                                        // reads ￥80/人.
                                        RoundImageView image = holder.getView(R.id.image);
                                        holder.setText(R.id.tv_chaotaipaio, entity.getName());
                                        holder.setText(R.id.tv_price, "￥" + entity.getPrice() + "/人");
                                        holder.setText(R.id.tv_position, "  " + entity.getAddress());
                                        holder.setText(R.id.tv_time, "  " + entity.getOpen_time());
                                        holder.setText(R.id.tv_yuanjia, "原价￥" + entity.getFx_price());
                                        // Glide sizes the image to 600×200 and center-crops it;
                                        // tying the load to this fragment lets it stop when the
                                        // fragment does.
                                        Glide.with(HomeUtionFragment.this)
                                                .load(entity.getImage())
                                                .override(600, 200)
                                                .centerCrop()
                                                .into(image);
                                        //recycleView点击事件
                                        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                            // The listener is registered from inside convert, so
                                            // every row binding replaces it on the adapter with an
                                            // equivalent one.
                                            @Override
                                            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                                // The position passed in selects the entry; tapping
                                                // row 2 sends mList.get(2).getId() as the "id"
                                                // extra.
                                                startActivity(new Intent(getActivity(), TicketActivity.class)
                                                        .putExtra("id", mList.get(position).getId()));
                                            }

                                            @Override
                                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                                // Returning false leaves the long press unconsumed.
                                                return false;
                                            }
                                        });
                                    }
                                };
                                // The adapter is attached only after parsing, so the list stays
                                // empty until the response arrives.
                                mRvHome.setAdapter(mAdapter);

                            }
                        });
            }
        }
    }
}
