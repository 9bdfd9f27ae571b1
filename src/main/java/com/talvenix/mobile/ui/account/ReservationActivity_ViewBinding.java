/*
 * Binds each annotated view field of ReservationActivity to the view with the matching id. Lookup
 * is done either in the activity's decor view or in a given root view. findRequiredViewAsType
 * fails when a view is missing or has the wrong type, so the layout must contain all twelve ids.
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

public class ReservationActivity_ViewBinding implements Unbinder {
  private ReservationActivity target;

  @UiThread
  public ReservationActivity_ViewBinding(ReservationActivity target) {
    // With no root given, the activity window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservationActivity_ViewBinding(ReservationActivity target, View source) {
    this.target = target;

    target.mTvBackName = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'mTvBackName'", TextView.class);
    target.mLlPaywayTitle = Utils.findRequiredViewAsType(source, R.id.ll_payway_title, "field 'mLlPaywayTitle'", LinearLayout.class);
    target.mTvBalanceLabel = Utils.findRequiredViewAsType(source, R.id.tv_balance_label, "field 'mTvBalanceLabel'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mLlPaywayBalance = Utils.findRequiredViewAsType(source, R.id.ll_payway_balance, "field 'mLlPaywayBalance'", LinearLayout.class);
    target.mIvArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'mIvArrowRight'", ImageView.class);
    target.mBtnAipConfirmSubmit = Utils.findRequiredViewAsType(source, R.id.btn_aip_confirm_submit, "field 'mBtnAipConfirmSubmit'", Button.class);
    target.mVpRevZyb = Utils.findRequiredViewAsType(source, R.id.inclue_rev_zyb, "field 'mVpRevZyb'", ViewGroup.class);
    target.mVpPayway = Utils.findRequiredViewAsType(source, R.id.include_layout_payway, "field 'mVpPayway'", ViewGroup.class);
    target.mVpAmount = Utils.findRequiredViewAsType(source, R.id.vp_buyinfo_amount, "field 'mVpAmount'", ViewGroup.class);
    target.mCheckBoxGroup = Utils.findRequiredViewAsType(source, R.id.aip_checkbox_textview, "field 'mCheckBoxGroup'", ViewGroup.class);
    target.mCheckBoxTips = Utils.findRequiredViewAsType(source, R.id.checkbox_tips, "field 'mCheckBoxTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; after this, any access to
    // them gives null.
    target.mTvBackName = null;
    target.mLlPaywayTitle = null;
    target.mTvBalanceLabel = null;
    target.mTvBalance = null;
    target.mLlPaywayBalance = null;
    target.mIvArrowRight = null;
    target.mBtnAipConfirmSubmit = null;
    target.mVpRevZyb = null;
    target.mVpPayway = null;
    target.mVpAmount = null;
    target.mCheckBoxGroup = null;
    target.mCheckBoxTips = null;
  }
}
