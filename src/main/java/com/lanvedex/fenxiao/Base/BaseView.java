/*
 * Lets a presenter show and hide a progress indicator on its view.
 */
package com.lanvedex.fenxiao.Base;

public interface BaseView {
    //显示进度条和隐藏进度条
    void showProgress();
    void hideProgress();
}
