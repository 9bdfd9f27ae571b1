/*
 * Finds the activity's required views by id, casts each one to its field's type and assigns it,
 * then clears them again in unbind. Each lookup fails at once if an id is absent or its view has
 * another type.
 */
package com.talvenix.mobile.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;
import com.talvenix.mobile.widget.MyTabLayout;

public class StaticFundActivity_ViewBinding implements Unbinder {
  private StaticFundActivity target;

  @UiThread
  public StaticFundActivity_ViewBinding(StaticFundActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaticFundActivity_ViewBinding(StaticFundActivity target, View source) {
    this.target = target;

    target.mTvBackName = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'mTvBackName'", TextView.class);
    // The field is a plain View, so the untyped lookup is used and no cast is needed.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mTabFundList = Utils.findRequiredViewAsType(source, R.id.tab_fund_list, "field 'mTabFundList'", MyTabLayout.class);
    target.mTopContainer = Utils.findRequiredViewAsType(source, R.id.top_container, "field 'mTopContainer'", FrameLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaticFundActivity target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBackName = null;
    target.mViewLine = null;
    target.mTabFundList = null;
    target.mTopContainer = null;
    target.mVp = null;
  }
}
