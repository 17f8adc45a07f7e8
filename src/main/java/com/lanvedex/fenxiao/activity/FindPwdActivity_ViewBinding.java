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
 * Binds FindPwdActivity's views and its three click handlers; unbind reverses this.
 */
public class FindPwdActivity_ViewBinding implements Unbinder {
  private FindPwdActivity target;

  private View backView;

  private View forgetGetcodeView;

  private View findPwdView;

  @UiThread
  public FindPwdActivity_ViewBinding(FindPwdActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPwdActivity_ViewBinding(final FindPwdActivity target, View source) {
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
        target.onViewClicked(p0);
      }
    });
    target.forgetInputPhone = Utils.findRequiredViewAsType(source, R.id.forgetInputPhone, "field 'forgetInputPhone'", EditText.class);
    target.forgetPhonenumberDivider = Utils.findRequiredView(source, R.id.forget_phonenumber_divider, "field 'forgetPhonenumberDivider'");
    target.forgetVerificationCode = Utils.findRequiredViewAsType(source, R.id.forgetVerificationCode, "field 'forgetVerificationCode'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forget_getcode, "field 'forgetGetVerificationCode' and method 'onViewClicked'");
    target.forgetGetVerificationCode = Utils.castView(view, R.id.forget_getcode, "field 'forgetGetVerificationCode'", TextView.class);
    forgetGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.findPwd, "field 'findPwd' and method 'onViewClicked'");
    target.findPwd = Utils.castView(view, R.id.findPwd, "field 'findPwd'", TextView.class);
    findPwdView = view;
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
    FindPwdActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.forgetInputPhone = null;
    target.forgetPhonenumberDivider = null;
    target.forgetVerificationCode = null;
    target.code = null;
    target.forgetGetVerificationCode = null;
    target.findPwd = null;

    // Removing the listeners drops their references back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    forgetGetcodeView.setOnClickListener(null);
    forgetGetcodeView = null;
    findPwdView.setOnClickListener(null);
    findPwdView = null;
  }
}
