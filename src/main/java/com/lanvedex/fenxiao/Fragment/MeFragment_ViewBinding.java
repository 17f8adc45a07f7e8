/*
 * Built from the fragment and its root view, the constructor writes each found view into the
 * fragment's fields. It also keeps a private reference to every view that got a listener, because
 * unbind nulls the fragment's fields before it clears those listeners. tv_wenti gets a click
 * handler but no fragment field, so tvWentiView is the only reference to it. Call order is the
 * constructor, then a single unbind.
 */
package com.lanvedex.fenxiao.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvedex.fenxiao.R;

/**
 * Binds MeFragment's views and routes its eight clickable views to onViewClicked. unbind()
 * releases them.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; null marks the binding as released.
   */
  private MeFragment target;

  /**
   * These eight references mirror the views given listeners below and outlive the fragment's own
   * fields during unbind.
   */
  private View settingView;

  private View ivMeFaceView;

  private View btBalanceView;

  private View tvWithdrawalView;

  private View myCodeView;

  private View rrRelat1View;

  private View rrRelat2View;

  private View tvWentiView;

  /**
   * target is final so the anonymous listeners can capture it.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // Scratch variable that each listener-bearing view passes through before it is cast and
    // stored.
    View view;
    // Each lookup throws if the layout lacks the id or the view has another type.
    view = Utils.findRequiredView(source, R.id.setting, "field 'mSetting' and method 'onViewClicked'");
    // castView reuses the view already found, so the same instance becomes both mSetting and
    // settingView.
    target.mSetting = Utils.castView(view, R.id.setting, "field 'mSetting'", TextView.class);
    settingView = view;
    // Debouncing drops a repeat tap that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener forwards the tapped view, so onViewClicked can tell the eight views apart
        // only from that view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_me_face, "field 'mIvMeFace' and method 'onViewClicked'");
    target.mIvMeFace = Utils.castView(view, R.id.iv_me_face, "field 'mIvMeFace'", ImageView.class);
    ivMeFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without listeners go through findRequiredViewAsType, which finds and casts in one call
    // and keeps no private copy.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mMyline = Utils.findRequiredViewAsType(source, R.id.myline, "field 'mMyline'", LinearLayout.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_balance, "field 'mBtBalance' and method 'onViewClicked'");
    target.mBtBalance = Utils.castView(view, R.id.bt_balance, "field 'mBtBalance'", TextView.class);
    btBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "field 'mWithdrawal' and method 'onViewClicked'");
    target.mWithdrawal = Utils.castView(view, R.id.tv_withdrawal, "field 'mWithdrawal'", TextView.class);
    tvWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_code, "field 'mMyCode' and method 'onViewClicked'");
    target.mMyCode = Utils.castView(view, R.id.my_code, "field 'mMyCode'", LinearLayout.class);
    myCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // relat1 is only bound as a field, while RR_relat1, bound next, also gets a click listener.
    target.mRelat1 = Utils.findRequiredViewAsType(source, R.id.relat1, "field 'mRelat1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.RR_relat1, "field 'mRRelat1' and method 'onViewClicked'");
    target.mRRelat1 = Utils.castView(view, R.id.RR_relat1, "field 'mRRelat1'", RelativeLayout.class);
    rrRelat1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.RR_relat2, "field 'mRRelat2' and method 'onViewClicked'");
    target.mRRelat2 = Utils.castView(view, R.id.RR_relat2, "field 'mRRelat2'", RelativeLayout.class);
    rrRelat2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, so if tv_wenti is missing, the error mentions no
    // field.
    view = Utils.findRequiredView(source, R.id.tv_wenti, "method 'onViewClicked'");
    tvWentiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The CallSuper annotation requires a subclass that overrides unbind to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before anything else makes any later call fail the check above.
    this.target = null;

    // Fields without listeners are nulled too, so the fragment keeps none of the bound views.
    target.mSetting = null;
    target.mIvMeFace = null;
    target.mTvName = null;
    target.mMyline = null;
    target.mTvMoney = null;
    target.mBtBalance = null;
    target.mWithdrawal = null;
    target.mMyCode = null;
    target.mRelat1 = null;
    target.mRRelat1 = null;
    target.mRRelat2 = null;

    // Removing the listeners drops their references back to the fragment.
    settingView.setOnClickListener(null);
    // Each view loses its listener before its reference here is dropped, following the same order
    // in which the views were bound.
    settingView = null;
    ivMeFaceView.setOnClickListener(null);
    ivMeFaceView = null;
    btBalanceView.setOnClickListener(null);
    btBalanceView = null;
    tvWithdrawalView.setOnClickListener(null);
    tvWithdrawalView = null;
    myCodeView.setOnClickListener(null);
    myCodeView = null;
    rrRelat1View.setOnClickListener(null);
    rrRelat1View = null;
    rrRelat2View.setOnClickListener(null);
    rrRelat2View = null;
    tvWentiView.setOnClickListener(null);
    // tv_wenti is detached last, because only this binding held it.
    tvWentiView = null;
  }
}
