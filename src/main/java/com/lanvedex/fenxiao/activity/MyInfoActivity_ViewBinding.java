/*
 * Finds MyInfoActivity's twelve views, stores each in the activity's fields, and gives the eight
 * clickable ones a debounced listener that passes the tapped view to the activity's single
 * onViewClicked. The clickable set mixes ImageViews, TextViews and whole LinearLayout rows such as
 * cleanData, changePhone and version. tvPhone, etNickName, cacheSize and tvVersionNow are only
 * looked up and stored. unbind clears the activity's fields, then detaches each listener through
 * the binding's own view references, and refuses a second call.
 */
package com.lanvedex.fenxiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvedex.fenxiao.R;

/**
 * Binds MyInfoActivity's views and routes its eight clickable views to onViewClicked.
 */
public class MyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; null means the bindings are released.
   */
  private MyInfoActivity target;

  /**
   * Private copies of the eight clickable views, needed because unbind nulls the activity's
   * matching fields before it detaches listeners.
   */
  private View backView;

  private View ivHeaderView;

  private View chanePwdView;

  private View loginOutView;

  private View cleanDataView;

  private View changeView;

  private View changePhoneView;

  private View versionView;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the UI thread after the layout is inflated into source. All eight listeners
   * capture the final target, so every click reaches the same activity instance.
   */
  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.ivHeader, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = Utils.castView(view, R.id.ivHeader, "field 'ivHeader'", ImageView.class);
    ivHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvPhone has no listener, so the typed lookup is enough and the binding keeps no copy of it.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chanePwd, "field 'chanePwd' and method 'onViewClicked'");
    target.chanePwd = Utils.castView(view, R.id.chanePwd, "field 'chanePwd'", TextView.class);
    chanePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginOut, "field 'loginOut' and method 'onViewClicked'");
    target.loginOut = Utils.castView(view, R.id.loginOut, "field 'loginOut'", TextView.class);
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.cleanData, "field 'cleanData' and method 'onViewClicked'");
    // The tap target is the row itself, a LinearLayout, not a text inside it.
    target.cleanData = Utils.castView(view, R.id.cleanData, "field 'cleanData'", LinearLayout.class);
    cleanDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Change, "field 'Change' and method 'onViewClicked'");
    target.Change = Utils.castView(view, R.id.Change, "field 'Change'", TextView.class);
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changePhone, "field 'changePhone' and method 'onViewClicked'");
    target.changePhone = Utils.castView(view, R.id.changePhone, "field 'changePhone'", LinearLayout.class);
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cacheSize and tvVersionNow are display-only and are bound without listeners.
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.cacheSize, "field 'cacheSize'", TextView.class);
    target.tvVersionNow = Utils.findRequiredViewAsType(source, R.id.tvVersionNow, "field 'tvVersionNow'", TextView.class);
    // version is the last lookup. If it is missing, the constructor throws after seven listeners
    // are already attached, and no binding object is returned that could unbind them.
    view = Utils.findRequiredView(source, R.id.version, "field 'version' and method 'onViewClicked'");
    target.version = Utils.castView(view, R.id.version, "field 'version'", LinearLayout.class);
    versionView = view;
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
    MyInfoActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call fails the check above instead of touching fields that are
    // already null.
    this.target = null;

    // All twelve activity fields are nulled, including the four that never had a listener.
    target.back = null;
    target.ivHeader = null;
    target.tvPhone = null;
    target.chanePwd = null;
    target.loginOut = null;
    target.etNickName = null;
    target.cleanData = null;
    target.Change = null;
    target.changePhone = null;
    target.cacheSize = null;
    target.tvVersionNow = null;
    target.version = null;

    // Removing the listeners drops their references back to the activity.
    backView.setOnClickListener(null);
    // Each listener is detached before the binding drops its own reference, because that reference
    // is the only way left to reach the view.
    backView = null;
    ivHeaderView.setOnClickListener(null);
    ivHeaderView = null;
    chanePwdView.setOnClickListener(null);
    chanePwdView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    cleanDataView.setOnClickListener(null);
    cleanDataView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
    versionView.setOnClickListener(null);
    versionView = null;
  }
}
