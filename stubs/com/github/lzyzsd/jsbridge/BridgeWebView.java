// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge): only the members this app calls.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

	private final Map<String, BridgeHandler> handlers = new HashMap<>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public BridgeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		addJavascriptInterface(this, "AndroidBridge");
	}

	public void registerHandler(String handlerName, BridgeHandler handler) {
		handlers.put(handlerName, handler);
	}

	/**
	 * Here JavaScript calls this method to reach Java and gets its answer back through
	 * onBridgeCallBack. In the library, callHandler goes the other way: Java calls a JavaScript
	 * handler.
	 */
	@JavascriptInterface
	public void callHandler(final String handlerName, final String data, final String callbackId) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				BridgeHandler handler = handlers.get(handlerName);
				if (handler == null) {
					return;
				}
				handler.handler(data, new CallBackFunction() {
					@Override
					public void onCallBack(String answer) {
						evaluateJavascript("onBridgeCallBack(" + JSONObject.quote(callbackId) + ","
								+ JSONObject.quote(answer) + ")", null);
					}
				});
			}
		});
	}
}
