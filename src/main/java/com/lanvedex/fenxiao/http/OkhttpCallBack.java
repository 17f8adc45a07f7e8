/*
 * OkHttp callback that logs failures and, on a response, reads the whole body into the protected
 * result field before logging it.
 */
package com.lanvedex.fenxiao.http;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class OkhttpCallBack implements Callback {

	private Context context;
	private String TAG = "OkhttpCallBack";
	protected String result;

	public OkhttpCallBack(Context context) {
		this.context = context;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		Log.e(TAG, "onFailure " + e);
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		// A response body can be read only once, so code needing the text should use result rather
		// than the response.
		result = response.body().string();
		Log.e(TAG, "onResponse " + result);
	}
}
