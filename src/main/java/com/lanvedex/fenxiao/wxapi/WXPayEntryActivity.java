/*
 * Receives WeChat payment results and decides where the user goes next. onCreate and onNewIntent
 * each pass the current intent to the WeChat API, which calls back onReq or onResp on this
 * activity. For a pay response with code 0, the shared static Constant.paytype chooses between the
 * top-up screen and the payment-success screen. For any other code, a toast is shown, paytype is
 * reset to -1 and a dialog that cannot be cancelled stays up until the user taps it, which closes
 * the activity.
 */
package com.lanvedex.fenxiao.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.activity.ChongZhiActivity;
import com.lanvedex.fenxiao.activity.PayforSuccessActivity;
import com.lanvedex.fenxiao.http.Constant;
import com.lanvedex.fenxiao.wx.WXConstants;

/**
 * 重要：必须保证包名是wxapi,这样才可以收到消息 保证签名跟自己应用一致,否则回调出错
 * 
 * 如果支付成功则跳转 否则提示支付失败
 */

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String tag = "WXPayEntryActivity";
	
	private IWXAPI api;
	
	private String TAG = "WXPayEntryActivity";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e(TAG, "阿里啦啦啦啦啦啦啦啦阿拉啦啦啦啦啦啦啦啦");

		// handleIntent reads the launching intent and dispatches any WeChat request or response to
		// this activity's callbacks.
		api = WXAPIFactory.createWXAPI(this, WXConstants.appId);
		api.handleIntent(getIntent(), this);
		
		init();
	
	}
	

	/**
	 * 当微信客户端拉起当前应用或者从当前应用切回前台时会被触发，
	 * 在当前Activity中需要在onNewIntent(Intent)函数中，
	 * 调用IWXAPI的handleIntent函数并传入您实现的IWXAPIEventHandler来接收微信请求和响应。
	 * */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent pointing at the newest WeChat intent rather than the one the
		// activity started with.
		setIntent(intent);
		api.handleIntent(intent, this);
		init();
	}
	
	private void init(){
	}
	
	@Override
	public void onReq(BaseReq req) {
		Log.e(TAG, "WXPayResp, errCode = " + req);
	}
	@Override
	public void onResp(BaseResp resp) {
		Log.e(TAG, "WXPayResp, errCode = " + resp.errCode);
		// Only pay responses are handled; any other response type falls through the switch and
		// does nothing.
		switch (resp.getType()) {
		case ConstantsAPI.COMMAND_PAY_BY_WX:// 微信支付完成
			int resultStatus = resp.errCode;
			// If paytype matches neither PAY nor PAY_DETAILS, only the success toast is shown and
			// the activity stays open.
			if(resultStatus==0){
				Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
				Log.e(TAG, "微信回调成功"+ Constant.paytype);
				if (Constant.paytype == Constant.PAY) {// 支付/余额转入
					Log.e(TAG, "微信回调成功11111");
					Intent intent_pay = new Intent(WXPayEntryActivity.this,ChongZhiActivity.class);
					startActivity(intent_pay);
					finish();
				}
				if(Constant.paytype == Constant.PAY_DETAILS){
					Log.e(TAG, "微信回调成功22222");
					Intent intent = new Intent(WXPayEntryActivity.this,PayforSuccessActivity.class);
					startActivity(intent);
					finish();
				}
			}else{
				Log.e(TAG, resp.errCode+resp.errStr+resp.getType()+"----"+ Constant.paytype);
				
				// Code -2 gets the cancel toast; every other non-zero code is appended to the
				// failure message text.
				if(resultStatus==-2){
					Toast.makeText(WXPayEntryActivity.this, "用户已取消", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(WXPayEntryActivity.this, "支付失败，请联系客服" + resultStatus, Toast.LENGTH_SHORT).show();	
				}
				
				// The shared static pay type is reset to -1 before the dialog opens.
				Constant.paytype = -1;
				showPayFailedDialog();
			}
			break;
		}
	}


	private void showPayFailedDialog(){
		final Dialog dialog = new Dialog(this, R.style.NoTitleDialog);
		View convertview = LayoutInflater.from(this).inflate(
				R.layout.dialog_payfailed, null);
		TextView know = convertview.findViewById(R.id.know);
		know.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
				}
			});

		dialog.setContentView(convertview);
		// Back cannot dismiss the dialog; only tapping the know view closes both the dialog and
		// the activity.
		dialog.setCancelable(false);
		dialog.show();
	}
}
