/*
 * Opens the ticket list page in the bridge WebView with the title bar visible and its right action
 * and back1 control hidden; no bridge handlers are registered.
 */
package com.lanvedex.fenxiao.web;

import android.os.Bundle;
import android.view.View;

import com.lanvedex.fenxiao.Base.BaseH5Activity;
import com.lanvedex.fenxiao.http.SrvUrl;

public class ProblemActivity extends BaseH5Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.GONE);
        back1.setVisibility(View.GONE);

        bridgeWebview.loadUrl(SrvUrl.bill_ticket + "ticket_list.html");   // 在oncreat 里面加载

    }
}
