/*
 * Finds ChangePwdActivity's nine views in a layout, stores each in the activity's fields, and
 * routes taps on the back, get-code and change-password views to the activity's onViewClicked with
 * the tapped view. The constructor has to run after the layout is in place, because every lookup
 * is required. unbind then nulls those fields and detaches the three listeners, and it may run
 * only once per binding, because it checks and clears the stored target.
 */
package com.lanvedex.fenxiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvedex.fenxiao.R;

/**
 * Binds ChangePwdActivity's views and its three click handlers.
 */
public class ChangePwdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null here as the sign that bindings are
   * already cleared.
   */
  private ChangePwdActivity target;

  /**
   * The binding keeps its own references to the three clickable views because unbind nulls the
   * activity's fields before it detaches listeners.
   */
  private View backView;

  private View forgetGetVerificationCodeView;

  private View changePwdView;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final because the three anonymous listeners capture it. All three share one
   * handler, so the tapped view passed in is the only thing telling them apart.
   */
  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // Uses findRequiredView and then castView, not a single typed lookup, because the raw View is
    // needed both for the field and for attaching the listener.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Debouncing drops a repeat tap that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain input fields get no listener, so one typed lookup is enough and the binding keeps
    // nothing of them for unbind.
    target.forgetInputPhone = Utils.findRequiredViewAsType(source, R.id.forgetInputPhone, "field 'forgetInputPhone'", EditText.class);
    target.forgetVerificationCode = Utils.findRequiredViewAsType(source, R.id.forgetVerificationCode, "field 'forgetVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_getVerificationCode, "field 'forgetGetVerificationCode' and method 'onViewClicked'");
    target.forgetGetVerificationCode = Utils.castView(view, R.id.forget_getVerificationCode, "field 'forgetGetVerificationCode'", TextView.class);
    forgetGetVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.resetPwdFirst = Utils.findRequiredViewAsType(source, R.id.resetPwdFirst, "field 'resetPwdFirst'", EditText.class);
    target.resetPwdSecond = Utils.findRequiredViewAsType(source, R.id.resetPwdSecond, "field 'resetPwdSecond'", EditText.class);
    view = Utils.findRequiredView(source, R.id.changePwd, "field 'changePwd' and method 'onViewClicked'");
    target.changePwd = Utils.castView(view, R.id.changePwd, "field 'changePwd'", TextView.class);
    changePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.etOldPwd, "field 'etOldPwd'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding counts as released even if a later step throws.
    this.target = null;

    target.back = null;
    target.forgetInputPhone = null;
    target.forgetVerificationCode = null;
    target.forgetGetVerificationCode = null;
    target.resetPwdFirst = null;
    target.resetPwdSecond = null;
    target.changePwd = null;
    target.etOldPwd = null;
    target.code = null;

    // Removing the listeners drops their references back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    forgetGetVerificationCodeView.setOnClickListener(null);
    forgetGetVerificationCodeView = null;
    changePwdView.setOnClickListener(null);
    changePwdView = null;
  }
}
