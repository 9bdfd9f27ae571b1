/*
 * Looks up each view the fragment's layout must contain by id, casts it to the field's type and
 * stores it on the fragment, then drops those references again in unbind. The constructor needs a
 * source view that already holds every id. A missing id or a view of the wrong type fails at once
 * instead of leaving a null field.
 */
package com.talvenix.mobile.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

/**
 * Binds the views of MoneyFundFragment by id and clears them on unbind.
 */
public class MoneyFundFragment_ViewBinding implements Unbinder {
  private MoneyFundFragment target;

  @UiThread
  public MoneyFundFragment_ViewBinding(MoneyFundFragment target, View source) {
    this.target = target;

    target.mSrFresh = Utils.findRequiredViewAsType(source, R.id.sr_fresh, "field 'mSrFresh'", SwipeRefreshLayout.class);
    target.mRechargeRegular = Utils.findRequiredViewAsType(source, R.id.tv_recharge_regular, "field 'mRechargeRegular'", TextView.class);
    target.mRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge_right_now, "field 'mRecharge'", TextView.class);
    target.mXjbBg = Utils.findRequiredViewAsType(source, R.id.static_xjb_id, "field 'mXjbBg'", RelativeLayout.class);
    target.topBgView = Utils.findRequiredViewAsType(source, R.id.id_top_view, "field 'topBgView'", LinearLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'mRv'", RecyclerView.class);
    target.mLlNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'mLlNothing'", LinearLayout.class);
    target.mTvYearRate = Utils.findRequiredViewAsType(source, R.id.tv_year_rate, "field 'mTvYearRate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyFundFragment target = this.target;
    // Calling unbind a second time is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is the case its null checks on
    // mSrFresh and mXjbBg guard against.
    target.mSrFresh = null;
    target.mRechargeRegular = null;
    target.mRecharge = null;
    target.mXjbBg = null;
    target.topBgView = null;
    target.mRv = null;
    target.mLlNothing = null;
    target.mTvYearRate = null;
  }
}
