/*
 * Broadcast receiver that registers this app's WeChat app id each time it receives a broadcast.
 */
package com.lanvedex.fenxiao.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanvedex.fenxiao.wx.WXConstants;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// 将应用注册到微信
		final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		// The API above is created with a null app id, so the id is supplied here at registration.
		api.registerApp(WXConstants.appId);
	}
}
