/*
 * Finds QuickLoginActivity's seven views, stores each in the activity's fields, and gives every
 * one of them a debounced listener that passes the tapped view to the activity's onViewClicked.
 * The phone and code inputs, the tv_phone view and orderTypeSelect are clickable too, so
 * onViewClicked gets taps on them as well as on the back, get-code and login controls. The binding
 * keeps its own copy of all seven views so unbind can detach the listeners after nulling the
 * activity's fields. unbind is allowed once.
 */
package com.lanvedex.fenxiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvedex.fenxiao.R;

/**
 * Binds QuickLoginActivity's views and routes its seven clickable views to onViewClicked.
 */
public class QuickLoginActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and a second unbind throws on it.
   */
  private QuickLoginActivity target;

  /**
   * There is one field per bound view because every view here is clickable. These copies outlive
   * the activity's fields until unbind detaches each listener.
   */
  private View backView;

  private View tvPhoneView;

  private View etPhoneView;

  private View getVerificationCodeView;

  private View etCodeView;

  private View btnLoginView;

  private View orderTypeSelectView;

  @UiThread
  public QuickLoginActivity_ViewBinding(QuickLoginActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final because the seven anonymous listeners capture it. The source must hold the
   * quick-login layout, or the first lookup throws.
   */
  @UiThread
  public QuickLoginActivity_ViewBinding(final QuickLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    backView = view;
    // Debouncing drops a repeat tap that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onViewClicked'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etPhone and etCode are AppCompatEditText inputs, yet each also gets a click listener, so
    // onViewClicked runs for taps on the inputs too.
    view = Utils.findRequiredView(source, R.id.etPhone, "field 'mEtPhone' and method 'onViewClicked'");
    target.mEtPhone = Utils.castView(view, R.id.etPhone, "field 'mEtPhone'", AppCompatEditText.class);
    etPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The get-code view is a TextView, not a button, and it still shares the single onViewClicked
    // handler.
    view = Utils.findRequiredView(source, R.id.GetVerificationCode, "field 'mGetVerificationCode' and method 'onViewClicked'");
    target.mGetVerificationCode = Utils.castView(view, R.id.GetVerificationCode, "field 'mGetVerificationCode'", TextView.class);
    getVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etCode, "field 'mEtCode' and method 'onViewClicked'");
    target.mEtCode = Utils.castView(view, R.id.etCode, "field 'mEtCode'", AppCompatEditText.class);
    etCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btnLogin, "field 'mBtnLogin'", AppCompatButton.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // orderTypeSelect is cast to TextView here, so the layout must declare a TextView or a
    // subclass of it.
    view = Utils.findRequiredView(source, R.id.orderTypeSelect, "field 'mOrderTypeSelect' and method 'onViewClicked'");
    target.mOrderTypeSelect = Utils.castView(view, R.id.orderTypeSelect, "field 'mOrderTypeSelect'", TextView.class);
    orderTypeSelectView = view;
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
    QuickLoginActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the null check above catches any repeat call.
    this.target = null;

    target.mBack = null;
    target.mTvPhone = null;
    target.mEtPhone = null;
    target.mGetVerificationCode = null;
    target.mEtCode = null;
    target.mBtnLogin = null;
    target.mOrderTypeSelect = null;

    // Removing the listeners drops their references back to the activity.
    backView.setOnClickListener(null);
    // The listener is removed first and the reference second, because after the activity's field
    // is nulled this field is the binding's only way to reach the view.
    backView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    etPhoneView.setOnClickListener(null);
    etPhoneView = null;
    getVerificationCodeView.setOnClickListener(null);
    getVerificationCodeView = null;
    etCodeView.setOnClickListener(null);
    etCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    orderTypeSelectView.setOnClickListener(null);
    orderTypeSelectView = null;
  }
}
