/*
 * Holds app-wide detail-page type codes, payment fields, app-state codes and mutable session state
 * in static fields. TokenUtils writes clientToken and clientTokenTime together, and getUserToken
 * writes userToken, which getToken then reads.
 */
package com.lanvedex.fenxiao.http;

import com.lanvedex.fenxiao.Bean.UserInfo;

public class Constant {
    public static final String KE_FU_ID = "KEFU_ID_PLACEHOLDER";

    public static int ACTION_DETAIL = 5;
    public static int CAR_DETAIL=11;
    public static int SHOW_DETAIL = 6;
    //景点详情页
    public static int SCENERT_DETAIL = 1;
    //路线详情页
    public static int BUS_DETAIL = 2;
    //酒店详情页
    public static int HOTEL_DETAIL = 3;
    //导游详情页
    public static int GUIDE_DETAIL = 4;
    public static int PAY = 7;
    public static String orderId = null;
    public static String orderCode = null;
    public static String clientToken = null;
    /**
     * Epoch seconds of the last fetch, null before the first one; getToken unboxes it only after
     * an empty clientToken check, so a null token short-circuits before the subtraction.
     */
    public static Long clientTokenTime = null;
    public static String money = null;
    public static String score = null;
    public static String userToken = null;
    public static int paytype = -1;
    public static int WEIXINCODE = -1;
    public static int PAY_DETAILS = 1;
    public static UserInfo userinfo = null;
    public static String user_id = null;
    public static final int STATE_BACK_TO_FRONT = 1;
    public static final int STATE_FRONT_TO_BACK = 2;
    /**
     * 应用初始化
     */
    public static final int STATE_NORMAL = 0;

}
