// Stand-in for okhttputils (com.zhy.http.okhttp): only the members this app calls.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

	@Override
	public RequestCall build() {
		FormBody.Builder form = new FormBody.Builder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			form.add(param.getKey(), param.getValue());
		}
		return new RequestCall(new Request.Builder().url(url).post(form.build()).build());
	}
}
