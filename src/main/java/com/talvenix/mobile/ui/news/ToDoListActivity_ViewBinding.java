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

public class ToDoListActivity_ViewBinding implements Unbinder {
  private ToDoListActivity target;

  @UiThread
  public ToDoListActivity_ViewBinding(ToDoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToDoListActivity_ViewBinding(ToDoListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so all three ids
    // must exist in the layout.
    target.mTodoRv = Utils.findRequiredViewAsType(source, R.id.smrc_tasks, "field 'mTodoRv'", RecyclerView.class);
    target.mTodoRfreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_task_fresh, "field 'mTodoRfreshLayout'", SwipeRefreshLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.ll_task_no_msg, "field 'mNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToDoListActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTodoRv = null;
    target.mTodoRfreshLayout = null;
    target.mNoData = null;
  }
}
