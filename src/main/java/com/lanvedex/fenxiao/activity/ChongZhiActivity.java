/*
 * Shows a screen with the shared Constant.money amount and closes when either the back view or the
 * tv_black view is tapped.
 */
package com.lanvedex.fenxiao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvedex.fenxiao.Base.BaseActivity;
import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.http.Constant;

public class ChongZhiActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chong_zhi);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_black).setOnClickListener(this);
        mTvMoney = findViewById(R.id.tv_money);
        // Constant.money is read only once, at creation, so a later change to it is not shown; a
        // value of 50 shows as ￥50元.
        mTvMoney.setText("￥" + Constant.money + "元");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_black:
                finish();
                break;
        }
    }
}
