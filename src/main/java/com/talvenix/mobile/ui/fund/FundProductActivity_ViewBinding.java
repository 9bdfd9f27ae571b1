/*
 * Binds FundProductActivity's annotated view fields through ButterKnife. The constructor finds
 * each view by id under a root view and stores it, cast to the field's type, directly into the
 * activity's field, and unbind reverses this by nulling every field. The one-argument constructor
 * uses the activity window's decor view as the root, so the content view must already be set.
 * unbind works once; a second call throws IllegalStateException.
 */
package com.talvenix.mobile.ui.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class FundProductActivity_ViewBinding implements Unbinder
{
  /**
   * Activity whose fields are filled in. It is set in the constructor and cleared in unbind, and a
   * null value marks the bindings as already released.
   */
  private FundProductActivity target;

  @UiThread
  public FundProductActivity_ViewBinding(FundProductActivity activity)
  {
    // The decor view is the root of the whole window, so every id in the activity's inflated
    // layout can be found from it.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public FundProductActivity_ViewBinding(FundProductActivity target, View view)
  {
    this.target = target;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name appears in that error. The direct writes work because the activity's
    // fields are package-private and this class shares their package.
    target.mTvTopItem = Utils.findRequiredViewAsType(view, R.id.tv_top_item, "field 'mTvTopItem'", TextView.class);
    target.mTvMiddleItem = Utils.findRequiredViewAsType(view, R.id.tv_middle_item, "field 'mTvMiddleItem'", TextView.class);
    target.mTvLeftItemName = Utils.findRequiredViewAsType(view, R.id.tv_left_item_name, "field 'mTvLeftItemName'", TextView.class);
    target.mTvFundProductId = Utils.findRequiredViewAsType(view, R.id.tv_fund_product_id, "field 'mTvFundProductId'", TextView.class);
    target.mTvLeftItemValue = Utils.findRequiredViewAsType(view, R.id.tv_left_item_value, "field 'mTvLeftItemValue'", TextView.class);
    target.mLlLeftItem = Utils.findRequiredViewAsType(view, R.id.ll_left_item, "field 'mLlLeftItem'", LinearLayout.class);
    target.mTvMiddleItemName = Utils.findRequiredViewAsType(view, R.id.tv_middle_item_name, "field 'mTvMiddleItemName'", TextView.class);
    target.mTvMiddleItemValue = Utils.findRequiredViewAsType(view, R.id.tv_middle_item_value, "field 'mTvMiddleItemValue'", TextView.class);
    target.mLlMiddleItem = Utils.findRequiredViewAsType(view, R.id.ll_middle_item, "field 'mLlMiddleItem'", LinearLayout.class);
    target.mTvRightItemName = Utils.findRequiredViewAsType(view, R.id.tv_right_item_name, "field 'mTvRightItemName'", TextView.class);
    target.mTvRightItemValue = Utils.findRequiredViewAsType(view, R.id.tv_right_item_value, "field 'mTvRightItemValue'", TextView.class);
    target.mLlRightItem = Utils.findRequiredViewAsType(view, R.id.ll_right_item, "field 'mLlRightItem'", LinearLayout.class);
    // The six detail rows are checked only against ViewGroup, matching the fields' declared type,
    // so any container at those ids passes.
    target.mItemNetValue = Utils.findRequiredViewAsType(view, R.id.item_net_value, "field 'mItemNetValue'", ViewGroup.class);
    target.mItemProfit = Utils.findRequiredViewAsType(view, R.id.item_profit, "field 'mItemProfit'", ViewGroup.class);
    target.mItemProfitProp = Utils.findRequiredViewAsType(view, R.id.item_profit_prop, "field 'mItemProfitProp'", ViewGroup.class);
    target.mItemBalance = Utils.findRequiredViewAsType(view, R.id.item_balance, "field 'mItemBalance'", ViewGroup.class);
    target.mItemAvaliable = Utils.findRequiredViewAsType(view, R.id.item_avaliable, "field 'mItemAvaliable'", ViewGroup.class);
    target.mItemUnprofit = Utils.findRequiredViewAsType(view, R.id.item_unprofit, "field 'mItemUnprofit'", ViewGroup.class);
    target.mTvLeftLabel = Utils.findRequiredViewAsType(view, R.id.tv_left_label, "field 'mTvLeftLabel'", TextView.class);
    target.mTvMiddleLabel = Utils.findRequiredViewAsType(view, R.id.tv_middle_label, "field 'mTvMiddleLabel'", TextView.class);
    target.mTvRightLabel = Utils.findRequiredViewAsType(view, R.id.tv_right_label, "field 'mTvRightLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    FundProductActivity target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, while the local copy still lets the resets below reach the
    // activity.
    this.target = null;
    // Nulling each field drops the activity's references to its views; reading them after
    // unbinding gives null.
    target.mTvTopItem = null;
    target.mTvMiddleItem = null;
    target.mTvLeftItemName = null;
    target.mTvFundProductId = null;
    target.mTvLeftItemValue = null;
    target.mLlLeftItem = null;
    target.mTvMiddleItemName = null;
    target.mTvMiddleItemValue = null;
    target.mLlMiddleItem = null;
    target.mTvRightItemName = null;
    target.mTvRightItemValue = null;
    target.mLlRightItem = null;
    target.mItemNetValue = null;
    target.mItemProfit = null;
    target.mItemProfitProp = null;
    target.mItemBalance = null;
    target.mItemAvaliable = null;
    target.mItemUnprofit = null;
    target.mTvLeftLabel = null;
    target.mTvMiddleLabel = null;
    target.mTvRightLabel = null;
  }
}
