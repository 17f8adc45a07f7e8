/*
 * Static FAQ page: it sets the title bar text and loads wenti.html from the shared base URL,
 * registering no bridge handlers.
 */
package com.lanvedex.fenxiao.web;

import android.os.Bundle;
import android.view.View;

import com.lanvedex.fenxiao.Base.BaseH5Activity;
import com.lanvedex.fenxiao.http.SrvUrl;

/**
 * 问题
 */
public class WenTiActivity extends BaseH5Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.GONE);
        back1.setVisibility(View.GONE);
        titleText.setText("常见问题");
        bridgeWebview.loadUrl(SrvUrl.bill_ticket+"wenti.html");
    }
}
