/*
 * Confirmation screen whose back arrow and tv_black text both start a fresh LoginActivity and
 * finish this screen.
 */
package com.lanvedex.fenxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvedex.fenxiao.Base.BaseActivity;
import com.lanvedex.fenxiao.R;

public class SuccessFulActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.tv_black)
    TextView mTvBlack;

    String tag;
    private long time = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_ful);
        ButterKnife.bind(this);
        tag = getIntent().getStringExtra("tag");
    }

    @OnClick({R.id.back, R.id.tv_black})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both cases do the same thing, so either control leads back to login.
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
