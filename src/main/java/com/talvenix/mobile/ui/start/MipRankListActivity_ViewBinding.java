/*
 * Binds the tab layout and filter row of a MipRankListActivity to its fields. unbind clears them
 * and throws IllegalStateException if called a second time.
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

public class MipRankListActivity_ViewBinding implements Unbinder {
  private MipRankListActivity target;

  @UiThread
  public MipRankListActivity_ViewBinding(MipRankListActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MipRankListActivity_ViewBinding(MipRankListActivity target, View source) {
    this.target = target;

    target.mTabFundList = Utils.findRequiredViewAsType(source, R.id.tab_fund_list, "field 'mTabFundList'", MyTabLayout.class);
    target.mLlTextcontent = Utils.findRequiredViewAsType(source, R.id.ll_textcontent, "field 'mLlTextcontent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MipRankListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabFundList = null;
    target.mLlTextcontent = null;
  }
}
