/*
 * Gets a client token from the server's "/Token" endpoint with a client-credentials grant, sending
 * the ID and secret as an HTTP Basic header. On success it stores the token and its fetch time in
 * Constant before notifying the listener, so the listener reads the new value. On error it reports
 * failure and may start MainActivity.
 */
package com.lanvedex.fenxiao.http;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import com.lanvedex.fenxiao.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * xutils获取token
 */
public class TokenUtils {



	private Context context;
	public TokenUtils(Context context) {
		this.context = context;
	}
	public void getTokenFromServer(final tokenSuccessListenter tokenSuccessListenter)
	{
		String clientID="CLIENT_ID_PLACEHOLDER",
		clientSecret="CLIENT_SECRET_PLACEHOLDER";
		String authorization = clientID + ":" + clientSecret;
		// Base64.DEFAULT ends the output with a newline, which the trim below removes so the
		// header value is a single line.
		authorization = Base64.encodeToString(authorization.getBytes(), Base64.DEFAULT);
		authorization=authorization.trim();
		RequestParams params = new RequestParams(SrvUrl.server_api_url+"/Token");
		params.addHeader("Content-Type", "application/x-www-form-urlencoded");
		params.addHeader("authorization", "Basic " + authorization);
		params.addBodyParameter("grant_type", "client_credentials");
		// One retry and a 30-second connect timeout.
		params.setMaxRetryCount(1);
		params.setConnectTimeout(30*1000);
		x.http().post(params,new CommonCallbackAdapter(context) {
			@Override
			public void onSuccess(String s) {
				Log.e("TAG","工具类");
				JSONObject resultData = null;
				try {
					resultData = new JSONObject(s);
					String access_token = resultData.getString("access_token");
					Log.e("TAG","为Token赋值");
					Constant.clientToken = access_token;
					// Stored in seconds to match the 3000-second age check in getToken.
					Constant.clientTokenTime = System.currentTimeMillis() / 1000;
					tokenSuccessListenter.tokenSuccess();
					// Read after the listener has run, so a reply without "expires_in" throws only
					// after the token is already stored and reported.
					resultData.getString("expires_in");
				}catch (JSONException e1) {
					e1.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
				super.onError(throwable, isOnCallback);
				Log.e("TAG","       Tokenutils    获取token超时     "+throwable);
				tokenSuccessListenter.tokenFial();
				Intent intent = new Intent();
				intent.setClassName("com.lanvedex.fenxiao","com.lanvedex.fenxiao.MainActivity");
				// MainActivity is started only when the explicit component cannot be resolved.
				if (intent.resolveActivity(context.getPackageManager()) == null) {
					Log.e("TAG","2不存在开启");
					context.startActivity(new Intent(context, MainActivity.class));

				}
			}
		});
	}

	/**
	 * Callbacks for the result of getTokenFromServer.
	 */
	public  interface tokenSuccessListenter{
		public void tokenSuccess();
		public void tokenFial();
	}

}
