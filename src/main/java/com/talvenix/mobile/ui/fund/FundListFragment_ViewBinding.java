/*
 * Looks up the fragment's RecyclerView and SwipeRefreshLayout inside the given root view, stores
 * them in the fragment's fields, and nulls those fields again on unbind. Unlike the activity
 * bindings, there is no one-argument constructor, so the caller must pass the fragment's inflated
 * view.
 */
package com.talvenix.mobile.ui.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

/**
 * Binds each annotated field of FundListFragment to its view in the layout, and clears them all
 * again on unbind.
 */
public class FundListFragment_ViewBinding implements Unbinder {
  private FundListFragment target;

  @UiThread
  public FundListFragment_ViewBinding(FundListFragment target, View source) {
    this.target = target;

    target.mRvFundList = Utils.findRequiredViewAsType(source, R.id.rv_fund_list, "field 'mRvFundList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind call throw instead of quietly nulling the
    // fields again.
    this.target = null;

    target.mRvFundList = null;
    target.mRefreshLayout = null;
  }
}
