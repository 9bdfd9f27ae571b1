/*
 * Fills the five view fields that a StaticListFragment layout must provide, failing at once if an
 * id is missing or its view has another type, and nulls them again in unbind.
 */
package com.talvenix.mobile.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

/**
 * Binds the views of StaticListFragment (StaticFragment, FinanceFundFragment) by id and clears them on unbind.
 */
public class StaticListFragment_ViewBinding implements Unbinder {
  private StaticListFragment target;

  @UiThread
  public StaticListFragment_ViewBinding(StaticListFragment target, View source) {
    this.target = target;

    target.mSrFresh = Utils.findRequiredViewAsType(source, R.id.sr_fresh, "field 'mSrFresh'", SwipeRefreshLayout.class);
    target.mXjbBg = Utils.findRequiredViewAsType(source, R.id.static_xjb_id, "field 'mXjbBg'", RelativeLayout.class);
    target.topBgView = Utils.findRequiredViewAsType(source, R.id.id_top_view, "field 'topBgView'", LinearLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'mRv'", RecyclerView.class);
    target.mLlNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'mLlNothing'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaticListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw at the check above.
    this.target = null;

    // Each view reference is released, so the fragment holds none once its view is gone.
    target.mSrFresh = null;
    target.mXjbBg = null;
    target.topBgView = null;
    target.mRv = null;
    target.mLlNothing = null;
  }
}
