/*
 * Assigns NewsListActivity's two annotated view fields from views found by id and clears them
 * again. The one-argument constructor searches the activity's window decor view. Unbind may run
 * only once, and a second call throws IllegalStateException.
 */
package com.talvenix.mobile.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class NewsListActivity_ViewBinding implements Unbinder {
  private NewsListActivity target;

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the source or the view has another type, so the
    // layout must hold both ids.
    target.mSmrcNews = Utils.findRequiredViewAsType(source, R.id.smrc_news, "field 'mSmrcNews'", RecyclerView.class);
    target.mSrFresh = Utils.findRequiredViewAsType(source, R.id.sr_fresh, "field 'mSrFresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmrcNews = null;
    target.mSrFresh = null;
  }
}
