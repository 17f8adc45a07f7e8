package com.lanvedex.fenxiao.http;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.lanvedex.fenxiao.activity.LoginActivity;
import com.lanvedex.fenxiao.utils.SPUtils;
import com.lanvedex.fenxiao.utils.TimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenToBeanUtils {

	private Activity activity;
	private String clientToken;
	private String TAG = "TokenToBeanUtils";

	public TokenToBeanUtils() {
	}

	public TokenToBeanUtils(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Returns null after login has expired. In that case it has already cleared all preferences
	 * and opened the login screen. Otherwise it returns the stored token, which is "" rather than
	 * null when none was saved.
	 */
	public String getUserToken() {
		long time = new TimeUtils(activity).getTime();
		String userToken = null;
		//获取登录的时间与系统时间做比较
		long TokenTime = SPUtils.getLong(activity, "time", 1L);
		Log.e("sss","当前时间："+time+"登录时间:"+TokenTime);
		if(time>TokenTime){
			// Clears every stored preference, not just the token.
			SPUtils.clear(activity);
			activity.startActivity(new Intent(activity,LoginActivity.class));
			Log.e("sss","走的if");
		}else {
			Log.e("sss","走的else");
			userToken = SPUtils.getString(activity, "userToken", "");
			Constant.userToken = userToken;
		}


		return userToken;

	}

	/**
	 * Builds the request JSON with clientToken and userToken. The client token is refreshed when
	 * it is empty or older than 3000 seconds (50 minutes); until the new one arrives, the one held
	 * (still within its expires_in) goes in, so only an empty one leaves clientToken out.
	 */
	public JSONObject getToken()
	{
		JSONObject tParams = new JSONObject();
		// Relies on clientTokenTime being set whenever clientToken is, because unboxing a null
		// Long would throw here.
		if(TextUtils.isEmpty(Constant.clientToken)|| (System.currentTimeMillis() / 1000 - Constant.clientTokenTime > 3000))
		{

			// The fetch is asynchronous; the token it stores serves the next call.
			new TokenUtils(activity).getTokenFromServer(new TokenUtils.tokenSuccessListenter() {
				@Override
				public void tokenSuccess() {
					try {
						tParams.put("clientToken", Constant.clientToken);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					clientToken = Constant.clientToken;
				}

				@Override
				public void tokenFial() {

				}
			});
		}
		clientToken = Constant.clientToken;
		try {
			tParams.put("clientToken", Constant.clientToken);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reads Constant.userToken, which getUserToken fills. If it is empty, the method opens
		// login, finishes the activity and returns null.
		if (TextUtils.isEmpty(Constant.userToken)) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
			activity.finish();
			Log.e(TAG, "返回空222");
			return null;
		}else {
			try {
				tParams.put("userToken", Constant.userToken);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return tParams;
	}
}
