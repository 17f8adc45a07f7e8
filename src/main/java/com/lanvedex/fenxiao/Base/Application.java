/*
 * Process-wide setup run once at app start: it prepares the image loader, the xUtils runtime,
 * WeChat registration, crash reporting and a shared OkHttp client with 10-second connect and read
 * timeouts. It also keeps the application context in a static field for code that has no Context
 * of its own.
 */
package com.lanvedex.fenxiao.Base;

import android.content.Context;
import android.graphics.Typeface;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.tencent.bugly.Bugly;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.xutils.x;

public class Application extends android.app.Application {

	protected static Application mApplication = null;

	public static Application getInstance() {
		return mApplication;
	}

	private Typeface iconTypeFace;

	@Override
	public void onCreate() {
		super.onCreate();
		initImageLoader();
		x.Ext.init(this);
		WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true).registerApp("YOUR_WX_APP_ID");
		// getContext() returns null until this line has run, so it must not be relied on before
		// onCreate.
		mContext = getApplicationContext();
		Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

		//设置okhttp属性
		OkHttpClient okHttpClient = new OkHttpClient.Builder()
				.connectTimeout(10000L, TimeUnit.MILLISECONDS)
				.readTimeout(10000L, TimeUnit.MILLISECONDS)
				.build();

		OkHttpUtils.initClient(okHttpClient);

	}

	private void registerToWX(){
	}
	private static Context mContext;
	public static Context getContext(){
		return mContext;
	}

	//初始化ImageLoader
	private void initImageLoader() {
		// The downloader uses 60*1000 = 60000 ms for both connect and read timeouts. ImageLoader
		// must be initialised like this before any display call.
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this).imageDownloader(
				new BaseImageDownloader(this, 60*1000, 60*1000)).build();
		ImageLoader.getInstance().init(configuration);
	}
}
