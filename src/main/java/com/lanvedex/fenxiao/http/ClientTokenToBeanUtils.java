/*
 * Supplies the client token kept in Constant, first asking TokenUtils for a new one when the
 * stored token is empty or stale.
 */
package com.lanvedex.fenxiao.http;

import android.app.Activity;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientTokenToBeanUtils {

	private Activity activity;

	public ClientTokenToBeanUtils(Activity activity) {
		this.activity = activity;
	}

	private boolean isOverdue() {
		// Times are in seconds: with clientTokenTime 1000, a clock of 4001 gives 3001 > 3000 and
		// counts as overdue, while 4000 does not.
		return TextUtils.isEmpty(Constant.clientToken) || (System.currentTimeMillis() / 1000 - Constant.clientTokenTime > 3000);
	}

	public String getClientToken() {
		if (isOverdue()) {
			new TokenUtils(activity).getTokenFromServer(new TokenUtils.tokenSuccessListenter() {
				@Override
				public void tokenSuccess() {
				}

				@Override
				public void tokenFial() {
				}
			});
		}
		return Constant.clientToken;
	}

	public JSONObject getToken() {
		final JSONObject tParams = new JSONObject();
		if (isOverdue()) {
			new TokenUtils(activity).getTokenFromServer(new TokenUtils.tokenSuccessListenter() {
				@Override
				public void tokenSuccess() {
					putClientToken(tParams);
				}

				@Override
				public void tokenFial() {
				}
			});
		}
		// Runs whether the refresh succeeded, failed or was skipped, so the stored token is put in
		// any case; a second put from tokenSuccess just replaces the same key.
		putClientToken(tParams);
		return tParams;
	}

	private void putClientToken(JSONObject tParams) {
		try {
			tParams.put("clientToken", Constant.clientToken);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
