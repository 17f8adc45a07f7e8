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
 * Binds SetPwdActivity's views and the back and submit clicks.
 */
public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  private View backView;

  private View submitView;

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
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
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.etResetPwd1 = Utils.findRequiredViewAsType(source, R.id.et_resetPwd1, "field 'etResetPwd1'", EditText.class);
    target.setpwdDivider1 = Utils.findRequiredView(source, R.id.setpwd_divider1, "field 'setpwdDivider1'");
    target.etResetPwd2 = Utils.findRequiredViewAsType(source, R.id.et_resetPwd2, "field 'etResetPwd2'", EditText.class);
    target.setpwdDivider2 = Utils.findRequiredView(source, R.id.setpwd_divider2, "field 'setpwdDivider2'");
    view = Utils.findRequiredView(source, R.id.Submit, "field 'Submit' and method 'onViewClicked'");
    target.Submit = Utils.castView(view, R.id.Submit, "field 'Submit'", TextView.class);
    submitView = view;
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
    SetPwdActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.code = null;
    target.etResetPwd1 = null;
    target.setpwdDivider1 = null;
    target.etResetPwd2 = null;
    target.setpwdDivider2 = null;
    target.Submit = null;

    // Removing the listeners drops their references back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
