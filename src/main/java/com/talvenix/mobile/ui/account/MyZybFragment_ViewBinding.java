/*
 * Binds MyZybFragment's view fields from an inflated root by id and clears them again on unbind.
 * Utils.findRequiredViewAsType fails when a view is missing or has the wrong type. No click
 * listeners are registered here; the fragment wires its button itself.
 */
package com.talvenix.mobile.ui.account;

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

public class MyZybFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; set to null on unbind, which marks the binding as
   * cleared.
   */
  private MyZybFragment target;

  @UiThread
  public MyZybFragment_ViewBinding(MyZybFragment target, View source) {
    this.target = target;

    target.mTvFundName = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'mTvFundName'", TextView.class);
    target.mTvLeftProfitPercent = Utils.findRequiredViewAsType(source, R.id.tv_left_profit_percent, "field 'mTvLeftProfitPercent'", TextView.class);
    target.mTvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'mTvAllMoney'", TextView.class);
    target.mTvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'mTvProfit'", TextView.class);
    target.mRvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'mRvProduct'", RecyclerView.class);
    target.mLlNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'mLlNothing'", LinearLayout.class);
    target.mBtnAddFund = Utils.findRequiredViewAsType(source, R.id.btn_add_fund, "field 'mBtnAddFund'", Button.class);
    // mVpTop is typed only as ViewGroup because the fragment looks up header children by id
    // through ViewUtil.setChildText.
    target.mVpTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mVpTop'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyZybFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected once the fragment's view is gone, even while
    // the fragment object itself stays alive.
    target.mTvFundName = null;
    target.mTvLeftProfitPercent = null;
    target.mTvAllMoney = null;
    target.mTvProfit = null;
    target.mRvProduct = null;
    target.mLlNothing = null;
    target.mBtnAddFund = null;
    target.mVpTop = null;
  }
}
