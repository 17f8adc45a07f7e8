/*
 * Connects SubsidiaryFragment to its layout: the constructor looks up four views by id, stores
 * them in the fragment's fields and routes clicks on the month and type labels to onViewClicked.
 * unbind reverses this by nulling those fields and removing the click listeners, and may run only
 * once.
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

public class SubsidiaryFragment_ViewBinding implements Unbinder {
  private SubsidiaryFragment target;

  private View orderTypeSelectView;
  private View subtextView;

  @UiThread
  public SubsidiaryFragment_ViewBinding(SubsidiaryFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.orderTypeSelect, "field 'orderTypeSelect' and method 'onViewClicked'");
    target.orderTypeSelect = Utils.castView(view, R.id.orderTypeSelect, "field 'orderTypeSelect'", AppCompatTextView.class);
    orderTypeSelectView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subtext, "field 'subtext' and method 'onViewClicked'");
    target.subtext = Utils.castView(view, R.id.subtext, "field 'subtext'", AppCompatTextView.class);
    subtextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each findRequired call throws if the layout lacks the id, naming the field in the message.
    target.rvSub = Utils.findRequiredViewAsType(source, R.id.rv_sub, "field 'rvSub'", RecyclerView.class);
    target.pullSub = Utils.findRequiredViewAsType(source, R.id.pull_sub, "field 'pullSub'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubsidiaryFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderTypeSelect = null;
    target.subtext = null;
    target.rvSub = null;
    target.pullSub = null;

    // Removing the listeners stops these views from calling into the fragment.
    orderTypeSelectView.setOnClickListener(null);
    orderTypeSelectView = null;
    subtextView.setOnClickListener(null);
    subtextView = null;
  }
}
