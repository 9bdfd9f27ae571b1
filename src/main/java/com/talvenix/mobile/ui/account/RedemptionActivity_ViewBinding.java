/*
 * Binds a RedemptionActivity's view fields to views found by id under a root view, and clears them
 * all again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root and delegates to the two-argument one, which does every lookup. unbind nulls the same
 * fields and can run only once for each binding object.
 */
package com.talvenix.mobile.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class RedemptionActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private RedemptionActivity target;

  @UiThread
  public RedemptionActivity_ViewBinding(RedemptionActivity target) {
    // Rooting the search at the decor view means views anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedemptionActivity_ViewBinding(RedemptionActivity target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id or the view is not of the given class,
    // and the quoted field name goes into that error, so a layout missing any of these ids fails
    // here rather than later through a null field.
    target.mTvBackName = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'mTvBackName'", TextView.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mTvAipTopname = Utils.findRequiredViewAsType(source, R.id.tv_aip_topname, "field 'mTvAipTopname'", TextView.class);
    target.mTvAipStockCode = Utils.findRequiredViewAsType(source, R.id.tv_aip_stock_code, "field 'mTvAipStockCode'", TextView.class);
    target.mTvAllTake = Utils.findRequiredViewAsType(source, R.id.tv_all_take, "field 'mTvAllTake'", TextView.class);
    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'mIvArrowRight'", ImageView.class);
    target.mBtnAipConfirmSubmit = Utils.findRequiredViewAsType(source, R.id.btn_aip_confirm_submit, "field 'mBtnAipConfirmSubmit'", Button.class);
    target.mTvCapital = Utils.findRequiredViewAsType(source, R.id.tv_capital, "field 'mTvCapital'", TextView.class);
    // These four fields are typed only as ViewGroup, so any child views inside them have to be
    // looked up from these groups by the activity.
    target.mCheckBoxGroup = Utils.findRequiredViewAsType(source, R.id.aip_checkbox_textview, "field 'mCheckBoxGroup'", ViewGroup.class);
    target.mVpAvailableShare =
        Utils.findRequiredViewAsType(source, R.id.include_layout_bankcard, "field 'mVpAvailableShare'", ViewGroup.class);
    target.mVpRedemptionShare =
        Utils.findRequiredViewAsType(source, R.id.include_layout_amount, "field 'mVpRedemptionShare'", ViewGroup.class);
    target.mVpRedemptionTo =
        Utils.findRequiredViewAsType(source, R.id.include_layout_take_cash_way, "field 'mVpRedemptionTo'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedemptionActivity target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding no longer points at
    // the activity, and afterwards the activity holds none of the old views.
    this.target = null;

    target.mTvBackName = null;
    target.mViewLine = null;
    target.mTvAipTopname = null;
    target.mTvAipStockCode = null;
    target.mTvAllTake = null;
    target.mTvLabel = null;
    target.mTvRight = null;
    target.mIvArrowRight = null;
    target.mBtnAipConfirmSubmit = null;
    target.mTvCapital = null;
    target.mCheckBoxGroup = null;
    target.mVpAvailableShare = null;
    target.mVpRedemptionShare = null;
    target.mVpRedemptionTo = null;
  }
}
