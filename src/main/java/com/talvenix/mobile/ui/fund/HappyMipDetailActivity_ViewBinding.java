/*
 * Finds each annotated view of HappyMipDetailActivity in a root view, stores it in the activity's
 * fields, and nulls them again in unbind. The single-argument constructor searches the window's
 * decor view, so the layout must already be set.
 */
package com.talvenix.mobile.ui.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class HappyMipDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private HappyMipDetailActivity target;

  @UiThread
  public HappyMipDetailActivity_ViewBinding(HappyMipDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HappyMipDetailActivity_ViewBinding(HappyMipDetailActivity target, View source) {
    this.target = target;

    // Required-view lookups fail with the quoted field name when an id is absent or its view is
    // not of the given class.
    target.mIvLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'mIvLeftIcon'", ImageView.class);
    target.mTvFundName = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'mTvFundName'", TextView.class);
    target.mTvLeftProfitPercent = Utils.findRequiredViewAsType(source, R.id.tv_left_profit_percent, "field 'mTvLeftProfitPercent'", TextView.class);
    target.mTvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'mTvAllMoney'", TextView.class);
    target.mTvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'mTvProfit'", TextView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mTvLeftLabel = Utils.findRequiredViewAsType(source, R.id.tv_left_label, "field 'mTvLeftLabel'", TextView.class);
    target.mTvMiddleLabel = Utils.findRequiredViewAsType(source, R.id.tv_middle_label, "field 'mTvMiddleLabel'", TextView.class);
    target.mTvRightLabel = Utils.findRequiredViewAsType(source, R.id.tv_right_label, "field 'mTvRightLabel'", TextView.class);
    // ll_top is bound here as well, and the activity also searches inside it by id for the header
    // texts.
    target.mVgTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mVgTop'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HappyMipDetailActivity target = this.target;
    // Throws on a second call rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's view references; the views must not be used
    // afterwards.
    target.mIvLeftIcon = null;
    target.mTvFundName = null;
    target.mTvLeftProfitPercent = null;
    target.mTvAllMoney = null;
    target.mTvProfit = null;
    target.mRvContent = null;
    target.mTvLeftLabel = null;
    target.mTvMiddleLabel = null;
    target.mTvRightLabel = null;
    target.mVgTop = null;
  }
}
