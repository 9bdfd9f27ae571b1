/*
 * Connects the activity's bound fields to views in its layout, looking each up by id and type. The
 * one-argument constructor searches the window's decor view. unbind clears the same fields and may
 * be called only once.
 */
package com.talvenix.mobile.ui.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class SingleFundIncomeActivity_ViewBinding implements Unbinder {
  private SingleFundIncomeActivity target;

  @UiThread
  public SingleFundIncomeActivity_ViewBinding(SingleFundIncomeActivity target) {
    // Uses the whole window tree as the search root, so the views must already be in the content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleFundIncomeActivity_ViewBinding(SingleFundIncomeActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here, and the field
    // name in quotes is used in that error.
    target.mTvCumulativeIncome = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_income, "field 'mTvCumulativeIncome'", TextView.class);
    target.mTvCumulativeIncomeValue = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_income_value, "field 'mTvCumulativeIncomeValue'", TextView.class);
    target.mRvDailyIncome = Utils.findRequiredViewAsType(source, R.id.rv_daily_income, "field 'mRvDailyIncome'", RecyclerView.class);
    target.mTvSingleFundName = Utils.findRequiredViewAsType(source, R.id.tv_single_fund_name, "field 'mTvSingleFundName'", TextView.class);
    target.mRlFundDetail = Utils.findRequiredViewAsType(source, R.id.rl_fund_detail, "field 'mRlFundDetail'", LinearLayout.class);
    target.mLlTotalProfit = Utils.findRequiredViewAsType(source, R.id.ll_total_profit, "field 'mLlTotalProfit'", LinearLayout.class);
    target.mLlTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mLlTopLayout'", LinearLayout.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", LinearLayout.class);
    target.netStyleTitle = Utils.findRequiredViewAsType(source, R.id.net_style_title, "field 'netStyleTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleFundIncomeActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call is caught by the check above.
    this.target = null;

    target.mTvCumulativeIncome = null;
    target.mTvCumulativeIncomeValue = null;
    target.mRvDailyIncome = null;
    target.mTvSingleFundName = null;
    target.mRlFundDetail = null;
    target.mLlTotalProfit = null;
    target.mLlTopLayout = null;
    target.navigationBar = null;
    target.netStyleTitle = null;
  }
}
