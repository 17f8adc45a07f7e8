/*
 * Hosts a bridged web page and registers JavaScript bridge handlers through which the page can set
 * the title bar, request a stored token, show toasts, read device info, open the dialer, open
 * MainActivity with a location, and pass share text. Handlers write into the public fields
 * titleStr, id, description and shareTitle, so other code can read what the page last sent. Tokens
 * are returned only when the loaded page has the same origin as SrvUrl.bill_ticket, as checked by
 * isBillTicketPage. Back presses and both back icons first step back through web history and only
 * leave the screen when there is none.
 */
package com.lanvedex.fenxiao.Base;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.lanvedex.fenxiao.MainActivity;
import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.View.FoundWebView;
import com.lanvedex.fenxiao.http.ClientTokenToBeanUtils;
import com.lanvedex.fenxiao.http.SrvUrl;
import com.lanvedex.fenxiao.http.TokenToBeanUtils;
import com.lanvedex.fenxiao.utils.SystemUtil;
import com.lanvedex.fenxiao.utils.T;
import com.lanvedex.fenxiao.utils.VersionUtils;
import com.lanvedex.fenxiao.utils.WebViewUtils;
import com.lanvedex.fenxiao.utils.getGsonUtlis;

import org.json.JSONException;
import org.json.JSONObject;

/*
* h5页面的Activity
* */
public class BaseH5Activity extends BaseActivity {

	public FoundWebView bridgeWebview;
	private BaseH5Activity activity;
	public View title;
	public ImageView back1;
	public TextView titleText;
	public ImageView back,titleRight;

	public String description,shareTitle;
	public String titleStr;
	public String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_webview);
		activity = this;

		title = findViewById(R.id.title);
		back1 = findViewById(R.id.back1);

		bridgeWebview = findViewById(R.id.bridge_webview);
		ProgressBar pbProgress = findViewById(R.id.pb_progress);

		back = findViewById(R.id.back);
		titleText = findViewById(R.id.title_text);
		titleRight = findViewById(R.id.titleRight);

		WebViewUtils webViewUtils = new WebViewUtils(this, bridgeWebview);
		webViewUtils.initWebView();
		webViewUtils.initProgress(pbProgress);
		// Passing true also clears disk-cached files, so each opening of this screen loads page
		// resources again.
		bridgeWebview.clearCache(true);

		back1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishActivity();
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishActivity();
			}
		});

		bridgeWebview.registerHandler("testJavascriptCallObjcHandler", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				//前端可能传递一个标题（title）
				Log.e("TAG", "test指定Handler接收来自web的数据：" + data);
				// This is a plain substring test: any payload containing the text "title" goes to
				// initTitle, which expects JSON with title and id keys.
				if(data.contains("title")){
					initTitle(data);
				}
				JSONObject token = new ClientTokenToBeanUtils(activity).getToken();
				Log.e("TAG", "tokentokentokentokentoken " + (token != null));
				// The client token is sent only if one is stored and the current page passes the
				// origin check; otherwise the callback is never invoked and the page gets no
				// reply.
				if (token != null && isBillTicketPage()) {
					Log.e("TAG", "测试text的数据 进来了 ");
					function.onCallBack(new ClientTokenToBeanUtils(activity).getToken().toString());
				}
			}

		});


		//手册里面的
		bridgeWebview.registerHandler("bookJavascriptCallObjcHandler", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				Log.e("TAG", "book指定Handler接收来自web的数据：" + data);
				// Unlike the test handler, this calls initTitle for every payload; data that is
				// not JSON or lacks the keys only logs a JSONException.
				initTitle(data);
				// This handler uses the TokenToBeanUtils token rather than the client token, under
				// the same origin check.
				if (isBillTicketPage() && new TokenToBeanUtils(activity).getToken() != null) {
					function.onCallBack(new TokenToBeanUtils(activity).getToken().toString());
					Log.e("TAG", "走的第一个lalala");
				}
			}

		});

		//显示的信息
		bridgeWebview.registerHandler("showJavascriptCallObjcHandler", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				T.showToastShort(data);
			}

		});

		//手机系统的信息
		bridgeWebview.registerHandler("phoneSystemJavascriptCallObjcHandler", new BridgeHandler() {

			@RequiresApi(api = Build.VERSION_CODES.O)
			@Override
			public void handler(String data, CallBackFunction function) {
				// Replies with a single readable string built from device brand, model, OS
				// version, language and the app version name.
				function.onCallBack("Android设备手机厂商：" + SystemUtil.getDeviceBrand() + " 手机型号：" + SystemUtil.getSystemModel() + " 系统版本号：" + SystemUtil.getSystemVersion() + " 系统语言：" + SystemUtil.getSystemLanguage()+"APP版本号："+VersionUtils.getVersionName(BaseH5Activity.this));
			}

		});
		//打电话拨号界面
		bridgeWebview.registerHandler("callJavascriptCallObjcHandler", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				Intent intent = new Intent(Intent.ACTION_DIAL);
				// The payload is taken as the phone number; ACTION_DIAL opens the dialer with it
				// filled in and does not place the call.
				Uri datas = Uri.parse("tel:" + data);
				intent.setData(datas);
				startActivity(intent);
			}

		});

		bridgeWebview.registerHandler("guideJavascriptCallObjcHandler", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				Log.e("TAG", "指定Handler接收来自web的数据地图：" + data);
				// The JSON payload becomes a WebLocationReslut that is passed to MainActivity as
				// the Intent extra "data".
				WebLocationReslut webLocationReslut = getGsonUtlis.getGson().fromJson(data,WebLocationReslut.class);
				Intent intent = new Intent(activity, MainActivity.class);
				intent.putExtra("data",webLocationReslut);
				startActivity(intent);

			}

		});

		bridgeWebview.registerHandler("shareContentJavascriptCallObjcHandler", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				try {
					// Expects string keys intro and shareTitle. If shareTitle is missing,
					// description is already updated while shareTitle keeps its old value; if
					// intro is missing, neither changes.
					JSONObject jsonObject = new JSONObject(data);
					description = jsonObject.getString("intro");
					shareTitle = jsonObject.getString("shareTitle");
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		});
		setScrollListener();

	}

	private void initTitle(String data) {
		try {
			// The title is shown before id is read, so a payload with a title but no id still
			// updates the title bar while id keeps its previous value.
			titleStr = new JSONObject(data).getString("title");
			Log.e("TAG","初始化标题"+titleStr+data);
			titleText.setText(titleStr);
			id = new JSONObject(data).getString("id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/*
     *
     * 监听滚动时候的
     * */
	public void setScrollListener() {
		bridgeWebview.setOnCustomScroolChangeListener(new FoundWebView.ScrollInterface() {
			@Override
			public void onSChanged(int l, int t, int oldl, int oldt) {
			}
		});

	}


	/** Whether the page in the web view has the origin (scheme, host, port) of SrvUrl.bill_ticket. */
	protected boolean isBillTicketPage() {
		String current = bridgeWebview.getUrl();
		if (current == null) {
			return false;
		}
		Uri page = Uri.parse(current);
		Uri base = Uri.parse(SrvUrl.bill_ticket);
		return TextUtils.equals(page.getScheme(), base.getScheme())
				&& page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
				&& page.getPort() == base.getPort();
	}

	private void finishActivity() {
		// Both back icons share this path: step back in web history if possible, otherwise hand
		// off to finishedActivity().
		if (bridgeWebview.canGoBack()) {
			bridgeWebview.goBack();
		} else {
			finishedActivity();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		Log.e("TAG", "dispatchKeyEvent");

		// The back key is consumed only while web history exists; otherwise the event goes on to
		// the default dispatch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && bridgeWebview.canGoBack()) {
			bridgeWebview.goBack();
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}

	}
}
