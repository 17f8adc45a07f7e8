// Stand-in for okhttputils (com.zhy.http.okhttp): only the members this app calls.
package com.zhy.http.okhttp.request;

import android.os.Handler;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

	private final Request request;

	public RequestCall(Request request) {
		this.request = request;
	}

	public void execute(final StringCallback callback) {
		final Handler delivery = OkHttpUtils.getDelivery();
		OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(final Call call, final IOException e) {
				delivery.post(new Runnable() {
					@Override
					public void run() {
						// The id is fixed at 0 here; the library passes the id set with the
						// builder's id(), which is 0 if unset.
						callback.onError(call, e, 0);
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) {
				try {
					if (!response.isSuccessful()) {
						throw new IOException("HTTP " + response.code() + " " + request.url());
					}
					final String body = response.body().string();
					delivery.post(new Runnable() {
						@Override
						public void run() {
							callback.onResponse(body, 0);
						}
					});
				} catch (IOException e) {
					onFailure(call, e);
				} finally {
					response.close();
				}
			}
		});
	}
}
