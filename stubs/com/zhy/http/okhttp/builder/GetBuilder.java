// Stand-in for okhttputils (com.zhy.http.okhttp): only the members this app calls.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

	@Override
	public RequestCall build() {
		HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			builder.addQueryParameter(param.getKey(), param.getValue());
		}
		return new RequestCall(new Request.Builder().url(builder.build()).get().build());
	}
}
