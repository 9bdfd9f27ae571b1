/*
 * Binds the activity's fifteen view fields by id and clears them on unbind. The one-argument
 * constructor searches under the window's decor view; the two-argument one takes any source view.
 * Each lookup throws if the id is missing or the view has a different type.
 */
package com.talvenix.mobile.ui.fund;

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

public class TakeCashActivity_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind. Null marks the bindings as already cleared.
   */
  private TakeCashActivity target;

  @UiThread
  public TakeCashActivity_ViewBinding(TakeCashActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the inflated
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeCashActivity_ViewBinding(TakeCashActivity target, View source) {
    this.target = target;

    target.mIvPayway = Utils.findRequiredViewAsType(source, R.id.iv_payway, "field 'mIvPayway'", ImageView.class);
    target.mTvPayway = Utils.findRequiredViewAsType(source, R.id.tv_payway, "field 'mTvPayway'", TextView.class);
    target.mLlPaywayTitle = Utils.findRequiredViewAsType(source, R.id.ll_payway_title, "field 'mLlPaywayTitle'", LinearLayout.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mLlPaywayBalance = Utils.findRequiredViewAsType(source, R.id.ll_payway_balance, "field 'mLlPaywayBalance'", LinearLayout.class);
    // tv_label and tv_right resolve to the first matching view in the tree, because several
    // included rows reuse these ids.
    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'mIvArrowRight'", ImageView.class);
    target.mBtnAipConfirmSubmit = Utils.findRequiredViewAsType(source, R.id.btn_aip_confirm_submit, "field 'mBtnAipConfirmSubmit'", Button.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.cash_tips, "field 'mTvTips'", TextView.class);
    target.mTvUpperTips = Utils.findRequiredViewAsType(source, R.id.upper_case_id, "field 'mTvUpperTips'", TextView.class);
    target.mVpPayWay = Utils.findRequiredViewAsType(source, R.id.include_layout_payway, "field 'mVpPayWay'", ViewGroup.class);
    target.mVpAmount = Utils.findRequiredViewAsType(source, R.id.include_layout_amount, "field 'mVpAmount'", ViewGroup.class);
    target.mVpBankCard = Utils.findRequiredViewAsType(source, R.id.include_layout_bankcard, "field 'mVpBankCard'", ViewGroup.class);
    target.mVpCashTakeWay = Utils.findRequiredViewAsType(source, R.id.include_layout_take_cash_way, "field 'mVpCashTakeWay'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeCashActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set to null, so the activity stops referencing its views after unbind.
    target.mIvPayway = null;
    target.mTvPayway = null;
    target.mLlPaywayTitle = null;
    target.mTvBalance = null;
    target.mLlPaywayBalance = null;
    target.mTvLabel = null;
    target.mTvRight = null;
    target.mIvArrowRight = null;
    target.mBtnAipConfirmSubmit = null;
    target.mTvTips = null;
    target.mTvUpperTips = null;
    target.mVpPayWay = null;
    target.mVpAmount = null;
    target.mVpBankCard = null;
    target.mVpCashTakeWay = null;
  }
}
