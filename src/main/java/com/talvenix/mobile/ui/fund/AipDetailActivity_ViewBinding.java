/*
 * Binds the views of AipDetailActivity's layout into fields of that activity, and releases them
 * through ButterKnife's Unbinder interface. A constructor looks up each id under a root view and
 * stores the typed result directly in the activity's field. unbind later nulls every one of those
 * fields. Every lookup is required, so the layout must already be in place when the binding is
 * built, and unbind may succeed only once per binding.
 */
package com.talvenix.mobile.ui.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class AipDetailActivity_ViewBinding implements Unbinder {
  private AipDetailActivity target;

  @UiThread
  public AipDetailActivity_ViewBinding(AipDetailActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked for across the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AipDetailActivity_ViewBinding(AipDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing under source or the view is not of the
    // given class; the quoted field name only labels that error.
    target.mTvAipTopname = Utils.findRequiredViewAsType(source, R.id.tv_aip_topname, "field 'mTvAipTopname'", TextView.class);
    target.mTvAipStockCode = Utils.findRequiredViewAsType(source, R.id.tv_aip_stock_code, "field 'mTvAipStockCode'", TextView.class);
    // No class is given here, so mViewLine is held as a plain View without a type check.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'mTvModify'", TextView.class);
    target.mTvOnpause = Utils.findRequiredViewAsType(source, R.id.tv_onpause, "field 'mTvOnpause'", TextView.class);
    target.mTvStop = Utils.findRequiredViewAsType(source, R.id.tv_stop, "field 'mTvStop'", TextView.class);
    target.mVpPayWay = Utils.findRequiredViewAsType(source, R.id.vp_pay_way, "field 'mVpPayWay'", ViewGroup.class);
    target.mVpInvestAmount = Utils.findRequiredViewAsType(source, R.id.vp_invest_amount, "field 'mVpInvestAmount'", ViewGroup.class);
    target.mVpInvestCycle = Utils.findRequiredViewAsType(source, R.id.vp_invest_cycle, "field 'mVpInvestCycle'", ViewGroup.class);
    target.mVpFirstChargeback = Utils.findRequiredViewAsType(source, R.id.vp_first_chargeback, "field 'mVpFirstChargeback'", ViewGroup.class);
    target.mVpNextChargeBack = Utils.findRequiredViewAsType(source, R.id.vp_next_chargeback, "field 'mVpNextChargeBack'", ViewGroup.class);
    target.mVpInvestStatus = Utils.findRequiredViewAsType(source, R.id.vp_invest_status, "field 'mVpInvestStatus'", ViewGroup.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AipDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call hits the check above and
    // throws instead of running twice.
    this.target = null;

    target.mTvAipTopname = null;
    target.mTvAipStockCode = null;
    target.mViewLine = null;
    target.mTvLabel = null;
    target.mTvRight = null;
    target.mTvModify = null;
    target.mTvOnpause = null;
    target.mTvStop = null;
    target.mVpPayWay = null;
    target.mVpInvestAmount = null;
    target.mVpInvestCycle = null;
    target.mVpFirstChargeback = null;
    target.mVpNextChargeBack = null;
    target.mVpInvestStatus = null;
    target.mLlBottom = null;
  }
}
