/*
 * Wraps the model's nickname change and avatar upload with the same response handling. An empty
 * body, a JSON parse failure or a network error becomes onFailed with a fixed message, the last
 * with the throwable's message appended. Otherwise the body is parsed into a Result and sent to
 * onSuccess. The two methods share no state beyond the presenter's model.
 */
package com.lanvedex.fenxiao.Mvp.Myinfo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lanvedex.fenxiao.Base.BasePresenter;
import com.lanvedex.fenxiao.Bean.Result;
import com.lanvedex.fenxiao.http.CommonCallbackAdapter;

public class MyInfoPrenster extends BasePresenter<MyInfoModel> {
    public MyInfoPrenster(Context context) {
        super(context);
    }

    @Override
    public MyInfoModel bindModel() {
        return new MyInfoModel(getContext());
    }

    /**
     * The listener must be non-null, since every branch of the callback calls it.
     */
    public void changeNickeName(String name, final OnUiThreadListener<Result> onUiThreadListener) {
        getModel().changeNickeName(name,new CommonCallbackAdapter(getContext()) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                if (TextUtils.isEmpty(s)) {
                    onUiThreadListener.onFailed("empty data！");
                    return;
                }
                Log.e("TAG", "个人信息数据"+ s );
                try {
                    // Gson leaves fields that are missing from otherwise valid JSON at their
                    // defaults, so such a body still reaches onSuccess.
                    Result result = gson.fromJson(s, Result.class);
                    onUiThreadListener.onSuccess(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    onUiThreadListener.onFailed("json parser exception！");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                super.onError(throwable, isOnCallback);
                // The failure text carries throwable.getMessage(), so a message-less throwable
                // ends the text with "null".
                onUiThreadListener.onFailed("network exception！"+throwable.getMessage());
            }
        });

    }

    /**
     * bastr is forwarded unchanged, and the model adds the JPEG data-URI prefix.
     */
    public void uploadImg(String bastr, final OnUiThreadListener<Result> onUiThreadListener) {
        getModel().uploadImg(bastr,new CommonCallbackAdapter(getContext()) {

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                if (TextUtils.isEmpty(s)) {
                    onUiThreadListener.onFailed("empty data！");
                    return;
                }
                Log.e("TAG", "上传头像" + s);

                // Exceptions thrown by the listener's onSuccess are caught here as well and
                // reported as a parse failure.
                try {
                    Result result = gson.fromJson(s, Result.class);
                    onUiThreadListener.onSuccess(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    onUiThreadListener.onFailed("json parser exception！");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                super.onError(throwable, isOnCallback);
                onUiThreadListener.onFailed("network exception！"+throwable.getMessage());
            }
        });

    }
}
