/*
 * Static WeChat values: the app id used to create and register the API, and a package value.
 */
package com.lanvedex.fenxiao.wx;

/**
 * 微信相关常量
 */

public class WXConstants {
	public static final String appId = "YOUR_WX_APP_ID";
	public static final String package_value = "Sign=WXPay";

}
