/*
 * Binds DistriButorsActivity's views by id and sends its back and OK clicks to onViewClicked
 * through debouncing listeners. The one-argument constructor searches the window's decor view, so
 * the layout must already be set. unbind clears every bound field and both listeners and works
 * once; a second call throws IllegalStateException.
 */
package com.lanvedex.fenxiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvedex.fenxiao.R;

public class DistriButorsActivity_ViewBinding implements Unbinder {
  private DistriButorsActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296298;

  private View view2131296630;

  @UiThread
  public DistriButorsActivity_ViewBinding(DistriButorsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistriButorsActivity_ViewBinding(final DistriButorsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, using the description to name
    // the field and method.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    view2131296298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtaccount = Utils.findRequiredViewAsType(source, R.id.etaccount, "field 'mEtaccount'", AppCompatEditText.class);
    target.mEdname = Utils.findRequiredViewAsType(source, R.id.edname, "field 'mEdname'", AppCompatEditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", AppCompatEditText.class);
    target.mEdbeizu = Utils.findRequiredViewAsType(source, R.id.ed_beizu, "field 'mEdbeizu'", AppCompatEditText.class);
    target.mEdenterprise = Utils.findRequiredViewAsType(source, R.id.edenterprise, "field 'mEdenterprise'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    view2131296630 = view;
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
    DistriButorsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call fail the check above.
    this.target = null;

    target.mBack = null;
    target.mEtaccount = null;
    target.mEdname = null;
    target.mEtPhone = null;
    target.mEdbeizu = null;
    target.mEdenterprise = null;
    target.mTvOk = null;

    view2131296298.setOnClickListener(null);
    view2131296298 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
  }
}
