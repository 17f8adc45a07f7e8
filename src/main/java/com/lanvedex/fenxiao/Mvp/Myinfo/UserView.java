/*
 * Single-callback interface through which MyFragmentPrenster delivers a parsed UserInfoResult.
 * MineView extends it.
 */
package com.lanvedex.fenxiao.Mvp.Myinfo;

import com.lanvedex.fenxiao.Bean.UserInfoResult;

public interface UserView {
    void getUserInfo(UserInfoResult result);
}
