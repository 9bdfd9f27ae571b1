/*
 * Binds MainActivity's four tab buttons and its tab group onto its fields by view id. A missing
 * view or a view of the wrong type fails with a message naming the field. unbind nulls those
 * fields and may be called only once.
 */
package com.talvenix.mobile.ui.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;
import com.talvenix.mobile.widget.AutoRadioGroup;
import com.talvenix.mobile.widget.RadioButton;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The one-argument form searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mRbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'mRbHome'", RadioButton.class);
    target.mRbFund = Utils.findRequiredViewAsType(source, R.id.rb_fund, "field 'mRbFund'", RadioButton.class);
    target.mRbOptional = Utils.findRequiredViewAsType(source, R.id.rb_optional, "field 'mRbOptional'", RadioButton.class);
    target.mRbMine = Utils.findRequiredViewAsType(source, R.id.rb_mine, "field 'mRbMine'", RadioButton.class);
    target.mRgMainTab = Utils.findRequiredViewAsType(source, R.id.rg_main_tab, "field 'mRgMainTab'", AutoRadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbHome = null;
    target.mRbFund = null;
    target.mRbOptional = null;
    target.mRbMine = null;
    target.mRgMainTab = null;
  }
}
