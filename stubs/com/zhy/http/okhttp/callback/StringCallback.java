// Stand-in for okhttputils (com.zhy.http.okhttp): only the members this app calls.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

	public abstract void onError(Call call, Exception e, int id);

	public abstract void onResponse(String response, int id);
}
