/*
 * Looks up StaticBoundFundFragment's layout views by id in the given root and stores each one in
 * its field. These are the empty-list tip, the refresh layout, the product list, five top buttons,
 * the top bar and the card. unbind drops the fragment reference and then nulls every field. The
 * constructor needs the inflated view hierarchy. unbind may run only once, because a second call
 * throws.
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
 * Binds each annotated field of StaticBoundFundFragment to its view in the layout, and clears them
 * all again on unbind.
 */
public class StaticBoundFundFragment_ViewBinding implements Unbinder {
  private StaticBoundFundFragment target;

  /**
   * source is the fragment's inflated root; each lookup fails with the given field description
   * when the id is missing or the view has another type.
   */
  @UiThread
  public StaticBoundFundFragment_ViewBinding(StaticBoundFundFragment target, View source) {
    this.target = target;

    // These ids (ll_nothing, sr_fresh, rv_product, id_top_view, static_xjb_id) are the same ones
    // StaticListFragment binds for its list, refresh and hidden header.
    target.mLlNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'mLlNothing'", LinearLayout.class);
    target.mSrFresh = Utils.findRequiredViewAsType(source, R.id.sr_fresh, "field 'mSrFresh'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'mRv'", RecyclerView.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.top_btn_1, "field 'btn1'", TextView.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.top_btn_2, "field 'btn2'", TextView.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.top_btn_3, "field 'btn3'", TextView.class);
    target.btn4 = Utils.findRequiredViewAsType(source, R.id.top_btn_4, "field 'btn4'", TextView.class);
    target.btn5 = Utils.findRequiredViewAsType(source, R.id.top_btn_5, "field 'btn5'", TextView.class);
    target.topBgView = Utils.findRequiredViewAsType(source, R.id.id_top_view, "field 'topBgView'", LinearLayout.class);
    target.mXjbBg = Utils.findRequiredViewAsType(source, R.id.static_xjb_id, "field 'mXjbBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaticBoundFundFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind hit the exception above instead of
    // nulling the fields twice.
    this.target = null;

    target.mLlNothing = null;
    target.mSrFresh = null;
    target.mRv = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.btn5 = null;
    target.topBgView = null;
    target.mXjbBg = null;
  }
}
