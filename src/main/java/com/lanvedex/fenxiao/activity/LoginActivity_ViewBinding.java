/*
 * Finds LoginActivity's eleven views, stores them in the activity's fields, and gives ten of them
 * a debounced listener that passes the tapped view to the activity's onViewClicked. The QuickLogin
 * view dispatches differently: its listener calls onViewClicked with the view and then calls the
 * no-argument onViewClicked, in that order. Only mTvCode is display-only and gets no listener.
 * unbind reverses the setup and can run once per binding, since it treats a null target as already
 * cleared.
 */
package com.lanvedex.fenxiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvedex.fenxiao.R;

/**
 * Binds LoginActivity's views and its click handler.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value makes any further unbind throw.
   */
  private LoginActivity target;

  /**
   * Each of these ten view fields holds one clickable view from the constructor, so unbind can
   * still detach its listener after the activity's fields are nulled; this one holds the etPhone
   * view.
   */
  private View view2131296368;

  private View view2131296369;

  private View view2131296308;

  private View view2131296307;

  private View view2131296309;

  private View view2131296673;

  private View view2131296311;

  private View view2131296262;

  private View view2131296606;

  private View view2131296607;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because every anonymous listener below captures it. The source
   * must already contain the login layout, or the first required lookup throws.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type.
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    // The phone and password inputs also get a click listener, so a tap into either field reaches
    // onViewClicked just as the buttons do.
    view = Utils.findRequiredView(source, R.id.etPhone, "field 'mEtPhone' and method 'onViewClicked'");
    target.mEtPhone = Utils.castView(view, R.id.etPhone, "field 'mEtPhone'", AppCompatEditText.class);
    view2131296368 = view;
    // Debouncing drops a repeat tap that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etPwd, "field 'mEtPwd' and method 'onViewClicked'");
    target.mEtPwd = Utils.castView(view, R.id.etPwd, "field 'mEtPwd'", AppCompatEditText.class);
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btnLogin, "field 'mBtnLogin'", AppCompatButton.class);
    view2131296308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnForgetPwd, "field 'mBtnForgetPwd' and method 'onViewClicked'");
    target.mBtnForgetPwd = Utils.castView(view, R.id.btnForgetPwd, "field 'mBtnForgetPwd'", AppCompatButton.class);
    view2131296307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'mBtnRegister' and method 'onViewClicked'");
    target.mBtnRegister = Utils.castView(view, R.id.btnRegister, "field 'mBtnRegister'", AppCompatButton.class);
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The wx view and the btnWxLogin view each get their own field and listener, and both end in
    // the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.wx, "field 'mWx' and method 'onViewClicked'");
    target.mWx = Utils.castView(view, R.id.wx, "field 'mWx'", TextView.class);
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWxLogin, "field 'mBtnWxLogin' and method 'onViewClicked'");
    target.mBtnWxLogin = Utils.castView(view, R.id.btnWxLogin, "field 'mBtnWxLogin'", TextView.class);
    view2131296311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names onViewClicked twice because two handlers are bound to this one view.
    view = Utils.findRequiredView(source, R.id.QuickLogin, "field 'mQuickLogin', method 'onViewClicked', and method 'onViewClicked'");
    target.mQuickLogin = Utils.castView(view, R.id.QuickLogin, "field 'mQuickLogin'", TextView.class);
    view2131296262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view-taking handler runs first and the no-argument one second, both inside the same
        // debounced click, so a throw from the first skips the second.
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    // tv_1 and tv_2 are bound last; if either id is missing, the constructor throws after the
    // earlier listeners are already attached.
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'mTv1' and method 'onViewClicked'");
    target.mTv1 = Utils.castView(view, R.id.tv_1, "field 'mTv1'", TextView.class);
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'mTv2' and method 'onViewClicked'");
    target.mTv2 = Utils.castView(view, R.id.tv_2, "field 'mTv2'", TextView.class);
    view2131296607 = view;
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
    LoginActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second call throws at the check above instead of reaching the view fields
    // this method is about to null.
    this.target = null;

    // mTvCode is nulled along with the rest even though it never had a listener.
    target.mTvCode = null;
    target.mEtPhone = null;
    target.mEtPwd = null;
    target.mBtnLogin = null;
    target.mBtnForgetPwd = null;
    target.mBtnRegister = null;
    target.mWx = null;
    target.mBtnWxLogin = null;
    target.mQuickLogin = null;
    target.mTv1 = null;
    target.mTv2 = null;

    // Removing the listeners drops their references back to the activity.
    view2131296368.setOnClickListener(null);
    // Each listener is removed before its field is cleared, because that field is the binding's
    // only reference to the view.
    view2131296368 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
    view2131296262.setOnClickListener(null);
    view2131296262 = null;
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
  }
}
