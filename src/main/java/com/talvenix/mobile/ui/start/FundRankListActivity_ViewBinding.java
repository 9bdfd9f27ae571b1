/*
 * Looks up FundRankListActivity's two bound views by id, stores them in its fields, and sets those
 * fields back to null on unbind.
 */
package com.talvenix.mobile.ui.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;
import com.talvenix.mobile.widget.MyTabLayout;

public class FundRankListActivity_ViewBinding implements Unbinder {
  private FundRankListActivity target;

  @UiThread
  public FundRankListActivity_ViewBinding(FundRankListActivity target) {
    // With no explicit root, the window's decor view is searched, so both ids must exist in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundRankListActivity_ViewBinding(FundRankListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted field name appears in that error.
    target.mTabFundList = Utils.findRequiredViewAsType(source, R.id.tab_fund_list, "field 'mTabFundList'", MyTabLayout.class);
    target.mLlTextcontent = Utils.findRequiredViewAsType(source, R.id.ll_textcontent, "field 'mLlTextcontent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundRankListActivity target = this.target;
    // A second unbind() throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabFundList = null;
    target.mLlTextcontent = null;
  }
}
