/*
 * Binds FundListActivity's tab layout, pager and top-bar container fields to views found by id
 * inside a source view, and clears them again on unbind. The one-argument constructor uses the
 * activity window's decor view as the source. A missing view, or one of the wrong type, fails the
 * lookup with an error naming the field.
 */
package com.talvenix.mobile.ui.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;
import com.talvenix.mobile.widget.MyTabLayout;

public class FundListActivity_ViewBinding implements Unbinder {
  private FundListActivity target;

  @UiThread
  public FundListActivity_ViewBinding(FundListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundListActivity_ViewBinding(FundListActivity target, View source) {
    this.target = target;

    target.mTabFundList = Utils.findRequiredViewAsType(source, R.id.tab_fund_list, "field 'mTabFundList'", MyTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.top_container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundListActivity target = this.target;
    // Bindings can be cleared only once. Because target is nulled here, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabFundList = null;
    target.mVp = null;
    target.mContainer = null;
  }
}
