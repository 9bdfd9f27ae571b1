/*
 * Binds the views of AipDetailConfirmStatusActivity's layout into that activity's fields and
 * clears them again on unbind. The fields run from the navigation bar (back, right-side and title
 * views) through the labelled value rows to the submit button. The constructors fill every field
 * by a required id lookup under one root view, so the layout must contain all these ids with
 * matching view types. unbind nulls the same set of fields and can succeed only once per binding
 * object.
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

public class AipDetailConfirmStatusActivity_ViewBinding implements Unbinder {
  private AipDetailConfirmStatusActivity target;

  @UiThread
  public AipDetailConfirmStatusActivity_ViewBinding(AipDetailConfirmStatusActivity target) {
    // The one-argument form searches from the window's decor view, so the ids are looked for
    // across the activity's entire view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AipDetailConfirmStatusActivity_ViewBinding(AipDetailConfirmStatusActivity target,
      View source) {
    this.target = target;

    // Each found view is stored straight into a field of the activity, which is why those fields
    // cannot be private.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvBackName = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'mTvBackName'", TextView.class);
    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    target.mIvNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'mIvNavRight'", ImageView.class);
    target.mTxtNavRight = Utils.findRequiredViewAsType(source, R.id.txt_nav_right, "field 'mTxtNavRight'", TextView.class);
    target.mLlNavRight = Utils.findRequiredViewAsType(source, R.id.ll_nav_right, "field 'mLlNavRight'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'mNavigationBar'", LinearLayout.class);
    target.mTvAipTopname = Utils.findRequiredViewAsType(source, R.id.tv_aip_topname, "field 'mTvAipTopname'", TextView.class);
    target.mTvAipStockCode = Utils.findRequiredViewAsType(source, R.id.tv_aip_stock_code, "field 'mTvAipStockCode'", TextView.class);
    // mViewLine is looked up without a class check and held as a plain View.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'mIvArrowRight'", ImageView.class);
    // mCheckBoxView and the vp_ rows are typed only as ViewGroup, so the activity holds them as
    // containers rather than as a more specific class.
    target.mCheckBoxView = Utils.findRequiredViewAsType(source, R.id.aip_checkbox_textview, "field 'mCheckBoxView'", ViewGroup.class);
    target.mVpAipAmount = Utils.findRequiredViewAsType(source, R.id.vp_aip_amount, "field 'mVpAipAmount'", ViewGroup.class);
    target.mVpAipCapitalAmount = Utils.findRequiredViewAsType(source, R.id.vp_aip_capital_amount, "field 'mVpAipCapitalAmount'", ViewGroup.class);
    target.mVpAipPayWay = Utils.findRequiredViewAsType(source, R.id.vp_aip_pay_way, "field 'mVpAipPayWay'", ViewGroup.class);
    target.mVpAipRates = Utils.findRequiredViewAsType(source, R.id.vp_aip_rates, "field 'mVpAipRates'", ViewGroup.class);
    target.mCommission = Utils.findRequiredViewAsType(source, R.id.vp_commission, "field 'mCommission'", ViewGroup.class);
    target.mVpAipCycle = Utils.findRequiredViewAsType(source, R.id.vp_aip_cycle, "field 'mVpAipCycle'", ViewGroup.class);
    target.mVpAipDeuctionDate = Utils.findRequiredViewAsType(source, R.id.vp_aip_decuction_date, "field 'mVpAipDeuctionDate'", ViewGroup.class);
    target.mBtnAipConfirmSubmit = Utils.findRequiredViewAsType(source, R.id.btn_aip_confirm_submit, "field 'mBtnAipConfirmSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AipDetailConfirmStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw at the check above; the local copy keeps
    // the activity reachable for the field clears below.
    this.target = null;

    // Dropping these references lets the views be released with the layout even while the activity
    // object stays reachable.
    target.mIvBack = null;
    target.mTvBackName = null;
    target.mLlBack = null;
    target.mIvNavRight = null;
    target.mTxtNavRight = null;
    target.mLlNavRight = null;
    target.mTvTitle = null;
    target.mNavigationBar = null;
    target.mTvAipTopname = null;
    target.mTvAipStockCode = null;
    target.mViewLine = null;
    target.mTvLabel = null;
    target.mTvRight = null;
    target.mIvArrowRight = null;
    target.mCheckBoxView = null;
    target.mVpAipAmount = null;
    target.mVpAipCapitalAmount = null;
    target.mVpAipPayWay = null;
    target.mVpAipRates = null;
    target.mCommission = null;
    target.mVpAipCycle = null;
    target.mVpAipDeuctionDate = null;
    target.mBtnAipConfirmSubmit = null;
  }
}
