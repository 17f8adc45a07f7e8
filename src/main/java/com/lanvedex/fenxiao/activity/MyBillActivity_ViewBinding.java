/*
 * Connects MyBillActivity's annotated fields to views in its layout, sends clicks on four of those
 * views to onViewClicked, and undoes all of this in unbind. The constructor looks up each view by
 * id under the source view, and the lookup fails if a view is missing or has the wrong type. The
 * four clickable views are kept in fields so that unbind can detach their listeners. unbind clears
 * target first, so a second call throws.
 */
package com.lanvedex.fenxiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvedex.fenxiao.R;

public class MyBillActivity_ViewBinding implements Unbinder {
  private MyBillActivity target;

  private View mBackView;

  private View mTvPaymentView;

  private View mTvWithdrawalView;

  private View mTvRecordsView;

  /**
   * Searches the window's decor view, so the content view must already be set; MyBillActivity
   * calls setContentView before ButterKnife.bind.
   */
  @UiThread
  public MyBillActivity_ViewBinding(MyBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBillActivity_ViewBinding(final MyBillActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method so that a failed lookup reports which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    mBackView = view;
    // The listener forwards taps to onViewClicked and filters out rapid repeated clicks, so a
    // quick double tap cannot commit two fragment transactions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mOrderTypeSelect = Utils.findRequiredViewAsType(source, R.id.orderTypeSelect, "field 'mOrderTypeSelect'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_Payment, "field 'mTvPayment' and method 'onViewClicked'");
    target.mTvPayment = Utils.castView(view, R.id.tv_Payment, "field 'mTvPayment'", AppCompatTextView.class);
    mTvPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlPayment = Utils.findRequiredViewAsType(source, R.id.ll_Payment, "field 'mLlPayment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "field 'mTvWithdrawal' and method 'onViewClicked'");
    target.mTvWithdrawal = Utils.castView(view, R.id.tv_withdrawal, "field 'mTvWithdrawal'", AppCompatTextView.class);
    mTvWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlWithdrawal = Utils.findRequiredViewAsType(source, R.id.ll_withdrawal, "field 'mLlWithdrawal'", LinearLayout.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", LinearLayout.class);
    target.mActivityMainTemplate = Utils.findRequiredViewAsType(source, R.id.activity_main_template, "field 'mActivityMainTemplate'", FrameLayout.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvEarnings = Utils.findRequiredViewAsType(source, R.id.tv_earnings, "field 'mTvEarnings'", TextView.class);
    target.mTvSpend = Utils.findRequiredViewAsType(source, R.id.tv_spend, "field 'mTvSpend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_records, "field 'mTvRecords' and method 'onViewClicked'");
    // Cast to TextView rather than AppCompatTextView to match the type of mTvRecords.
    target.mTvRecords = Utils.castView(view, R.id.tv_records, "field 'mTvRecords'", TextView.class);
    mTvRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlRecords = Utils.findRequiredViewAsType(source, R.id.ll_records, "field 'mLlRecords'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBillActivity target = this.target;
    // A null target means unbind has already run, so a second call fails here and not partway
    // through the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views.
    target.mBack = null;
    target.mOrderTypeSelect = null;
    target.mTvPayment = null;
    target.mLlPayment = null;
    target.mTvWithdrawal = null;
    target.mLlWithdrawal = null;
    target.mTab = null;
    target.mActivityMainTemplate = null;
    target.mTvAmount = null;
    target.mTvEarnings = null;
    target.mTvSpend = null;
    target.mTvRecords = null;
    target.mLlRecords = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // activity reachable.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mTvPaymentView.setOnClickListener(null);
    mTvPaymentView = null;
    mTvWithdrawalView.setOnClickListener(null);
    mTvWithdrawalView = null;
    mTvRecordsView.setOnClickListener(null);
    mTvRecordsView = null;
  }
}
