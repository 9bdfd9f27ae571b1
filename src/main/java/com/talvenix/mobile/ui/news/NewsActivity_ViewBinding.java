/*
 * Binds NewsActivity's three view fields to the views with matching ids and clears them again. The
 * one-argument constructor searches the window's decor view. findRequiredViewAsType fails if an id
 * is missing or has the wrong type. unbind nulls the fields and may run only once.
 */
package com.talvenix.mobile.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target) {
    // The activity's content must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target, View source) {
    this.target = target;

    target.mSmrcNews = Utils.findRequiredViewAsType(source, R.id.smrc_news, "field 'mSmrcNews'", RecyclerView.class);
    target.mSrFresh = Utils.findRequiredViewAsType(source, R.id.sr_fresh, "field 'mSrFresh'", SwipeRefreshLayout.class);
    target.mLlNoMsg = Utils.findRequiredViewAsType(source, R.id.ll_no_msg, "field 'mLlNoMsg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmrcNews = null;
    target.mSrFresh = null;
    target.mLlNoMsg = null;
  }
}
