/*
 * Binds CommonTradeResultActivity's view fields: the constructor looks up each trade-result view
 * by id under a root view, including the fund name, amount and status, the "more" row, the result
 * list, the detail rows and the assets button, and stores it in the matching field. unbind() nulls
 * each of them again and may run only once per binding.
 */
package com.talvenix.mobile.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class CommonTradeResultActivity_ViewBinding implements Unbinder {
  private CommonTradeResultActivity target;

  @UiThread
  public CommonTradeResultActivity_ViewBinding(CommonTradeResultActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonTradeResultActivity_ViewBinding(CommonTradeResultActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong view type fails at once, and the message
    // names the field, so a renamed id in the layout shows up as soon as the screen opens.
    target.tradeFundName = Utils.findRequiredViewAsType(source, R.id.trade_fund_name, "field 'tradeFundName'", TextView.class);
    target.tradeAmt = Utils.findRequiredViewAsType(source, R.id.trade_amt, "field 'tradeAmt'", TextView.class);
    target.tradeStatus = Utils.findRequiredViewAsType(source, R.id.trade_status, "field 'tradeStatus'", TextView.class);
    target.moreRightArrow = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'moreRightArrow'", ImageView.class);
    target.moreTv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'moreTv'", TextView.class);
    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.more_layout, "field 'moreLayout'", RelativeLayout.class);
    target.recyclerResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'recyclerResult'", RecyclerView.class);
    // These rows are typed only as ViewGroup, so the layout can use any container for them without
    // breaking the binding.
    target.itemRedemptionShare = Utils.findRequiredViewAsType(source, R.id.item_redemption_share, "field 'itemRedemptionShare'", ViewGroup.class);
    target.itemConvertName = Utils.findRequiredViewAsType(source, R.id.item_fund_name, "field 'itemConvertName'", ViewGroup.class);
    // The two dividers are looked up as plain Views, with no type check, since only their
    // visibility or position is needed.
    target.itemConvertDiv = Utils.findRequiredView(source, R.id.name_divider, "field 'itemConvertDiv'");
    target.itemLinkedAccount = Utils.findRequiredViewAsType(source, R.id.item_linked_account, "field 'itemLinkedAccount'", ViewGroup.class);
    target.itemLinkedAccountDiv = Utils.findRequiredView(source, R.id.item_linked_account_div, "field 'itemLinkedAccountDiv'");
    target.itemTradeStatus = Utils.findRequiredViewAsType(source, R.id.item_trade_status, "field 'itemTradeStatus'", ViewGroup.class);
    target.itemApplicationTime = Utils.findRequiredViewAsType(source, R.id.item_application_time, "field 'itemApplicationTime'", ViewGroup.class);
    target.itemTradeRule = Utils.findRequiredViewAsType(source, R.id.item_trade_rule, "field 'itemTradeRule'", ViewGroup.class);
    target.btnAssets = Utils.findRequiredViewAsType(source, R.id.btn_assets, "field 'btnAssets'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTradeResultActivity target = this.target;
    // A second unbind throws, and target is nulled before the fields so this check catches the
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's hold on its views; code that touches them after
    // unbind will see null.
    target.tradeFundName = null;
    target.tradeAmt = null;
    target.tradeStatus = null;
    target.moreRightArrow = null;
    target.moreTv = null;
    target.moreLayout = null;
    target.recyclerResult = null;
    target.itemRedemptionShare = null;
    target.itemConvertName = null;
    target.itemConvertDiv = null;
    target.itemLinkedAccount = null;
    target.itemLinkedAccountDiv = null;
    target.itemTradeStatus = null;
    target.itemApplicationTime = null;
    target.itemTradeRule = null;
    target.btnAssets = null;
  }
}
