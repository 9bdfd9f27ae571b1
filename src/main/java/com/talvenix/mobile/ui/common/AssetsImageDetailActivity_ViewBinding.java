package com.talvenix.mobile.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

/**
 * Binds each annotated field of AssetsImageDetailActivity to its view in the layout, and clears
 * them all again on unbind.
 */
public class AssetsImageDetailActivity_ViewBinding implements Unbinder {
  private AssetsImageDetailActivity target;

  @UiThread
  public AssetsImageDetailActivity_ViewBinding(AssetsImageDetailActivity target) {
    // With no source view given, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetsImageDetailActivity_ViewBinding(AssetsImageDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is of another type. The
    // quoted field name appears in that error message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetsImageDetailActivity target = this.target;
    // Unbinding twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the binding no longer keeps the activity alive.
    this.target = null;

    target.mViewPager = null;
  }
}
