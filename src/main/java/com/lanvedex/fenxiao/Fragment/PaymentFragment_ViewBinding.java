/*
 * Connects PaymentFragment's annotated fields and click method to views in its inflated layout,
 * and undoes that on unbind. The constructor looks up each required view by id, casts it and
 * stores it in the target's field. The orderTypeSelect view also gets a debouncing click listener
 * that calls onViewClicked(), and that view is kept so unbind can remove the listener. unbind
 * works once; a second call throws because target has already been cleared.
 */
package com.lanvedex.fenxiao.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.lanvedex.fenxiao.R;

public class PaymentFragment_ViewBinding implements Unbinder {
  private PaymentFragment target;

  private View view2131296468;

  @UiThread
  public PaymentFragment_ViewBinding(final PaymentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the message names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.orderTypeSelect, "field 'mOrderTypeSelect' and method 'onViewClicked'");
    target.mOrderTypeSelect = Utils.castView(view, R.id.orderTypeSelect, "field 'mOrderTypeSelect'", AppCompatTextView.class);
    view2131296468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvpay1 = Utils.findRequiredViewAsType(source, R.id.tvpay_1, "field 'mTvpay1'", AppCompatTextView.class);
    target.mTvpay2 = Utils.findRequiredViewAsType(source, R.id.tvpay_2, "field 'mTvpay2'", AppCompatTextView.class);
    target.mTvpay3 = Utils.findRequiredViewAsType(source, R.id.tvpay_3, "field 'mTvpay3'", AppCompatTextView.class);
    target.mRvPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'mRvPay'", RecyclerView.class);
    target.mPullPay = Utils.findRequiredViewAsType(source, R.id.pull_pay, "field 'mPullPay'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentFragment target = this.target;
    // A second unbind finds target null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderTypeSelect = null;
    target.mTvpay1 = null;
    target.mTvpay2 = null;
    target.mTvpay3 = null;
    target.mRvPay = null;
    target.mPullPay = null;

    // Removing the listener stops a late click from calling onViewClicked() on a fragment whose
    // fields are now null.
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
  }
}
