/*
 * Binds RechargeActivity's sixteen view fields by id, from either a given source view or the
 * activity's decor view, and unbind sets each one back to null. The fields cover the tips text,
 * the confirm button, the pay-way row with its icon, balance and labels, three included layouts,
 * the pay type panel, the recommend and offline tip areas and the pay-way switch text. Each field
 * must exist with the stated type. A second unbind throws because the target reference is already
 * gone.
 */
package com.talvenix.mobile.ui.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // The decor view wraps the content layout, so this form works only after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    // Each lookup passes a field description used in the error message if the id is missing or the
    // type does not match.
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.recharge_tips, "field 'mTvTips'", TextView.class);
    target.mBtnAipConfirmSubmit = Utils.findRequiredViewAsType(source, R.id.btn_aip_confirm_submit, "field 'mBtnAipConfirmSubmit'", Button.class);
    target.mTvPayway = Utils.findRequiredViewAsType(source, R.id.tv_pay_way_x, "field 'mTvPayway'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance_x, "field 'mTvBalance'", TextView.class);
    target.mLlPaywayBalance = Utils.findRequiredViewAsType(source, R.id.ll_payway_balance_x, "field 'mLlPaywayBalance'", LinearLayout.class);
    // The ids of these three fields start with include_layout_ and are cast only to ViewGroup, so
    // any layout root type is accepted.
    target.mVpCashsWay = Utils.findRequiredViewAsType(source, R.id.include_layout_cashs, "field 'mVpCashsWay'", ViewGroup.class);
    target.mVpAmount = Utils.findRequiredViewAsType(source, R.id.include_layout_amount, "field 'mVpAmount'", ViewGroup.class);
    target.mVpPayWay = Utils.findRequiredViewAsType(source, R.id.include_layout_payway, "field 'mVpPayWay'", ViewGroup.class);
    // Unlike the other containers, this one is cast to RelativeLayout, so its layout root must be
    // exactly that type or a subclass.
    target.payTypeView = Utils.findRequiredViewAsType(source, R.id.pay_type_view, "field 'payTypeView'", RelativeLayout.class);
    target.mItemRecommend = Utils.findRequiredViewAsType(source, R.id.item_recommend, "field 'mItemRecommend'", ViewGroup.class);
    target.mTvRecommendTips = Utils.findRequiredViewAsType(source, R.id.tv_recommend_tips, "field 'mTvRecommendTips'", TextView.class);
    target.mTvPaySwitch = Utils.findRequiredViewAsType(source, R.id.tv_pay_way_switch, "field 'mTvPaySwitch'", TextView.class);
    target.mItemOfflineTips = Utils.findRequiredViewAsType(source, R.id.item_offline_tips, "field 'mItemOfflineTips'", ViewGroup.class);
    // The ids of the pay-way icon and the balance label, like the pay way and balance fields
    // above, end in _x.
    target.ivPayway = Utils.findRequiredViewAsType(source, R.id.iv_payway_x, "field 'ivPayway'", ImageView.class);
    target.tvBalanceLabel = Utils.findRequiredViewAsType(source, R.id.tv_balance_label_x, "field 'tvBalanceLabel'", TextView.class);
    target.tvShowLabel = Utils.findRequiredViewAsType(source, R.id.tv_show_label, "field 'tvShowLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // Checking and clearing the target first makes unbind usable only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the sixteen fields set in the constructor is cleared here, in the same order.
    target.mTvTips = null;
    target.mBtnAipConfirmSubmit = null;
    target.mTvPayway = null;
    target.mTvBalance = null;
    target.mLlPaywayBalance = null;
    target.mVpCashsWay = null;
    target.mVpAmount = null;
    target.mVpPayWay = null;
    target.payTypeView = null;
    target.mItemRecommend = null;
    target.mTvRecommendTips = null;
    target.mTvPaySwitch = null;
    target.mItemOfflineTips = null;
    target.ivPayway = null;
    target.tvBalanceLabel = null;
    target.tvShowLabel = null;
  }
}
