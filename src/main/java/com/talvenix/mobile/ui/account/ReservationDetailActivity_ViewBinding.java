/*
 * Connects each view-annotated field of ReservationDetailActivity to the view with the matching id
 * under a root view, and later clears them again. The constructors look up all 21 views at once
 * and cast each to its field's type; unbind nulls the same 21 fields and can run only once.
 */
package com.talvenix.mobile.ui.account;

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

public class ReservationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings were already cleared.
   */
  private ReservationDetailActivity target;

  @UiThread
  public ReservationDetailActivity_ViewBinding(ReservationDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservationDetailActivity_ViewBinding(ReservationDetailActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's declared type, failing with the
    // quoted field description if the id is missing or the type differs.
    target.mTvBackName = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'mTvBackName'", TextView.class);
    target.mTxtNavRight = Utils.findRequiredViewAsType(source, R.id.txt_nav_right, "field 'mTxtNavRight'", TextView.class);
    target.mVpRevZyb = Utils.findRequiredViewAsType(source, R.id.vp_rev_zyb, "field 'mVpRevZyb'", ViewGroup.class);
    target.mVpRevAmount = Utils.findRequiredViewAsType(source, R.id.vp_rev_amount, "field 'mVpRevAmount'", ViewGroup.class);
    target.mVpUpAmount = Utils.findRequiredViewAsType(source, R.id.vp_upstars_amount, "field 'mVpUpAmount'", ViewGroup.class);
    target.mVpYearRate = Utils.findRequiredViewAsType(source, R.id.vp_year_rate, "field 'mVpYearRate'", ViewGroup.class);
    target.mVpInvestPeriod = Utils.findRequiredViewAsType(source, R.id.vp_invest_period, "field 'mVpInvestPeriod'", ViewGroup.class);
    target.mVpPayway = Utils.findRequiredViewAsType(source, R.id.vp_aip_capital_payway, "field 'mVpPayway'", ViewGroup.class);
    target.mVpCommissionTime = Utils.findRequiredViewAsType(source, R.id.vp_commission_time, "field 'mVpCommissionTime'", ViewGroup.class);
    target.mVpPlanStatus = Utils.findRequiredViewAsType(source, R.id.vp_plan_status, "field 'mVpPlanStatus'", ViewGroup.class);
    target.mVpExecutionDesc = Utils.findRequiredViewAsType(source, R.id.vp_execution_desc, "field 'mVpExecutionDesc'", ViewGroup.class);
    target.mIvPayway = Utils.findRequiredViewAsType(source, R.id.iv_payway, "field 'mIvPayway'", ImageView.class);
    target.mTvPayway = Utils.findRequiredViewAsType(source, R.id.tv_payway, "field 'mTvPayway'", TextView.class);
    target.mLlPaywayTitle = Utils.findRequiredViewAsType(source, R.id.ll_payway_title, "field 'mLlPaywayTitle'", LinearLayout.class);
    target.mTvBalanceLabel = Utils.findRequiredViewAsType(source, R.id.tv_balance_label, "field 'mTvBalanceLabel'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvBankValue = Utils.findRequiredViewAsType(source, R.id.tv_bank_value, "field 'mTvBankValue'", TextView.class);
    target.mLlPaywayBalance = Utils.findRequiredViewAsType(source, R.id.ll_payway_balance, "field 'mLlPaywayBalance'", LinearLayout.class);
    target.mBtnRechargeCash = Utils.findRequiredViewAsType(source, R.id.btn_recharge_cash, "field 'mBtnRechargeCash'", Button.class);
    target.mLlRecharge = Utils.findRequiredViewAsType(source, R.id.ll_recharge, "field 'mLlRecharge'", LinearLayout.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationDetailActivity target = this.target;
    // A second unbind call throws instead of clearing fields on an activity it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding stops pointing to
    // the activity even though the activity still holds its own fields until the lines below.
    this.target = null;

    // Every field bound in the constructor is set to null here, so the activity keeps no view
    // references after unbind.
    target.mTvBackName = null;
    target.mTxtNavRight = null;
    target.mVpRevZyb = null;
    target.mVpRevAmount = null;
    target.mVpUpAmount = null;
    target.mVpYearRate = null;
    target.mVpInvestPeriod = null;
    target.mVpPayway = null;
    target.mVpCommissionTime = null;
    target.mVpPlanStatus = null;
    target.mVpExecutionDesc = null;
    target.mIvPayway = null;
    target.mTvPayway = null;
    target.mLlPaywayTitle = null;
    target.mTvBalanceLabel = null;
    target.mTvBalance = null;
    target.mTvBankValue = null;
    target.mLlPaywayBalance = null;
    target.mBtnRechargeCash = null;
    target.mLlRecharge = null;
    target.mTvCancel = null;
  }
}
