/*
 * Callback for xUtils string requests that only writes each outcome (result, error, cancel,
 * finish) to the log at error level; a subclass can override just the events it handles.
 */
package com.lanvedex.fenxiao.http;

import android.content.Context;
import android.util.Log;

import org.xutils.common.Callback;

public class CommonCallbackAdapter implements Callback.CommonCallback<String> {

	private Context context;
	private String TAG = "CommonCallbackAdapter";

	public CommonCallbackAdapter(Context context) {
		this.context = context;
	}

	@Override
	public void onSuccess(String result) {
		Log.e(TAG, "onSuccess " + result);
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		Log.e(TAG, "onError " + ex);
	}

	@Override
	public void onCancelled(CancelledException cex) {
		Log.e(TAG, "onCancelled " + cex);
	}

	@Override
	public void onFinished() {
		Log.e(TAG, "onFinished");
	}
}
