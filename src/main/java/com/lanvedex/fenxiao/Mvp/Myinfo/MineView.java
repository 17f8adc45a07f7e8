/*
 * Extends UserView with one callback for a RongCloudyResult, so one view can receive both results.
 */
package com.lanvedex.fenxiao.Mvp.Myinfo;

import com.lanvedex.fenxiao.Bean.RongCloudyResult;

public interface MineView extends UserView {
    void getRongCloudyTokenSucess(RongCloudyResult result);
}
