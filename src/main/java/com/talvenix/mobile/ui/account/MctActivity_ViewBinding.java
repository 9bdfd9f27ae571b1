/*
 * Binds MctActivity's three row containers from its layout into the activity's fields, using the
 * window's decor view when no source view is given; unbind nulls them and throws if called a
 * second time.
 */
package com.talvenix.mobile.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class MctActivity_ViewBinding implements Unbinder {
  private MctActivity target;

  @UiThread
  public MctActivity_ViewBinding(MctActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MctActivity_ViewBinding(MctActivity target, View source) {
    this.target = target;

    // All three are required, so a layout that lacks one of these ids fails the binding.
    target.mVgMctAip = Utils.findRequiredViewAsType(source, R.id.vg_mct_aip, "field 'mVgMctAip'", ViewGroup.class);
    target.mVgMctTradeRecord = Utils.findRequiredViewAsType(source, R.id.vg_mct_trade_record, "field 'mVgMctTradeRecord'", ViewGroup.class);
    target.mVgMct = Utils.findRequiredViewAsType(source, R.id.vg_mct, "field 'mVgMct'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MctActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVgMctAip = null;
    target.mVgMctTradeRecord = null;
    target.mVgMct = null;
  }
}
