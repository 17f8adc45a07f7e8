/*
 * Screen whose back arrow and tv_black control both lead to LoginActivity; it binds its own clicks
 * with findViewById instead of a view binding class.
 */
package com.lanvedex.fenxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanvedex.fenxiao.Base.BaseActivity;
import com.lanvedex.fenxiao.R;

public class WarningActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warning);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_black).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Either control starts LoginActivity and then finishes this screen, so pressing back from
        // login does not return here; the two cases differ only in which view was tapped.
        switch (view.getId()) {
            case R.id.back:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.tv_black:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }
}
