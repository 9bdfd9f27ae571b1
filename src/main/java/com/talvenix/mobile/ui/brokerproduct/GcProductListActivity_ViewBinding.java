/*
 * Connects seventeen view fields of GcProductListActivity to views found by id under a root view,
 * and clears them all on unbind. No click listeners are set here, because the activity wires its
 * own button in setListener. Unbinding works only once.
 */
package com.talvenix.mobile.ui.brokerproduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class GcProductListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the binding as already cleared.
   */
  private GcProductListActivity target;

  @UiThread
  public GcProductListActivity_ViewBinding(GcProductListActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set as the
    // content view, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GcProductListActivity_ViewBinding(GcProductListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class.
    target.mTvFundName = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'mTvFundName'", TextView.class);
    target.mTvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'mTvAllMoney'", TextView.class);
    target.mTvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'mTvProfit'", TextView.class);
    target.mRvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'mRvProduct'", RecyclerView.class);
    target.mLlNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'mLlNothing'", LinearLayout.class);
    target.mBtnAddFund = Utils.findRequiredViewAsType(source, R.id.btn_add_fund, "field 'mBtnAddFund'", Button.class);
    target.mVgTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mVgTop'", ViewGroup.class);
    target.mFundTop = Utils.findRequiredViewAsType(source, R.id.fund_top, "field 'mFundTop'", ViewGroup.class);
    target.mTvTopItem = Utils.findRequiredViewAsType(source, R.id.tv_top_item, "field 'mTvTopItem'", TextView.class);
    target.mTvMiddleItem = Utils.findRequiredViewAsType(source, R.id.tv_middle_item, "field 'mTvMiddleItem'", TextView.class);
    target.mTvLeftItemName = Utils.findRequiredViewAsType(source, R.id.tv_left_item_name, "field 'mTvLeftItemName'", TextView.class);
    target.mTvFundProductId = Utils.findRequiredViewAsType(source, R.id.tv_fund_product_id, "field 'mTvFundProductId'", TextView.class);
    target.mTvLeftItemValue = Utils.findRequiredViewAsType(source, R.id.tv_left_item_value, "field 'mTvLeftItemValue'", TextView.class);
    target.mLlLeftItem = Utils.findRequiredViewAsType(source, R.id.ll_left_item, "field 'mLlLeftItem'", LinearLayout.class);
    target.mTvMiddleItemName = Utils.findRequiredViewAsType(source, R.id.tv_middle_item_name, "field 'mTvMiddleItemName'", TextView.class);
    target.mTvMiddleItemValue = Utils.findRequiredViewAsType(source, R.id.tv_middle_item_value, "field 'mTvMiddleItemValue'", TextView.class);
    // divider1 is a plain View, so a presence check is enough and no cast is needed.
    target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GcProductListActivity target = this.target;
    // Fails fast on a repeated unbind instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping views of its hierarchy reachable after
    // unbind.
    target.mTvFundName = null;
    target.mTvAllMoney = null;
    target.mTvProfit = null;
    target.mRvProduct = null;
    target.mLlNothing = null;
    target.mBtnAddFund = null;
    target.mVgTop = null;
    target.mFundTop = null;
    target.mTvTopItem = null;
    target.mTvMiddleItem = null;
    target.mTvLeftItemName = null;
    target.mTvFundProductId = null;
    target.mTvLeftItemValue = null;
    target.mLlLeftItem = null;
    target.mTvMiddleItemName = null;
    target.mTvMiddleItemValue = null;
    target.divider1 = null;
  }
}
