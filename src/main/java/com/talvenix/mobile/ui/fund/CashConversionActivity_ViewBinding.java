/*
 * Binds the views of CashConversionActivity's layout into that activity's fields and clears them
 * on unbind. The fields cover the transfer-out block, the pay-way row with its balance, the amount
 * row, the submit button and two tip texts. Every id is a required lookup with a type check, and
 * unbind may succeed only once.
 */
package com.talvenix.mobile.ui.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class CashConversionActivity_ViewBinding implements Unbinder {
  private CashConversionActivity target;

  @UiThread
  public CashConversionActivity_ViewBinding(CashConversionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashConversionActivity_ViewBinding(CashConversionActivity target, View source) {
    this.target = target;

    // This field takes the view found by the include_layout_cashs id, typed only as ViewGroup.
    target.mVpTransferOut = Utils.findRequiredViewAsType(source, R.id.include_layout_cashs, "field 'mVpTransferOut'", ViewGroup.class);
    target.tvShowLabel = Utils.findRequiredViewAsType(source, R.id.tv_show_label, "field 'tvShowLabel'", TextView.class);
    // Ids here differ from the field names, as with tv_pay_way_x for mTvPayway; this mapping is
    // what the layout must provide.
    target.mTvPayway = Utils.findRequiredViewAsType(source, R.id.tv_pay_way_x, "field 'mTvPayway'", TextView.class);
    target.ivPayway = Utils.findRequiredViewAsType(source, R.id.iv_payway_x, "field 'ivPayway'", ImageView.class);
    target.tvBalanceLabel = Utils.findRequiredViewAsType(source, R.id.tv_balance_label_x, "field 'tvBalanceLabel'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance_x, "field 'mTvBalance'", TextView.class);
    target.payTypeView = Utils.findRequiredViewAsType(source, R.id.pay_type_view, "field 'payTypeView'", RelativeLayout.class);
    target.mVpAmount = Utils.findRequiredViewAsType(source, R.id.vp_buyinfo_amount, "field 'mVpAmount'", ViewGroup.class);
    target.mBtnAipConfirmSubmit = Utils.findRequiredViewAsType(source, R.id.btn_aip_confirm_submit, "field 'mBtnAipConfirmSubmit'", Button.class);
    target.mTvWarnTips = Utils.findRequiredViewAsType(source, R.id.tv_warn_tips, "field 'mTvWarnTips'", TextView.class);
    target.mTvConversionTips = Utils.findRequiredViewAsType(source, R.id.tv_conversion_tips, "field 'mTvConversionTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashConversionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    // Clearing the fields lets the views go with the layout even while the activity object is
    // still referenced.
    target.mVpTransferOut = null;
    target.tvShowLabel = null;
    target.mTvPayway = null;
    target.ivPayway = null;
    target.tvBalanceLabel = null;
    target.mTvBalance = null;
    target.payTypeView = null;
    target.mVpAmount = null;
    target.mBtnAipConfirmSubmit = null;
    target.mTvWarnTips = null;
    target.mTvConversionTips = null;
  }
}
