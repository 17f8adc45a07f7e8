package com.lanvedex.fenxiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvedex.fenxiao.R;

/**
 * Binds PayforSuccessActivity's views and its three click handlers.
 */
public class PayforSuccessActivity_ViewBinding implements Unbinder {
  private PayforSuccessActivity target;

  private View backView;

  private View tvDingdanView;

  private View tvBrowseView;

  @UiThread
  public PayforSuccessActivity_ViewBinding(PayforSuccessActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayforSuccessActivity_ViewBinding(final PayforSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    backView = view;
    // Debouncing drops a repeat tap that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dingdan, "field 'mTvDingdan' and method 'onViewClicked'");
    target.mTvDingdan = Utils.castView(view, R.id.tv_dingdan, "field 'mTvDingdan'", TextView.class);
    tvDingdanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
    target.mOrderTypeSelect = Utils.findRequiredViewAsType(source, R.id.orderTypeSelect, "field 'mOrderTypeSelect'", AppCompatTextView.class);
    target.mRvPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'mRvPay'", RecyclerView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_browse, "field 'mTvBrowse' and method 'onViewClicked'");
    target.mTvBrowse = Utils.castView(view, R.id.tv_browse, "field 'mTvBrowse'", TextView.class);
    tvBrowseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayforSuccessActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTvDingdan = null;
    target.mTv1 = null;
    target.mOrderTypeSelect = null;
    target.mRvPay = null;
    target.mImage = null;
    target.mTvBrowse = null;

    // Removing the listeners drops their references back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    tvDingdanView.setOnClickListener(null);
    tvDingdanView = null;
    tvBrowseView.setOnClickListener(null);
    tvBrowseView = null;
  }
}
