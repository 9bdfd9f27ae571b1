/*
 * Looks up the views of a NewBuyInfoActivity by resource id under one root view, writes them into
 * the activity's fields, and clears those fields on unbind. Each lookup checks that the id exists
 * and, for most fields, that the view has the expected class, so a mismatched layout fails at bind
 * time rather than later. The activity's fields must be non-private because they are assigned from
 * here. unbind nulls the same fields, drops the activity reference, and may run only once.
 */
package com.talvenix.mobile.ui.common;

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
import com.talvenix.mobile.widget.FeeTipsTextView;
import com.talvenix.mobile.widget.WarnTipsTextView;

public class NewBuyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind depends on this.
   */
  private NewBuyInfoActivity target;

  @UiThread
  public NewBuyInfoActivity_ViewBinding(NewBuyInfoActivity target) {
    // The single-argument form searches the activity's whole window through its decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewBuyInfoActivity_ViewBinding(NewBuyInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view found is not of the
    // requested class, naming the field in the message. A layout that drops any of these ids
    // therefore fails as soon as binding starts.
    target.mTvAipTopname = Utils.findRequiredViewAsType(source, R.id.gc_fund_info_name, "field 'mTvAipTopname'", TextView.class);
    target.mBtnAipConfirmSubmit = Utils.findRequiredViewAsType(source, R.id.btn_aip_confirm_submit, "field 'mBtnAipConfirmSubmit'", Button.class);
    // The included pay-way layout is checked only as a ViewGroup, so any container at that id
    // passes.
    target.mVpPayWay = Utils.findRequiredViewAsType(source, R.id.include_layout_payway, "field 'mVpPayWay'", ViewGroup.class);
    target.nVpAmount = Utils.findRequiredViewAsType(source, R.id.vp_buyinfo_amount, "field 'nVpAmount'", ViewGroup.class);
    target.mTxtZlfeeAmt = Utils.findRequiredViewAsType(source, R.id.txtZlfeeAmt, "field 'mTxtZlfeeAmt'", TextView.class);
    target.mTxtSavingAmt = Utils.findRequiredViewAsType(source, R.id.txtSavingAmt, "field 'mTxtSavingAmt'", TextView.class);
    // findRequiredView only checks that the view is present, so dividerView keeps the plain View
    // type with no cast.
    target.dividerView = Utils.findRequiredView(source, R.id.view_divider, "field 'dividerView'");
    target.warnTips = Utils.findRequiredViewAsType(source, R.id.tv_warn_tips, "field 'warnTips'", WarnTipsTextView.class);
    // mTvCapital must be a FeeTipsTextView, not just any TextView, or this lookup throws.
    target.mTvCapital = Utils.findRequiredViewAsType(source, R.id.tv_capital, "field 'mTvCapital'", FeeTipsTextView.class);
    target.mRlCapital = Utils.findRequiredViewAsType(source, R.id.rl_capital, "field 'mRlCapital'", RelativeLayout.class);
    target.payTypeView = Utils.findRequiredViewAsType(source, R.id.pay_type_view, "field 'payTypeView'", RelativeLayout.class);
    target.mTxtSubFee = Utils.findRequiredViewAsType(source, R.id.txtSubFee, "field 'mTxtSubFee'", TextView.class);
    target.mTxtZlfee = Utils.findRequiredViewAsType(source, R.id.txtZlfee, "field 'mTxtZlfee'", TextView.class);
    target.mLlPaywayBalance = Utils.findRequiredViewAsType(source, R.id.ll_payway_balance, "field 'mLlPaywayBalance'", LinearLayout.class);
    target.tvShowLabel = Utils.findRequiredViewAsType(source, R.id.tv_show_label, "field 'tvShowLabel'", TextView.class);
    target.ivPayway = Utils.findRequiredViewAsType(source, R.id.iv_payway, "field 'ivPayway'", ImageView.class);
    target.mTvPayway = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'mTvPayway'", TextView.class);
    target.tvBalanceLabel = Utils.findRequiredViewAsType(source, R.id.tv_balance_label, "field 'tvBalanceLabel'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    // Only checkbox groups 1, 3 and 4 are bound here, each checked as a ViewGroup at its own id.
    target.mCheckBoxGroup1 = Utils.findRequiredViewAsType(source, R.id.aip_checkbox_textview, "field 'mCheckBoxGroup1'", ViewGroup.class);
    target.mCheckBoxGroup3 = Utils.findRequiredViewAsType(source, R.id.aip_checkbox_textview3, "field 'mCheckBoxGroup3'", ViewGroup.class);
    target.mCheckBoxGroup4 = Utils.findRequiredViewAsType(source, R.id.aip_checkbox_textview4, "field 'mCheckBoxGroup4'", ViewGroup.class);
    target.mCheckBoxTips = Utils.findRequiredViewAsType(source, R.id.checkbox_tips, "field 'mCheckBoxTips'", TextView.class);
    target.mItemRecommend = Utils.findRequiredViewAsType(source, R.id.item_recommend, "field 'mItemRecommend'", ViewGroup.class);
    target.mTvRecommendTips = Utils.findRequiredViewAsType(source, R.id.tv_recommend_tips, "field 'mTvRecommendTips'", TextView.class);
    target.mTvPaySwitch = Utils.findRequiredViewAsType(source, R.id.tv_pay_way_switch, "field 'mTvPaySwitch'", TextView.class);
    target.mItemOfflineTips = Utils.findRequiredViewAsType(source, R.id.item_offline_tips, "field 'mItemOfflineTips'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBuyInfoActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException with this message instead of
    // repeating the nulling.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before its fields are cleared, which is done through the
    // local copy.
    this.target = null;

    // Every field assigned in the constructor is nulled here, so adding a binding means adding a
    // matching line in both places. Views read after unbind are null.
    target.mTvAipTopname = null;
    target.mBtnAipConfirmSubmit = null;
    target.mVpPayWay = null;
    target.nVpAmount = null;
    target.mTxtZlfeeAmt = null;
    target.mTxtSavingAmt = null;
    target.dividerView = null;
    target.warnTips = null;
    target.mTvCapital = null;
    target.mRlCapital = null;
    target.payTypeView = null;
    target.mTxtSubFee = null;
    target.mTxtZlfee = null;
    target.mLlPaywayBalance = null;
    target.tvShowLabel = null;
    target.ivPayway = null;
    target.mTvPayway = null;
    target.tvBalanceLabel = null;
    target.mTvBalance = null;
    target.mCheckBoxGroup1 = null;
    target.mCheckBoxGroup3 = null;
    target.mCheckBoxGroup4 = null;
    target.mCheckBoxTips = null;
    target.mItemRecommend = null;
    target.mTvRecommendTips = null;
    target.mTvPaySwitch = null;
    // After this line, none of the activity's bound fields refers to a view from this binding.
    target.mItemOfflineTips = null;
  }
}
