/*
 * Fetches user info through the model and hands the parsed UserInfoResult to whichever view was
 * given at construction. Each constructor sets at most one of mineView and userView. With the
 * context-only constructor neither is set, so the response is parsed nowhere and dropped.
 */
package com.lanvedex.fenxiao.Mvp.Myinfo;

import android.app.Activity;
import android.content.Context;

import com.lanvedex.fenxiao.Base.BasePresenter;
import com.lanvedex.fenxiao.Bean.UserInfoResult;
import com.lanvedex.fenxiao.http.OkhttpCallBack;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class MyFragmentPrenster extends BasePresenter<MyFragmenetModel> {
    private MineView mineView;
    private UserView userView;

    public MyFragmentPrenster(Context context, MineView mineView) {
        super(context);
        this.mineView = mineView;
    }

    public MyFragmentPrenster(Context context, UserView userView) {
        super(context);
        this.userView = userView;
    }

    public MyFragmentPrenster(Context context) {
        super(context);
    }

    @Override
    public MyFragmenetModel bindModel() {
        return new MyFragmenetModel(getContext());
    }

    /**
     * getContext() is cast to Activity to get back to the main thread. The presenter must
     * therefore be built with an Activity context, or the cast throws ClassCastException when the
     * response arrives.
     */
    public void getUserInfo(String userToken) {
        getModel().getUserInfo(userToken,new OkhttpCallBack(getContext()){
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                super.onResponse(call, response);
                ((Activity)getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // JSON parsing happens here on the UI thread, once for each non-null view,
                        // using the result field the callback carries after super.onResponse.
                        if (mineView!=null){
                            mineView.getUserInfo(getGson().fromJson(result,UserInfoResult.class));
                        }
                        if (userView!=null){
                            userView.getUserInfo(getGson().fromJson(result,UserInfoResult.class));
                        }
                    }
                });
            }
        });
    }
}
