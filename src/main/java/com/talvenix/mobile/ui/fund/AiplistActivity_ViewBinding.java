/*
 * Binds AiplistActivity's four @BindView fields to views found under a root view and nulls them on
 * unbind. Each lookup is required and typed, so the layout must contain all four ids with matching
 * classes.
 */
package com.talvenix.mobile.ui.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;
import com.talvenix.mobile.widget.MyScrollView;

public class AiplistActivity_ViewBinding implements Unbinder {
  private AiplistActivity target;

  @UiThread
  public AiplistActivity_ViewBinding(AiplistActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiplistActivity_ViewBinding(AiplistActivity target, View source) {
    this.target = target;

    target.mRvMyaip = Utils.findRequiredViewAsType(source, R.id.rv_myaip, "field 'mRvMyaip'", RecyclerView.class);
    target.mLlNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'mLlNothing'", LinearLayout.class);
    target.mBtnAddFund = Utils.findRequiredViewAsType(source, R.id.btn_add_fund, "field 'mBtnAddFund'", Button.class);
    target.mSrollview = Utils.findRequiredViewAsType(source, R.id.srollview, "field 'mSrollview'", MyScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AiplistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.mRvMyaip = null;
    target.mLlNothing = null;
    target.mBtnAddFund = null;
    target.mSrollview = null;
  }
}
