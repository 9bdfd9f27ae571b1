/*
 * Binds the three @BindView fields of CashListDetailActivity to their views and releases them
 * again, implementing butterknife's Unbinder. The one-argument constructor searches the activity
 * window's decor view. unbind clears the fields and may be called only once.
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

public class CashListDetailActivity_ViewBinding implements Unbinder {
  private CashListDetailActivity target;

  @UiThread
  public CashListDetailActivity_ViewBinding(CashListDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashListDetailActivity_ViewBinding(CashListDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has a
    // different type.
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    target.mTvAvalable = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'mTvAvalable'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashListDetailActivity target = this.target;
    // The target reference is dropped before the fields are nulled, so a repeated unbind throws
    // rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTotalMoney = null;
    target.mTvAvalable = null;
    target.mRvList = null;
  }
}
