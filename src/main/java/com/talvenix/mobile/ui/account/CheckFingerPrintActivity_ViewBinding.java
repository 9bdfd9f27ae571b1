/*
 * Binds CheckFingerPrintActivity's account text, other-login text, tips text and icon from a root
 * view, with no listeners; unbind() may run once and nulls those four fields.
 */
package com.talvenix.mobile.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class CheckFingerPrintActivity_ViewBinding implements Unbinder {
  private CheckFingerPrintActivity target;

  @UiThread
  public CheckFingerPrintActivity_ViewBinding(CheckFingerPrintActivity target) {
    // Uses the window's decor view as root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckFingerPrintActivity_ViewBinding(CheckFingerPrintActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type.
    target.mTvCustno = Utils.findRequiredViewAsType(source, R.id.tv_custno, "field 'mTvCustno'", TextView.class);
    target.mTvOtherLogin = Utils.findRequiredViewAsType(source, R.id.tv_other_login, "field 'mTvOtherLogin'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mIvIcons = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIvIcons'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckFingerPrintActivity target = this.target;
    // The target is cleared before the fields, so a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCustno = null;
    target.mTvOtherLogin = null;
    target.mTvTips = null;
    target.mIvIcons = null;
  }
}
