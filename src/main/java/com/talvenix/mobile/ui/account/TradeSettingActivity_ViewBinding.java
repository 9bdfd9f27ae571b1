/*
 * Connects TradeSettingActivity to its layout. It finds the single settings row by id, stores it
 * in mItemUserManageTrade, and sends its clicks to onViewClicked through a debouncing listener.
 * unbind clears the target, the field and the listener, and throws if called a second time.
 */
package com.talvenix.mobile.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class TradeSettingActivity_ViewBinding implements Unbinder {
  private TradeSettingActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View view7f0901e2;

  @UiThread
  public TradeSettingActivity_ViewBinding(TradeSettingActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeSettingActivity_ViewBinding(final TradeSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_user_trade_setting, "field 'mItemUserManageTrade' and method 'onViewClicked'");
    target.mItemUserManageTrade = Utils.castView(view, R.id.item_user_trade_setting, "field 'mItemUserManageTrade'", ViewGroup.class);
    view7f0901e2 = view;
    // Quick repeated taps on the row are filtered here before reaching onViewClicked.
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
    TradeSettingActivity target = this.target;
    // A second unbind fails here rather than touching fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemUserManageTrade = null;

    view7f0901e2.setOnClickListener(null);
    view7f0901e2 = null;
  }
}
