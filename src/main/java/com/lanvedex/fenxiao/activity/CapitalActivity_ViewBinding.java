/*
 * Fills the activity's fields from a root view and wires a click only on the back view. backView
 * is kept privately because unbind nulls the activity's back field before it detaches the
 * listener. The one-argument constructor delegates to the two-argument one, so all binding happens
 * in one place.
 */
package com.lanvedex.fenxiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvedex.fenxiao.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds CapitalActivity's views and its back-button click.
 */
public class CapitalActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; null means the binding is released.
   */
  private CapitalActivity target;

  /**
   * Second reference to the same view as target.back, kept so its listener can be removed.
   */
  private View backView;

  @UiThread
  public CapitalActivity_ViewBinding(CapitalActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listener below can capture it.
   */
  @UiThread
  public CapitalActivity_ViewBinding(final CapitalActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Debouncing drops a repeat tap that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, so the tapped view is not passed; back is the only
        // view routed to it.
        target.onViewClicked();
      }
    });
    // The remaining views get no listeners, so they are bound in a single step and need no private
    // reference.
    target.cvImage = Utils.findRequiredViewAsType(source, R.id.cv_image, "field 'cvImage'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tv22 = Utils.findRequiredViewAsType(source, R.id.tv22, "field 'tv22'", TextView.class);
    target.tv33 = Utils.findRequiredViewAsType(source, R.id.tv33, "field 'tv33'", TextView.class);
    target.tv44 = Utils.findRequiredViewAsType(source, R.id.tv44, "field 'tv44'", TextView.class);
    target.vt55 = Utils.findRequiredViewAsType(source, R.id.vt55, "field 'vt55'", TextView.class);
    // orderTypeSelect is typed AppCompatTextView and rvOrde RelativeLayout, so the layout must
    // supply those classes or subclasses of them.
    target.orderTypeSelect = Utils.findRequiredViewAsType(source, R.id.orderTypeSelect, "field 'orderTypeSelect'", AppCompatTextView.class);
    target.rvOrde = Utils.findRequiredViewAsType(source, R.id.rv_orde, "field 'rvOrde'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CapitalActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, including the ones without listeners.
    target.back = null;
    target.cvImage = null;
    target.tvName = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv11 = null;
    target.tv22 = null;
    target.tv33 = null;
    target.tv44 = null;
    target.vt55 = null;
    target.orderTypeSelect = null;
    target.rvOrde = null;

    // Removing the listeners drops their references back to the activity.
    backView.setOnClickListener(null);
    // Dropped last, after its listener has been removed.
    backView = null;
  }
}
