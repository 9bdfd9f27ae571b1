package com.talvenix.mobile.ui.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

/**
 * Binds each annotated field of HomeHotFundDetailActivity to its view in the layout, and clears
 * them all again on unbind.
 */
public class HomeHotFundDetailActivity_ViewBinding implements Unbinder {
  private HomeHotFundDetailActivity target;

  @UiThread
  public HomeHotFundDetailActivity_ViewBinding(HomeHotFundDetailActivity target) {
    // With no source view given, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeHotFundDetailActivity_ViewBinding(HomeHotFundDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is of another type. The
    // quoted field name appears in that error message.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHotFundDetailActivity target = this.target;
    // Unbinding twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the binding no longer keeps the activity alive.
    this.target = null;

    target.mRv = null;
  }
}
