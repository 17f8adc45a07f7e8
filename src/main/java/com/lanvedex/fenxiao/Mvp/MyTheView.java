/*
 * Callbacks MyThePrenster uses for order data, empty lists and offline failure.
 */
package com.lanvedex.fenxiao.Mvp;

import com.lanvedex.fenxiao.Base.BaseView;

public interface MyTheView  extends BaseView{
    void gettheSucess(String result);
    void gettheNone();
    void getthefial();
}
