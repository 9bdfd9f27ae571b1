/*
 * Binds GCWebFragment's layout views to its fields and clears them again. The constructor lets the
 * base binding fill the inherited fields first, then looks up each of this class's views by id.
 * unbind undoes this in reverse, clearing this class's fields before handing off to the base.
 */
package com.talvenix.mobile.ui.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.base.WebFragment_ViewBinding;

public class GCWebFragment_ViewBinding extends WebFragment_ViewBinding {
  private GCWebFragment target;

  @UiThread
  public GCWebFragment_ViewBinding(GCWebFragment target, View source) {
    // Must run first so the inherited WebFragment fields are bound before these subclass fields.
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong view
    // type. The quoted field name is used in that error message.
    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'mNavigationBar'", LinearLayout.class);
    target.mProgressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'mProgressBar1'", ProgressBar.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", LinearLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mSearchView'", LinearLayout.class);
    target.mIvTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'mIvTopBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    GCWebFragment target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBack = null;
    target.mTvTitle = null;
    target.mNavigationBar = null;
    target.mProgressBar1 = null;
    target.mSearchLayout = null;
    target.mSearchView = null;
    target.mIvTopBg = null;

    // Called last, mirroring the constructor, so the base clears its own fields after this
    // subclass has cleared its fields.
    super.unbind();
  }
}
