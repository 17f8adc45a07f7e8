/*
 * Looks up the views of TheFragment's layout by id, stores them in the fragment's fields, and
 * sends clicks on five of them to the fragment's onViewClicked(View). The constructor does all of
 * this binding in one pass on the UI thread. unbind undoes it exactly once. It first nulls the
 * fragment's fields and then detaches the five listeners, reaching those views through references
 * kept here for that purpose.
 */
package com.lanvedex.fenxiao.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvedex.fenxiao.R;

public class TheFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, and that null is how a second unbind is detected.
   */
  private TheFragment target;

  /**
   * Each of the five clickable views is kept in its own field, this one and the four below. unbind
   * needs them to remove the listeners after it has already cleared the fragment's field for the
   * same view.
   */
  private View allOderView;

  private View readPayView;

  private View rebackOrderView;

  private View homeView;

  private View readCommentView;

  /**
   * Each required lookup throws if the layout lacks the id or the view has a different type, and
   * the message names the field. A layout edit that drops or retypes any of these views therefore
   * fails here, not later on a null field.
   */
  @UiThread
  public TheFragment_ViewBinding(final TheFragment target, View source) {
    this.target = target;

    View view;
    target.orderTypeSelect = Utils.findRequiredViewAsType(source, R.id.orderTypeSelect, "field 'orderTypeSelect'", AppCompatTextView.class);
    target.myOrder = Utils.findRequiredViewAsType(source, R.id.myOrder, "field 'myOrder'", RadioButton.class);
    target.doorOrder = Utils.findRequiredViewAsType(source, R.id.doorOrder, "field 'doorOrder'", RadioButton.class);
    target.TickentOrder = Utils.findRequiredViewAsType(source, R.id.TickentOrder, "field 'TickentOrder'", RadioButton.class);
    target.hotelOrder = Utils.findRequiredViewAsType(source, R.id.hotelOrder, "field 'hotelOrder'", RadioButton.class);
    target.guideOrder = Utils.findRequiredViewAsType(source, R.id.guideOrder, "field 'guideOrder'", RadioButton.class);
    target.selectRadioGroup = Utils.findRequiredViewAsType(source, R.id.selectRadioGroup, "field 'selectRadioGroup'", RadioGroup.class);
    // The lookup is split into findRequiredView and castView because the same untyped view also
    // gets the click listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.allOder, "field 'allOder' and method 'onViewClicked'");
    target.allOder = Utils.castView(view, R.id.allOder, "field 'allOder'", LinearLayout.class);
    allOderView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls onViewClicked once. The tapped view is passed on so the
    // fragment can tell the five click sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.readPay, "field 'readPay' and method 'onViewClicked'");
    target.readPay = Utils.castView(view, R.id.readPay, "field 'readPay'", LinearLayout.class);
    readPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // userOrder is bound only as a field. No click listener is attached to it here, so unbind has
    // nothing to detach for it.
    target.userOrder = Utils.findRequiredViewAsType(source, R.id.userOrder, "field 'userOrder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rebackOrder, "field 'rebackOrder' and method 'onViewClicked'");
    target.rebackOrder = Utils.castView(view, R.id.rebackOrder, "field 'rebackOrder'", LinearLayout.class);
    rebackOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderRecylerView = Utils.findRequiredViewAsType(source, R.id.orderRecylerView, "field 'orderRecylerView'", RecyclerView.class);
    // The underline views are stored as plain View, so no cast is made and any view type under
    // these ids is accepted.
    target.allOrderLine = Utils.findRequiredView(source, R.id.allOrderLine, "field 'allOrderLine'");
    target.readPayLine = Utils.findRequiredView(source, R.id.readPayLine, "field 'readPayLine'");
    target.userOrderLine = Utils.findRequiredView(source, R.id.userOrderLine, "field 'userOrderLine'");
    target.rebackOrderLine = Utils.findRequiredView(source, R.id.rebackOrderLine, "field 'rebackOrderLine'");
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", LinearLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.home, "field 'home' and method 'onViewClicked'");
    target.home = Utils.castView(view, R.id.home, "field 'home'", AppCompatTextView.class);
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.readCommentLine = Utils.findRequiredView(source, R.id.readCommentLine, "field 'readCommentLine'");
    view = Utils.findRequiredView(source, R.id.readComment, "field 'readComment' and method 'onViewClicked'");
    target.readComment = Utils.castView(view, R.id.readComment, "field 'readComment'", LinearLayout.class);
    readCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noneNet = Utils.findRequiredViewAsType(source, R.id.noneNet, "field 'noneNet'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", AppCompatImageView.class);
    target.mTvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'mTvText1'", AppCompatTextView.class);
    target.mTvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'mTvText2'", AppCompatTextView.class);
    target.mTvText3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'mTvText3'", AppCompatTextView.class);
    target.mTvText4 = Utils.findRequiredViewAsType(source, R.id.tv_text4, "field 'mTvText4'", AppCompatTextView.class);
  }

  /**
   * A second call finds target already null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    TheFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before anything else, so from here on any further unbind call fails the
    // check above, even if a later step throws.
    this.target = null;

    target.orderTypeSelect = null;
    target.myOrder = null;
    target.doorOrder = null;
    target.TickentOrder = null;
    target.hotelOrder = null;
    target.guideOrder = null;
    target.selectRadioGroup = null;
    target.allOder = null;
    target.readPay = null;
    target.userOrder = null;
    target.rebackOrder = null;
    target.orderRecylerView = null;
    target.allOrderLine = null;
    target.readPayLine = null;
    target.userOrderLine = null;
    target.rebackOrderLine = null;
    target.tab = null;
    target.none = null;
    target.home = null;
    target.readCommentLine = null;
    target.readComment = null;
    target.noneNet = null;
    target.refresh = null;
    target.mTvText1 = null;
    target.mTvText2 = null;
    target.mTvText3 = null;
    target.mTvText4 = null;

    // Each anonymous listener holds the fragment. Removing the listeners stops views that outlive
    // the binding from keeping the fragment reachable.
    allOderView.setOnClickListener(null);
    allOderView = null;
    readPayView.setOnClickListener(null);
    readPayView = null;
    rebackOrderView.setOnClickListener(null);
    rebackOrderView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    readCommentView.setOnClickListener(null);
    readCommentView = null;
  }
}
