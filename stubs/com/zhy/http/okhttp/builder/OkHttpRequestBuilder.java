// Stand-in for okhttputils (com.zhy.http.okhttp): only the members this app calls.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

	protected String url;
	protected Map<String, String> params = new LinkedHashMap<>();

	@SuppressWarnings("unchecked")
	public T url(String url) {
		this.url = url;
		return (T) this;
	}

	@SuppressWarnings("unchecked")
	public T addParams(String key, String val) {
		params.put(key, val);
		return (T) this;
	}

	@SuppressWarnings("unchecked")
	public T params(Map<String, String> params) {
		// Merges into any params already added, whereas the library's params() replaces the map.
		this.params.putAll(params);
		return (T) this;
	}

	public abstract RequestCall build();
}
