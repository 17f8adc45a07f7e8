// Stand-in for okhttputils (com.zhy.http.okhttp): only the members this app calls.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

	private static OkHttpClient client;
	private static Handler mainHandler;

	public static void initClient(OkHttpClient okHttpClient) {
		client = okHttpClient;
	}

	public static synchronized OkHttpClient getOkHttpClient() {
		if (client == null) {
			client = new OkHttpClient();
		}
		return client;
	}

	public static synchronized Handler getDelivery() {
		if (mainHandler == null) {
			mainHandler = new Handler(Looper.getMainLooper());
		}
		return mainHandler;
	}

	public static GetBuilder get() {
		return new GetBuilder();
	}

	public static PostFormBuilder post() {
		return new PostFormBuilder();
	}
}
