/*
 * Binds MyZybActivity's five view fields by looking up their ids in a source view, and unbind
 * clears them again. The one-argument constructor uses the window's decor view, so it needs the
 * activity's content view to be set already. Calling unbind a second time throws.
 */
package com.talvenix.mobile.ui.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class MyZybActivity_ViewBinding implements Unbinder {
  private MyZybActivity target;

  @UiThread
  public MyZybActivity_ViewBinding(MyZybActivity target) {
    // The decor view holds the content layout, so every id lookup below searches the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyZybActivity_ViewBinding(MyZybActivity target, View source) {
    this.target = target;

    target.mTvCurrentAssert = Utils.findRequiredViewAsType(source, R.id.current_assert, "field 'mTvCurrentAssert'", TextView.class);
    target.mTvExpertTotalProfit = Utils.findRequiredViewAsType(source, R.id.expect_total_profit, "field 'mTvExpertTotalProfit'", TextView.class);
    target.mRlFundItem = Utils.findRequiredViewAsType(source, R.id.rl_fund_item, "field 'mRlFundItem'", RecyclerView.class);
    target.mTvEncashment = Utils.findRequiredViewAsType(source, R.id.tv_encashment, "field 'mTvEncashment'", TextView.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'mTvPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyZybActivity target = this.target;
    // The cleared target marks the binding as spent, so a repeated unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCurrentAssert = null;
    target.mTvExpertTotalProfit = null;
    target.mRlFundItem = null;
    target.mTvEncashment = null;
    target.mTvPay = null;
  }
}
