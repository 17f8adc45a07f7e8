/*
 * Binds WithdrawalFragment's label, count, total, list and pull-to-refresh views from its layout,
 * and forwards debounced clicks on the month label to the fragment's no-argument onViewClicked.
 * unbind clears these five fields once, detaches the label's listener through the view kept here,
 * and throws if it is called again.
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

public class WithdrawalFragment_ViewBinding implements Unbinder {
  private WithdrawalFragment target;

  private View tvwit1View;

  @UiThread
  public WithdrawalFragment_ViewBinding(final WithdrawalFragment target, View source) {
    this.target = target;

    View view;
    // The label is both a field and a click target. It is looked up untyped, cast for the field,
    // and kept as tvwit1View so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.tvwit_1, "field 'mTvwit1' and method 'onViewClicked'");
    target.mTvwit1 = Utils.castView(view, R.id.tvwit_1, "field 'mTvwit1'", AppCompatTextView.class);
    tvwit1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on because the fragment's handler takes no arguments.
        target.onViewClicked();
      }
    });
    target.mTvwit2 = Utils.findRequiredViewAsType(source, R.id.tvwit_2, "field 'mTvwit2'", AppCompatTextView.class);
    target.mTvwit3 = Utils.findRequiredViewAsType(source, R.id.tvwit_3, "field 'mTvwit3'", AppCompatTextView.class);
    target.mRvWit = Utils.findRequiredViewAsType(source, R.id.rv_wit, "field 'mRvWit'", RecyclerView.class);
    target.mPullWit = Utils.findRequiredViewAsType(source, R.id.pull_wit, "field 'mPullWit'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvwit1 = null;
    target.mTvwit2 = null;
    target.mTvwit3 = null;
    target.mRvWit = null;
    target.mPullWit = null;

    tvwit1View.setOnClickListener(null);
    tvwit1View = null;
  }
}
