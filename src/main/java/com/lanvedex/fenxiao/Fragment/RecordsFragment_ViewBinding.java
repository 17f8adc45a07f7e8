/*
 * Connects RecordsFragment's fields to views in its inflated layout: each required view is looked
 * up by id, cast to the field's type and assigned, and tvwit_1 also gets a debouncing click
 * listener that calls onViewClicked. unbind nulls the fields, removes that listener and clears the
 * target, so a second unbind throws.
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

public class RecordsFragment_ViewBinding implements Unbinder {
  private RecordsFragment target;

  private View view2131296655;

  @UiThread
  public RecordsFragment_ViewBinding(final RecordsFragment target, View source) {
    this.target = target;

    View view;
    // A missing view fails here, and the message names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.tvwit_1, "field 'mTvwit1' and method 'onViewClicked'");
    target.mTvwit1 = Utils.castView(view, R.id.tvwit_1, "field 'mTvwit1'", AppCompatTextView.class);
    // Kept so unbind can remove the click listener.
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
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
    RecordsFragment target = this.target;
    // The target is cleared on the first unbind, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvwit1 = null;
    target.mTvwit2 = null;
    target.mTvwit3 = null;
    target.mRvWit = null;
    target.mPullWit = null;

    view2131296655.setOnClickListener(null);
    view2131296655 = null;
  }
}
