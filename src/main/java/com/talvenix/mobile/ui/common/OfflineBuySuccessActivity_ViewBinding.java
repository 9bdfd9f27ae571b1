/*
 * Binds the views of an offline purchase result screen into the fields of
 * OfflineBuySuccessActivity and later clears them. The constructor looks up each view by resource
 * id under a root view and assigns it straight to the matching activity field, so those fields
 * must not be private. unbind() reverses this by setting the same fields to null. The two steps
 * must run in that order, and unbind() may run only once per binding. Every lookup is required, so
 * the layout in use must contain all of these ids.
 */
package com.talvenix.mobile.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;
import com.talvenix.mobile.widget.WarnTipsTextView;

public class OfflineBuySuccessActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is held until unbind() runs, and null afterwards marks the binding as
   * already released.
   */
  private OfflineBuySuccessActivity target;

  @UiThread
  public OfflineBuySuccessActivity_ViewBinding(OfflineBuySuccessActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs, or no ids can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineBuySuccessActivity_ViewBinding(OfflineBuySuccessActivity target, View source) {
    // Each lookup below is required: ButterKnife's Utils fails with an exception naming the quoted
    // field if the id is absent or the view has another type. The first missing view therefore
    // stops all binding after it.
    this.target = target;

    target.resultIcon = Utils.findRequiredViewAsType(source, R.id.result_icon, "field 'resultIcon'", ImageView.class);
    target.resultDesc = Utils.findRequiredViewAsType(source, R.id.result_desc, "field 'resultDesc'", TextView.class);
    target.resultDate = Utils.findRequiredViewAsType(source, R.id.result_date, "field 'resultDate'", TextView.class);
    // offlinePayTip and tvWarnTips are typed as the app's own WarnTipsTextView, so the views in
    // the layout must be that class or a subclass of it.
    target.offlinePayTip = Utils.findRequiredViewAsType(source, R.id.offline_pay_tip, "field 'offlinePayTip'", WarnTipsTextView.class);
    target.resultTip = Utils.findRequiredViewAsType(source, R.id.result_tip, "field 'resultTip'", TextView.class);
    target.step1DetailTv = Utils.findRequiredViewAsType(source, R.id.step1_detail, "field 'step1DetailTv'", TextView.class);
    target.step2DetailTv = Utils.findRequiredViewAsType(source, R.id.step2_detail, "field 'step2DetailTv'", TextView.class);
    target.step3DetailTv = Utils.findRequiredViewAsType(source, R.id.step3_detail, "field 'step3DetailTv'", TextView.class);
    target.sendMsgBtn = Utils.findRequiredViewAsType(source, R.id.btn_query_trade, "field 'sendMsgBtn'", Button.class);
    target.copyAccBtn = Utils.findRequiredViewAsType(source, R.id.copy_acc_no, "field 'copyAccBtn'", Button.class);
    target.copyAccNameBtn = Utils.findRequiredViewAsType(source, R.id.copy_acc_name, "field 'copyAccNameBtn'", Button.class);
    target.copyBankNameBtn = Utils.findRequiredViewAsType(source, R.id.copy_bank_name, "field 'copyBankNameBtn'", Button.class);
    target.subLeadTip = Utils.findRequiredViewAsType(source, R.id.sub_lead_tip, "field 'subLeadTip'", LinearLayout.class);
    target.tvWarnTips = Utils.findRequiredViewAsType(source, R.id.tv_warn_tips, "field 'tvWarnTips'", WarnTipsTextView.class);
    // The item rows are bound as plain ViewGroup containers, so the activity fills their children
    // itself rather than getting typed widgets here.
    target.itemFundName = Utils.findRequiredViewAsType(source, R.id.item_fund_name, "field 'itemFundName'", ViewGroup.class);
    // The divider views are looked up without a type check and stay plain View, since they are
    // only ever shown or hidden.
    target.itemNameDivider = Utils.findRequiredView(source, R.id.name_divider, "field 'itemNameDivider'");
    target.itemTradeType = Utils.findRequiredViewAsType(source, R.id.item_trade_type, "field 'itemTradeType'", ViewGroup.class);
    target.itemTypeDivider = Utils.findRequiredView(source, R.id.type_divider, "field 'itemTypeDivider'");
    target.itemRedemptionShare = Utils.findRequiredViewAsType(source, R.id.item_redemption_share, "field 'itemRedemptionShare'", ViewGroup.class);
    target.itemLinkedAccount = Utils.findRequiredViewAsType(source, R.id.item_linked_account, "field 'itemLinkedAccount'", ViewGroup.class);
    target.itemTradeStatus = Utils.findRequiredViewAsType(source, R.id.item_trade_status, "field 'itemTradeStatus'", ViewGroup.class);
    target.itemApplicationTime = Utils.findRequiredViewAsType(source, R.id.item_application_time, "field 'itemApplicationTime'", ViewGroup.class);
    target.itemTradeRule = Utils.findRequiredViewAsType(source, R.id.item_trade_rule, "field 'itemTradeRule'", ViewGroup.class);
    target.btnAssets = Utils.findRequiredViewAsType(source, R.id.btn_assets, "field 'btnAssets'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineBuySuccessActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity even though the local copy is still used below.
    this.target = null;

    // Nulling every bound field lets the detached view tree be garbage collected while the
    // activity object lives on.
    target.resultIcon = null;
    target.resultDesc = null;
    target.resultDate = null;
    target.offlinePayTip = null;
    target.resultTip = null;
    target.step1DetailTv = null;
    target.step2DetailTv = null;
    target.step3DetailTv = null;
    target.sendMsgBtn = null;
    target.copyAccBtn = null;
    target.copyAccNameBtn = null;
    target.copyBankNameBtn = null;
    target.subLeadTip = null;
    target.tvWarnTips = null;
    target.itemFundName = null;
    target.itemNameDivider = null;
    target.itemTradeType = null;
    target.itemTypeDivider = null;
    target.itemRedemptionShare = null;
    target.itemLinkedAccount = null;
    target.itemTradeStatus = null;
    target.itemApplicationTime = null;
    target.itemTradeRule = null;
    target.btnAssets = null;
  }
}
