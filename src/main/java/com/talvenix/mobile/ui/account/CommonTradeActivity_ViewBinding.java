package com.talvenix.mobile.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

/**
 * Binds each annotated field of CommonTradeActivity to its view in the layout, and clears them all
 * again on unbind.
 */
public class CommonTradeActivity_ViewBinding implements Unbinder {
  private CommonTradeActivity target;

  @UiThread
  public CommonTradeActivity_ViewBinding(CommonTradeActivity target) {
    // With no source view given, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonTradeActivity_ViewBinding(CommonTradeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is of another type. The
    // quoted field name appears in that error message.
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mTabTradeRecord = Utils.findRequiredViewAsType(source, R.id.tab_trade_record, "field 'mTabTradeRecord'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTradeActivity target = this.target;
    // Unbinding twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the binding no longer keeps the activity alive.
    this.target = null;

    target.mVp = null;
    target.mTabTradeRecord = null;
  }
}
