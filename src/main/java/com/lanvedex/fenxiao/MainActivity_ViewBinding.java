package com.lanvedex.fenxiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds MainActivity's tab bar: the radio group and its four buttons. unbind clears them.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type.
    target.mFcRg = Utils.findRequiredViewAsType(source, R.id.fc_rg, "field 'mFcRg'", RadioGroup.class);
    target.rbActivityMainHome = Utils.findRequiredViewAsType(source, R.id.rb_activity_main_home, "field 'rbActivityMainHome'", RadioButton.class);
    target.rbActivityMainDialog = Utils.findRequiredViewAsType(source, R.id.rb_activity_main_dialog, "field 'rbActivityMainDialog'", RadioButton.class);
    target.rbActivityMainAddress = Utils.findRequiredViewAsType(source, R.id.rb_activity_main_address, "field 'rbActivityMainAddress'", RadioButton.class);
    target.rbActivityMainMe = Utils.findRequiredViewAsType(source, R.id.rb_activity_main_me, "field 'rbActivityMainMe'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFcRg = null;
    target.rbActivityMainHome = null;
    target.rbActivityMainDialog = null;
    target.rbActivityMainAddress = null;
    target.rbActivityMainMe = null;
  }
}
