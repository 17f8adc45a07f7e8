package com.lanvedex.fenxiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvedex.fenxiao.R;

/**
 * Binds SuccessFulActivity's two controls to onViewClicked.
 */
public class SuccessFulActivity_ViewBinding implements Unbinder {
  private SuccessFulActivity target;

  private View backView;

  private View tvBlackView;

  @UiThread
  public SuccessFulActivity_ViewBinding(SuccessFulActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessFulActivity_ViewBinding(final SuccessFulActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.tv_black, "field 'mTvBlack' and method 'onViewClicked'");
    target.mTvBlack = Utils.castView(view, R.id.tv_black, "field 'mTvBlack'", TextView.class);
    tvBlackView = view;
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
    SuccessFulActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTvBlack = null;

    // Removing the listeners drops their references back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    tvBlackView.setOnClickListener(null);
    tvBlackView = null;
  }
}
