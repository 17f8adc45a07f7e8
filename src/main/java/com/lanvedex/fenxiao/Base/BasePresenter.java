/*
 * Base for presenters: the constructor stores the Context, creates a Gson and then calls
 * bindModel, so each subclass supplies its model by overriding that method.
 */
package com.lanvedex.fenxiao.Base;

import android.content.Context;

import com.google.gson.Gson;

//处理业务逻辑
public abstract class BasePresenter<M extends BaseModel> {

    protected Context context;
    protected M model;
    //解析数据
    protected Gson gson;

    protected BasePresenter(Context context) {
        this.context = context;
        gson = new Gson();
        // bindModel runs inside the base constructor, before subclass field initialisers, so it
        // must not rely on those fields.
        model = bindModel();

    };

    protected abstract M bindModel();

    public Context getContext() {
        return context;
    }

    public Gson getGson() {
        return gson;
    }

    public M getModel() {
        return model;
    }

    //主线程回调，主要用于向View层 页面 回调
    public interface OnUiThreadListener<T>{
        void onSuccess(T result);
        void onFailed(String msg);
    }
}
