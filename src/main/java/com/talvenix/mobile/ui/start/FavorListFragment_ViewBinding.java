/*
 * Binds FavorListFragment's annotated view fields. The constructor looks up each resource id in
 * the inflated source view and assigns the result to the fragment's field, cast to the field's
 * type. unbind sets every one of those fields back to null. It must be constructed after the
 * fragment's layout exists and unbound at most once.
 */
package com.talvenix.mobile.ui.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;
import com.talvenix.mobile.widget.VpSwipeRefreshLayout;

public class FavorListFragment_ViewBinding implements Unbinder {
  private FavorListFragment target;

  @UiThread
  public FavorListFragment_ViewBinding(FavorListFragment target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvBackName = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'mTvBackName'", TextView.class);
    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    target.mIvNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'mIvNavRight'", ImageView.class);
    target.mTxtNavRight = Utils.findRequiredViewAsType(source, R.id.txt_nav_right, "field 'mTxtNavRight'", TextView.class);
    target.mLlNavRight = Utils.findRequiredViewAsType(source, R.id.ll_nav_right, "field 'mLlNavRight'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // mViewLine is declared as a plain View, so it needs no type check.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'mNavigationBar'", LinearLayout.class);
    target.mTopContainer = Utils.findRequiredViewAsType(source, R.id.top_container, "field 'mTopContainer'", FrameLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mLlNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'mLlNothing'", RelativeLayout.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.btn_no_data_tip, "field 'mHint'", TextView.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.go_btn, "field 'mBtnAdd'", Button.class);
    target.mSwiplayout = Utils.findRequiredViewAsType(source, R.id.swiplayout_home, "field 'mSwiplayout'", VpSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavorListFragment target = this.target;
    // The first unbind clears target, so a second unbind fails here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields are null, which is why its presenter callbacks
    // check mSwiplayout for null before touching the views.
    target.mIvBack = null;
    target.mTvBackName = null;
    target.mLlBack = null;
    target.mIvNavRight = null;
    target.mTxtNavRight = null;
    target.mLlNavRight = null;
    target.mTvTitle = null;
    target.mViewLine = null;
    target.mNavigationBar = null;
    target.mTopContainer = null;
    target.mRv = null;
    target.mLlNothing = null;
    target.mHint = null;
    target.mBtnAdd = null;
    target.mSwiplayout = null;
  }
}
