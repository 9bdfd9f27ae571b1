/*
 * Connects TradeMethodActivity to its layout. It finds the two rows and the confirm button by id,
 * casts them into the activity's fields, and sends clicks on all three to onViewClicked through
 * debouncing listeners. The clicked views are also kept in fields here so unbind can detach their
 * listeners. unbind clears the target first and may be called only once.
 */
package com.talvenix.mobile.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class TradeMethodActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private TradeMethodActivity target;

  private View view7f0901e3;

  private View view7f0901e4;

  private View view7f090081;

  @UiThread
  public TradeMethodActivity_ViewBinding(TradeMethodActivity target) {
    // Searches the window's decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeMethodActivity_ViewBinding(final TradeMethodActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from source, and the description names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.item_user_trade_xjb, "field 'mItemUserManageXJB' and method 'onViewClicked'");
    // castView checks that the found view is a ViewGroup, using the description in its error.
    target.mItemUserManageXJB = Utils.castView(view, R.id.item_user_trade_xjb, "field 'mItemUserManageXJB'", ViewGroup.class);
    view7f0901e3 = view;
    // Quick repeated taps are filtered by the debouncing listener before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_user_trade_yhk, "field 'mItemUserManageYHK' and method 'onViewClicked'");
    target.mItemUserManageYHK = Utils.castView(view, R.id.item_user_trade_yhk, "field 'mItemUserManageYHK'", ViewGroup.class);
    view7f0901e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_confirm, "field 'changeConfirm' and method 'onViewClicked'");
    target.changeConfirm = Utils.castView(view, R.id.change_confirm, "field 'changeConfirm'", Button.class);
    view7f090081 = view;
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
    TradeMethodActivity target = this.target;
    // A second call fails here instead of dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemUserManageXJB = null;
    target.mItemUserManageYHK = null;
    target.changeConfirm = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    view7f0901e3.setOnClickListener(null);
    view7f0901e3 = null;
    view7f0901e4.setOnClickListener(null);
    view7f0901e4 = null;
    view7f090081.setOnClickListener(null);
    view7f090081 = null;
  }
}
