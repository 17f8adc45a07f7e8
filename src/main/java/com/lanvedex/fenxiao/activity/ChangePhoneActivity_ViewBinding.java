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

/**
 * Binds ChangePhoneActivity's views and its three click handlers.
 */
public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  private View forgetGetVerificationCodeView;

  private View changephoneView;

  private View backView;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type.
    view = Utils.findRequiredView(source, R.id.forget_getVerificationCode, "field 'forgetGetVerificationCode' and method 'onViewClicked'");
    target.forgetGetVerificationCode = Utils.castView(view, R.id.forget_getVerificationCode, "field 'forgetGetVerificationCode'", TextView.class);
    forgetGetVerificationCodeView = view;
    // Debouncing drops a repeat tap that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changephone, "field 'changephone' and method 'onViewClicked'");
    target.changephone = Utils.castView(view, R.id.changephone, "field 'changephone'", TextView.class);
    changephoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_Tel, "field 'etTel'", AppCompatEditText.class);
    target.etEncode = Utils.findRequiredViewAsType(source, R.id.et_Encode, "field 'etEncode'", AppCompatEditText.class);
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_OldPwd, "field 'etOldPwd'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgetGetVerificationCode = null;
    target.changephone = null;
    target.back = null;
    target.etTel = null;
    target.etEncode = null;
    target.etOldPwd = null;

    // Removing the listeners drops their references back to the activity.
    forgetGetVerificationCodeView.setOnClickListener(null);
    forgetGetVerificationCodeView = null;
    changephoneView.setOnClickListener(null);
    changephoneView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
