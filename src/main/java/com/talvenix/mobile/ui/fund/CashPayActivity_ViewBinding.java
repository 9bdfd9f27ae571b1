/*
 * Connects the eighteen @BindView fields of CashPayActivity to views in its layout and clears them
 * again, implementing butterknife's Unbinder. The one-argument constructor searches the activity
 * window's decor view, while the two-argument one searches any root it is given. The swipe refresh
 * layout is not among these; the activity looks it up itself. unbind drops the target reference
 * first and then nulls every field, so a second call throws.
 */
package com.talvenix.mobile.ui.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class CashPayActivity_ViewBinding implements Unbinder {
  private CashPayActivity target;

  @UiThread
  public CashPayActivity_ViewBinding(CashPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashPayActivity_ViewBinding(CashPayActivity target, View source) {
    this.target = target;

    // Typed lookups cast the found view to the field's class. They fail with an error naming the
    // field if the id is absent or the view has a different type.
    target.mTvTopItem = Utils.findRequiredViewAsType(source, R.id.tv_top_item, "field 'mTvTopItem'", TextView.class);
    target.mTvMiddleItem = Utils.findRequiredViewAsType(source, R.id.tv_middle_item, "field 'mTvMiddleItem'", TextView.class);
    target.mTvLeftItemName = Utils.findRequiredViewAsType(source, R.id.tv_left_item_name, "field 'mTvLeftItemName'", TextView.class);
    target.mTvLeftItemValue = Utils.findRequiredViewAsType(source, R.id.tv_left_item_value, "field 'mTvLeftItemValue'", TextView.class);
    target.mLlLeftItem = Utils.findRequiredViewAsType(source, R.id.ll_left_item, "field 'mLlLeftItem'", LinearLayout.class);
    target.mTvMiddleItemName = Utils.findRequiredViewAsType(source, R.id.tv_middle_item_name, "field 'mTvMiddleItemName'", TextView.class);
    target.mTvMiddleItemValue = Utils.findRequiredViewAsType(source, R.id.tv_middle_item_value, "field 'mTvMiddleItemValue'", TextView.class);
    target.mLlMiddleItem = Utils.findRequiredViewAsType(source, R.id.ll_middle_item, "field 'mLlMiddleItem'", LinearLayout.class);
    target.mRlFundItem = Utils.findRequiredViewAsType(source, R.id.rl_fund_item, "field 'mRlFundItem'", RecyclerView.class);
    target.mTvEncashment = Utils.findRequiredViewAsType(source, R.id.tv_encashment, "field 'mTvEncashment'", TextView.class);
    target.mTvConversion = Utils.findRequiredViewAsType(source, R.id.tv_conversion, "field 'mTvConversion'", TextView.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    target.mTvRightItemName = Utils.findRequiredViewAsType(source, R.id.tv_right_item_name, "field 'mTvRightItemName'", TextView.class);
    target.mTvRightItemValue = Utils.findRequiredViewAsType(source, R.id.tv_right_item_value, "field 'mTvRightItemValue'", TextView.class);
    target.mLlRightItem = Utils.findRequiredViewAsType(source, R.id.ll_right_item, "field 'mLlRightItem'", LinearLayout.class);
    // verticalView and divider1 are declared as plain View, so the untyped lookup is used and no
    // cast is needed.
    target.verticalView = Utils.findRequiredView(source, R.id.vertical_divide, "field 'verticalView'");
    // mFundTop only needs ViewGroup, which is enough for initData to set its background.
    target.mFundTop = Utils.findRequiredViewAsType(source, R.id.fund_top, "field 'mFundTop'", ViewGroup.class);
    target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CashPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field in CashPayActivity is null, so any listener or callback that
    // runs later and touches these views would find null.
    target.mTvTopItem = null;
    target.mTvMiddleItem = null;
    target.mTvLeftItemName = null;
    target.mTvLeftItemValue = null;
    target.mLlLeftItem = null;
    target.mTvMiddleItemName = null;
    target.mTvMiddleItemValue = null;
    target.mLlMiddleItem = null;
    target.mRlFundItem = null;
    target.mTvEncashment = null;
    target.mTvConversion = null;
    target.mTvPay = null;
    target.mTvRightItemName = null;
    target.mTvRightItemValue = null;
    target.mLlRightItem = null;
    target.verticalView = null;
    target.mFundTop = null;
    target.divider1 = null;
  }
}
