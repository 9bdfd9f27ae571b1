/*
 * Connects the activity's annotated view fields to its layout and disconnects them on unbind. The
 * constructor looks up each id in a source view and casts the result to the field's type, and
 * unbind nulls every field. If an id is missing or has the wrong type, the lookup throws, with a
 * message naming the field.
 */
package com.talvenix.mobile.ui.zlcombination;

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

public class ZLCombinationListActivity_ViewBinding implements Unbinder {
  private ZLCombinationListActivity target;

  @UiThread
  public ZLCombinationListActivity_ViewBinding(ZLCombinationListActivity target) {
    // The single-argument form uses the window's decor view as the source, so the content view
    // must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZLCombinationListActivity_ViewBinding(ZLCombinationListActivity target, View source) {
    this.target = target;

    target.mTvFundName = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'mTvFundName'", TextView.class);
    target.mTvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'mTvAllMoney'", TextView.class);
    target.mTvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'mTvProfit'", TextView.class);
    target.mRvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'mRvProduct'", RecyclerView.class);
    target.mLlNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'mLlNothing'", LinearLayout.class);
    target.mBtnAddFund = Utils.findRequiredViewAsType(source, R.id.btn_add_fund, "field 'mBtnAddFund'", Button.class);
    target.mTvLeftProfitPercent = Utils.findRequiredViewAsType(source, R.id.tv_left_profit_percent, "field 'mTvLeftProfitPercent'", TextView.class);
    // mViewLine is declared as a plain View, so it is fetched without a type cast.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mVgTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mVgTop'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZLCombinationListActivity target = this.target;
    // this.target is cleared before the fields are, so a second call to unbind() finds null and
    // throws instead of clearing a detached activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFundName = null;
    target.mTvAllMoney = null;
    target.mTvProfit = null;
    target.mRvProduct = null;
    target.mLlNothing = null;
    target.mBtnAddFund = null;
    target.mTvLeftProfitPercent = null;
    target.mViewLine = null;
    target.mVgTop = null;
  }
}
