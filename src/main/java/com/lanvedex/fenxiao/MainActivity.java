/*
 * Main tab screen in which radio buttons switch between the home, dialog and me fragments in one
 * container. The home fragment is placed with replace at creation, and the other tabs are created
 * and added on their first click. Each later click hides every existing fragment and shows the
 * chosen one, so fragments keep their state. Back is handled here: a first press shows a toast,
 * and a second press within two seconds goes to the home screen and finishes the activity.
 */
package com.lanvedex.fenxiao;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvedex.fenxiao.Base.BaseActivity;
import com.lanvedex.fenxiao.Fragment.HomeUtionFragment;
import com.lanvedex.fenxiao.Fragment.MeFragment;
import com.lanvedex.fenxiao.Fragment.TheFragment;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.fc_rg)
    RadioGroup mFcRg;
    @BindView(R.id.rb_activity_main_home)
    RadioButton rbActivityMainHome;
    @BindView(R.id.rb_activity_main_dialog)
    RadioButton rbActivityMainDialog;
    @BindView(R.id.rb_activity_main_address)
    RadioButton rbActivityMainAddress;
    @BindView(R.id.rb_activity_main_me)
    RadioButton rbActivityMainMe;

    /**
     * Each tab fragment is null until first shown; onClick and hideFragment treat null as not yet
     * added.
     */
    private HomeUtionFragment mHomeFragment;
    private TheFragment mTheFragment;
    private MeFragment mMeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        rbActivityMainHome.setOnClickListener(this);
        rbActivityMainDialog.setOnClickListener(this);
        rbActivityMainMe.setOnClickListener(this);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Keeping this instance means a later home-tab click shows it instead of adding a second
        // copy.
        mHomeFragment=new HomeUtionFragment();
        transaction.replace(R.id.activity_main_template,mHomeFragment);
        transaction.commit();

    }

    @Override
    public void onClick(View v) {
        FragmentManager manager=getSupportFragmentManager();
        FragmentTransaction transaction=manager.beginTransaction();
        // Every case hides all tabs first, then adds the chosen fragment the first time or shows
        // the existing one.
        switch (v.getId()){
            case R.id.rb_activity_main_home:
                hideFragment(transaction);
                if(mHomeFragment==null){
                    mHomeFragment = new HomeUtionFragment();
                    transaction.add(R.id.activity_main_template,mHomeFragment);
                }else {
                    transaction.show(mHomeFragment);
                }
                break;
            case R.id.rb_activity_main_dialog:
                hideFragment(transaction);
                if(mTheFragment==null){
                    mTheFragment = new TheFragment();
                    transaction.add(R.id.activity_main_template,mTheFragment);
                }else {
                    transaction.show(mTheFragment);
                }
                break;
            case R.id.rb_activity_main_me:
                hideFragment(transaction);
                if(mMeFragment==null){
                    mMeFragment = new MeFragment();
                    transaction.add(R.id.activity_main_template,mMeFragment);
                }else {
                    transaction.show(mMeFragment);
                }
                break;
        }
        transaction.commit();
    }

    /**
     * Null checks skip tabs never opened; hide keeps a fragment attached, so its views and state
     * survive switching.
     */
    private void hideFragment(FragmentTransaction transaction){
        if(mHomeFragment!=null){
            transaction.hide(mHomeFragment);
        }
        if(mTheFragment!=null){
            transaction.hide(mTheFragment);
        }
        if(mMeFragment!=null){
            transaction.hide(mMeFragment);
        }
    }
    private static boolean mBackKeyPressed = false;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always falls outside the 2-second window.
     */
    long exitTime = 0;
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean flag = false;

        // Back events never reach super, so the default back handling does not run. Only
        // ACTION_DOWN with repeat count 0 is acted on, which ignores key-up and auto-repeat.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                // Example: presses at 10000 ms and 11500 ms. The first shows the toast and sets
                // exitTime to 10000; the second sees 1500 <= 2000 and exits. A second press at
                // 12500 ms would show the toast again instead.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序",
                            Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
// 返回桌面操作
					Intent intent = new Intent(Intent.ACTION_MAIN);
					// The home intent brings up the launcher before finish() closes this activity.
					intent.addCategory(Intent.CATEGORY_HOME);
					startActivity(intent);
                    finish();

                }
            }
        } else {
            flag = super.dispatchKeyEvent(event);
        }
        return flag;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("执行 onDestroy()");
        Log.e("TAG","执行 onDestroy()");

    }
}
