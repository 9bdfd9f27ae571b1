/*
 * Looks up the views of a GcSubDetailActivity by resource id under one root view, stores them in
 * the activity's fields, and clears those fields again on unbind. The constructor writes directly
 * into the activity's fields, so those fields must not be private. The root must already hold the
 * inflated layout. unbind nulls the same fields and forgets the activity. It may be called only
 * once per binding object, and both steps are meant for the UI thread.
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

public class GcSubDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set at construction and cleared in unbind; a null here is how unbind detects that it has
   * already run.
   */
  private GcSubDetailActivity target;

  @UiThread
  public GcSubDetailActivity_ViewBinding(GcSubDetailActivity target) {
    // Uses the window's decor view as the search root, so every id is searched across the whole
    // window. setContentView must have run before this, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GcSubDetailActivity_ViewBinding(GcSubDetailActivity target, View source) {
    // Kept so that unbind can clear the same fields later.
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is missing under source or the view found
    // is not of the given class. The quoted field name appears in that error message.
    target.resultIcon = Utils.findRequiredViewAsType(source, R.id.result_icon, "field 'resultIcon'", ImageView.class);
    target.resultDesc = Utils.findRequiredViewAsType(source, R.id.result_desc, "field 'resultDesc'", TextView.class);
    target.resultDate = Utils.findRequiredViewAsType(source, R.id.result_date, "field 'resultDate'", TextView.class);
    target.offlinePayTip = Utils.findRequiredViewAsType(source, R.id.offline_pay_tip, "field 'offlinePayTip'", TextView.class);
    target.resultTip = Utils.findRequiredViewAsType(source, R.id.result_tip, "field 'resultTip'", TextView.class);
    target.tvFundCode = Utils.findRequiredViewAsType(source, R.id.tv_fund_code, "field 'tvFundCode'", TextView.class);
    target.tvFundName = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'tvFundName'", TextView.class);
    target.payAmountView = Utils.findRequiredViewAsType(source, R.id.pay_amount_view, "field 'payAmountView'", ViewGroup.class);
    target.payMethodView = Utils.findRequiredViewAsType(source, R.id.pay_method_view, "field 'payMethodView'", ViewGroup.class);
    target.payOrderView = Utils.findRequiredViewAsType(source, R.id.pay_order_view, "field 'payOrderView'", ViewGroup.class);
    target.payOpenView = Utils.findRequiredViewAsType(source, R.id.pay_open_view, "field 'payOpenView'", ViewGroup.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_fund_label, "field 'tvPayStatus'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_fund_amount, "field 'tvAmount'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_fund_card, "field 'tvCard'", TextView.class);
    target.payStatusView = Utils.findRequiredViewAsType(source, R.id.pay_status_view, "field 'payStatusView'", ViewGroup.class);
    target.uploadProvebtn = Utils.findRequiredViewAsType(source, R.id.btn_upload_prove, "field 'uploadProvebtn'", Button.class);
    target.queryTradebtn = Utils.findRequiredViewAsType(source, R.id.btn_query_trade, "field 'queryTradebtn'", Button.class);
    target.otherMethodbtn = Utils.findRequiredViewAsType(source, R.id.btn_other_method, "field 'otherMethodbtn'", Button.class);
    target.copyAccBtn = Utils.findRequiredViewAsType(source, R.id.copy_acc_no, "field 'copyAccBtn'", Button.class);
    target.copyAccNameBtn = Utils.findRequiredViewAsType(source, R.id.copy_acc_name, "field 'copyAccNameBtn'", Button.class);
    target.copyBankNameBtn = Utils.findRequiredViewAsType(source, R.id.copy_bank_name, "field 'copyBankNameBtn'", Button.class);
    target.subLeadTip = Utils.findRequiredViewAsType(source, R.id.sub_lead_tip, "field 'subLeadTip'", LinearLayout.class);
    target.mWarnTipsTextView = Utils.findRequiredViewAsType(source, R.id.tv_warn_tips, "field 'mWarnTipsTextView'", WarnTipsTextView.class);
    // The two dividers use findRequiredView, which only checks that the view is present, so these
    // fields receive a plain View with no cast.
    target.orderViewDv = Utils.findRequiredView(source, R.id.order_view_divider, "field 'orderViewDv'");
    target.openViewDv = Utils.findRequiredView(source, R.id.open_view_divider, "field 'openViewDv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GcSubDetailActivity target = this.target;
    // A second unbind fails fast here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer holds the activity; the local copy is used for the
    // nulling below.
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added to one list must also be
    // added to the other. Code that reads these views after unbind gets null.
    target.resultIcon = null;
    target.resultDesc = null;
    target.resultDate = null;
    target.offlinePayTip = null;
    target.resultTip = null;
    target.tvFundCode = null;
    target.tvFundName = null;
    target.payAmountView = null;
    target.payMethodView = null;
    target.payOrderView = null;
    target.payOpenView = null;
    target.tvPayStatus = null;
    target.tvAmount = null;
    target.tvCard = null;
    target.payStatusView = null;
    target.uploadProvebtn = null;
    target.queryTradebtn = null;
    target.otherMethodbtn = null;
    target.copyAccBtn = null;
    target.copyAccNameBtn = null;
    target.copyBankNameBtn = null;
    target.subLeadTip = null;
    target.mWarnTipsTextView = null;
    target.orderViewDv = null;
    target.openViewDv = null;
  }
}
