/*
 * Connects BillDetailsActivity's annotated fields to the views in its layout and undoes that on
 * unbind. The constructor looks up each id under a source view, stores the view in the matching
 * field and wires the back view's clicks to onViewClicked. unbind clears the target reference,
 * nulls every field and removes the click listener, so it may run only once per binding.
 */
package com.lanvedex.fenxiao.activity;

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

import de.hdodenhof.circleimageview.CircleImageView;

public class BillDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private BillDetailsActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back view.
   */
  private View backView;

  @UiThread
  public BillDetailsActivity_ViewBinding(BillDetailsActivity target) {
    // With just the activity, lookups search its window's decor view, which holds the whole
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillDetailsActivity_ViewBinding(final BillDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The back view is found as a plain View first because it serves both the mBack field and the
    // click listener; the description string names both in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops a click that follows another too quickly, so a rapid burst
    // does not call onViewClicked for each tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each required lookup fails with an exception naming the field when the id is absent or the
    // view has another type, so the layout must contain all these ids.
    target.mCvImage = Utils.findRequiredViewAsType(source, R.id.cv_image, "field 'mCvImage'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'mTvMoney1'", TextView.class);
    target.mTvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'mTvMoney2'", TextView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'mTv3'", TextView.class);
    target.mTv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'mTv4'", TextView.class);
    target.mTv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'mTv5'", TextView.class);
    target.mTv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'mTv11'", TextView.class);
    target.mTv22 = Utils.findRequiredViewAsType(source, R.id.tv22, "field 'mTv22'", TextView.class);
    target.mTv33 = Utils.findRequiredViewAsType(source, R.id.tv33, "field 'mTv33'", TextView.class);
    target.mTv44 = Utils.findRequiredViewAsType(source, R.id.tv44, "field 'mTv44'", TextView.class);
    target.mVt55 = Utils.findRequiredViewAsType(source, R.id.vt55, "field 'mVt55'", TextView.class);
    target.mTvRefuoud = Utils.findRequiredViewAsType(source, R.id.tv_refuoud, "field 'mTvRefuoud'", TextView.class);
    target.mTvDingdan = Utils.findRequiredViewAsType(source, R.id.tv_dingdan, "field 'mTvDingdan'", TextView.class);
    target.line_layout2 = Utils.findRequiredViewAsType(source, R.id.line_layout2, "field 'line_layout2'", LinearLayout.class);
    target.line_layout1 = Utils.findRequiredViewAsType(source, R.id.line_layout1, "field 'line_layout1'", LinearLayout.class);
    target.tv_money3 = Utils.findRequiredViewAsType(source, R.id.tv_money3, "field 'tv_money3'", TextView.class);
    target.tv_refuoud3 = Utils.findRequiredViewAsType(source, R.id.tv_refuoud3, "field 'tv_refuoud3'", TextView.class);
    target.rv_orde = Utils.findRequiredViewAsType(source, R.id.rv_orde, "field 'rv_orde'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDetailsActivity target = this.target;
    // A second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.mBack = null;
    target.mCvImage = null;
    target.mTvName = null;
    target.mTvMoney1 = null;
    target.mTvMoney2 = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTv3 = null;
    target.mTv4 = null;
    target.mTv5 = null;
    target.mTv11 = null;
    target.mTv22 = null;
    target.mTv33 = null;
    target.mTv44 = null;
    target.mVt55 = null;
    target.mTvRefuoud = null;
    target.mTvDingdan = null;
    target.line_layout2 = null;
    target.line_layout1 = null;
    target.tv_money3 = null;
    target.tv_refuoud3 = null;
    target.rv_orde = null;

    // Removes the listener that holds the target, so the back view no longer reaches the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
