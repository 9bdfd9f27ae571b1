/*
 * Connects the activity's annotated view fields to views in its layout and releases them again.
 * The one-argument constructor searches the activity window's decor view. The two-argument one
 * takes any root, looks up each id, checks its type and stores it in the matching field. unbind
 * may run only once: it drops its own reference first, then nulls every field it set.
 */
package com.talvenix.mobile.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class CommonTradeResultMore_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private CommonTradeResultMore target;

  @UiThread
  public CommonTradeResultMore_ViewBinding(CommonTradeResultMore target) {
    // Searches the decor view, so the activity's content view must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonTradeResultMore_ViewBinding(CommonTradeResultMore target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is not found; the typed
    // variant also fails when the view is not of the given class.
    target.tradeFundName = Utils.findRequiredViewAsType(source, R.id.trade_fund_name, "field 'tradeFundName'", TextView.class);
    target.itemOutFund = Utils.findRequiredViewAsType(source, R.id.item_out_fund, "field 'itemOutFund'", ViewGroup.class);
    // Dividers are bound as plain View, so no type check applies to them.
    target.itemOutFundDiv = Utils.findRequiredView(source, R.id.out_fund_div, "field 'itemOutFundDiv'");
    target.itemEnterFund = Utils.findRequiredViewAsType(source, R.id.item_enter_fund, "field 'itemEnterFund'", ViewGroup.class);
    target.itemEnterFundDiv = Utils.findRequiredView(source, R.id.enter_fund_div, "field 'itemEnterFundDiv'");
    target.itemRedemptionShare = Utils.findRequiredViewAsType(source, R.id.item_redemption_share, "field 'itemRedemptionShare'", ViewGroup.class);
    target.itemTradeType = Utils.findRequiredViewAsType(source, R.id.item_trade_type, "field 'itemTradeType'", ViewGroup.class);
    target.itemLinkedAccount = Utils.findRequiredViewAsType(source, R.id.item_linked_account, "field 'itemLinkedAccount'", ViewGroup.class);
    target.itemLinkedAccountDiv = Utils.findRequiredView(source, R.id.item_linked_account_div, "field 'itemLinkedAccountDiv'");
    target.itemTradeStatus = Utils.findRequiredViewAsType(source, R.id.item_trade_status, "field 'itemTradeStatus'", ViewGroup.class);
    target.itemApplicationTime = Utils.findRequiredViewAsType(source, R.id.item_application_time, "field 'itemApplicationTime'", ViewGroup.class);
    target.itemApplicationDate = Utils.findRequiredViewAsType(source, R.id.item_application_date, "field 'itemApplicationDate'", ViewGroup.class);
    target.itemComfirmAmt = Utils.findRequiredViewAsType(source, R.id.item_comfirm_amt, "field 'itemComfirmAmt'", ViewGroup.class);
    target.itemComfirmQty = Utils.findRequiredViewAsType(source, R.id.item_confirm_qty, "field 'itemComfirmQty'", ViewGroup.class);
    target.itemComfirmNav = Utils.findRequiredViewAsType(source, R.id.item_confirm_nav, "field 'itemComfirmNav'", ViewGroup.class);
    target.itemComfirmFee = Utils.findRequiredViewAsType(source, R.id.item_confirm_fee, "field 'itemComfirmFee'", ViewGroup.class);
    target.itemComfirmTime = Utils.findRequiredViewAsType(source, R.id.item_confirm_time, "field 'itemComfirmTime'", ViewGroup.class);
    target.confirmLayout = Utils.findRequiredViewAsType(source, R.id.confirm_layout, "field 'confirmLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTradeResultMore target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binder stops holding the activity.
    this.target = null;

    // Every field bound in the constructor is nulled, so the activity must not touch these views
    // after unbind.
    target.tradeFundName = null;
    target.itemOutFund = null;
    target.itemOutFundDiv = null;
    target.itemEnterFund = null;
    target.itemEnterFundDiv = null;
    target.itemRedemptionShare = null;
    target.itemTradeType = null;
    target.itemLinkedAccount = null;
    target.itemLinkedAccountDiv = null;
    target.itemTradeStatus = null;
    target.itemApplicationTime = null;
    target.itemApplicationDate = null;
    target.itemComfirmAmt = null;
    target.itemComfirmQty = null;
    target.itemComfirmNav = null;
    target.itemComfirmFee = null;
    target.itemComfirmTime = null;
    target.confirmLayout = null;
  }
}
