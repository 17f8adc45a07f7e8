/*
 * Keeps the base addresses that request code joins with endpoint paths. Whether a base ends in a
 * slash fixes how callers append to it: server_api_url has none, so "/Token" and
 * "/user/getUserinfo" carry their own. bill_ution ends in one, so "reflect" is added bare. The
 * fields are non-final statics and can be reassigned at runtime.
 */
package com.lanvedex.fenxiao.http;

public class SrvUrl {

    /**
     * 线上API（正式版）
     */
    public static String server_api_url = "https://datacenter.tourism.example/api4";//API首地址
    public static String base_url 	= "https://apps.tourism.example/api/";//首页
    public static String base_url1 	= "https://hs.tourism.example/api/";
    public static String base_url_bus = "https://ts.tourism.example/api/";//散客
    public static String base_url_car = "https://driver.tourism.example/api/Car/";//叫车
    public static String base_url_car1 = "https://driver.tourism.example/api4/Car/";//叫车2
    public static String base_url_guide = "https://gs.tourism.example/api/guider/";//导游
    /**
     * Same host as imageUrl1; the two differ only by the trailing slash, so pick the one matching
     * how the image path begins.
     */
    public static String imageUrl = "https://apps.tourism.example/";//图片首地址
    public static String imageUrl1 = "https://apps.tourism.example";//图片首地址
    public static String server_imageUrl = "https://datacenter.tourism.example";
    public static String webUrl = "https://wx.tourism.example/4.0/";
    public static String share_url = "http://m.tourism.example/html/";

    public static String hotel_photoserver = "https://hs.tourism.example/";
    public static String home_photoserver = "http://datacenter.tourism.example";
    public static String home_ution = "https://apps.tourism.example/apifx/home/";
    public static String the_ution = "https://datacenter.tourism.example/apifx/Order/";

    public static String bill_ution = "https://datacenter.tourism.example/apifx/User/";
    public static String bill_ticket = "https://wx.tourism.example/fenxiao/";
    public static String bill_image = "http://datacenter.tourism.example";
    public static String bill_WeiXIn = "https://datacenter.tourism.example/apifx/Wxlogin/";
    /**
     * A complete endpoint rather than a base, so it is used without a path appended.
     */
    public static String subsidiary = "https://datacenter.tourism.example/apifx/User/amountLog";
}
