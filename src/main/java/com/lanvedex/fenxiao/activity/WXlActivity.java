/*
 * Shows a withdrawal amount passed in the "Money" extra and closes when either the back arrow or
 * tv_black is tapped.
 */
package com.lanvedex.fenxiao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvedex.fenxiao.Base.BaseActivity;
import com.lanvedex.fenxiao.R;

public class WXlActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.tv_black)
    TextView mTvBlack;
    @BindView(R.id.tv_money)
    TextView mTvMoney;

private  String Money ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxwithdrawal);
        ButterKnife.bind(this);
        Money = getIntent().getStringExtra("Money");
        // The extra is inserted as text without parsing: "12.50" shows as ￥12.50元, and a missing
        // extra shows ￥null元.
        mTvMoney.setText("￥"+Money+"元");
    }

    @OnClick({R.id.back, R.id.tv_black})
    public void onViewClicked(View view) {
        // Both cases only finish, returning to the screen below this one in the back stack.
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
