/*
 * Base for models that each build their own OkHttp client with 30-second connect and 50-second
 * read timeouts and a logging interceptor, and that keep the Context they were created with.
 */
package com.lanvedex.fenxiao.Base;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public abstract class BaseModel {

    protected Context context;

    public OkHttpClient okHttpClient;

    protected BaseModel(Context context) {
        this.context = context;

        // With no level set, this interceptor logs nothing.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30 , TimeUnit.SECONDS)
                .readTimeout(50,TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();
    }

    public Context getContext() {
        return context;
    }
}
