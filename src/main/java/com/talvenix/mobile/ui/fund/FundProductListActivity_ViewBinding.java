/*
 * Looks up each annotated view of FundProductListActivity in a root view, stores it in the
 * matching field, and clears those fields again in unbind. The one-argument constructor uses the
 * window's decor view as the root, so the content view must already be set; the two-argument form
 * takes any root. Lookups go through Butter Knife's required-view helpers, which fail when an id
 * is missing or a view has the wrong type, and name the field in the message.
 */
package com.talvenix.mobile.ui.fund;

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

/**
 * Holds the activity until unbind; a null value marks the bindings as already cleared.
 */
public class FundProductListActivity_ViewBinding implements Unbinder {
  private FundProductListActivity target;

  @UiThread
  public FundProductListActivity_ViewBinding(FundProductListActivity target) {
    // The decor view spans the whole window, so ids anywhere in the layout set by setContentView
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundProductListActivity_ViewBinding(FundProductListActivity target, View source) {
    this.target = target;

    // Each lookup passes the field name as a description, so a failure can say which binding
    // broke.
    target.mTvFundName = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'mTvFundName'", TextView.class);
    target.mTvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'mTvAllMoney'", TextView.class);
    target.mTvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'mTvProfit'", TextView.class);
    target.mRvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'mRvProduct'", RecyclerView.class);
    target.mLlNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'mLlNothing'", LinearLayout.class);
    target.mBtnAddFund = Utils.findRequiredViewAsType(source, R.id.btn_add_fund, "field 'mBtnAddFund'", Button.class);
    // divideView and divider1 are declared as plain View, so they use the untyped lookup with no
    // cast.
    target.divideView = Utils.findRequiredView(source, R.id.v_divide_line, "field 'divideView'");
    target.mFundTop = Utils.findRequiredViewAsType(source, R.id.fund_top, "field 'mFundTop'", ViewGroup.class);
    target.mTvTopItem = Utils.findRequiredViewAsType(source, R.id.tv_top_item, "field 'mTvTopItem'", TextView.class);
    target.mTvMiddleItem = Utils.findRequiredViewAsType(source, R.id.tv_middle_item, "field 'mTvMiddleItem'", TextView.class);
    target.mTvLeftItemName = Utils.findRequiredViewAsType(source, R.id.tv_left_item_name, "field 'mTvLeftItemName'", TextView.class);
    target.mTvFundProductId = Utils.findRequiredViewAsType(source, R.id.tv_fund_product_id, "field 'mTvFundProductId'", TextView.class);
    target.mTvLeftItemValue = Utils.findRequiredViewAsType(source, R.id.tv_left_item_value, "field 'mTvLeftItemValue'", TextView.class);
    target.mLlLeftItem = Utils.findRequiredViewAsType(source, R.id.ll_left_item, "field 'mLlLeftItem'", LinearLayout.class);
    target.mTvMiddleItemName = Utils.findRequiredViewAsType(source, R.id.tv_middle_item_name, "field 'mTvMiddleItemName'", TextView.class);
    target.mTvMiddleItemValue = Utils.findRequiredViewAsType(source, R.id.tv_middle_item_value, "field 'mTvMiddleItemValue'", TextView.class);
    target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
    target.mVgTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mVgTop'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundProductListActivity target = this.target;
    // A second unbind throws rather than doing nothing, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views; after this the activity
    // must not touch them.
    target.mTvFundName = null;
    target.mTvAllMoney = null;
    target.mTvProfit = null;
    target.mRvProduct = null;
    target.mLlNothing = null;
    target.mBtnAddFund = null;
    target.divideView = null;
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
    target.mVgTop = null;
  }
}
