/*
 * Binds NewsHomeActivity's preview views to their layout ids and connects the four entry rows to
 * onViewClicked. Each clickable row is found as a required view, given a debouncing click listener
 * that forwards to the activity, and kept in a field so unbind can detach the listener later. The
 * message row serves both as the mMsgLayout field and as a click target, while the other three
 * rows are only click targets. unbind clears the activity's fields, removes all four listeners and
 * throws IllegalStateException if called a second time.
 */
package com.talvenix.mobile.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class NewsHomeActivity_ViewBinding implements Unbinder {
  private NewsHomeActivity target;

  /**
   * The four click-row fields exist only so unbind can remove their listeners; the activity never
   * sees them.
   */
  private View msgNoticeCenterView;

  private View publicNoticeCenterView;

  private View todoListCenterView;

  private View customerServiceCenterView;

  @UiThread
  public NewsHomeActivity_ViewBinding(NewsHomeActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsHomeActivity_ViewBinding(final NewsHomeActivity target, View source) {
    this.target = target;

    View view;
    target.mNoticeIv = Utils.findRequiredViewAsType(source, R.id.notice_iv, "field 'mNoticeIv'", ImageView.class);
    target.mTaskIv = Utils.findRequiredViewAsType(source, R.id.task_iv, "field 'mTaskIv'", ImageView.class);
    target.mMsgIv = Utils.findRequiredViewAsType(source, R.id.msg_iv, "field 'mMsgIv'", ImageView.class);
    target.mNoticeTime = Utils.findRequiredViewAsType(source, R.id.notice_time, "field 'mNoticeTime'", TextView.class);
    target.mNoticeDetail = Utils.findRequiredViewAsType(source, R.id.notice_detail, "field 'mNoticeDetail'", TextView.class);
    target.mTaskTime = Utils.findRequiredViewAsType(source, R.id.task_time, "field 'mTaskTime'", TextView.class);
    target.mTaskDetail = Utils.findRequiredViewAsType(source, R.id.task_detail, "field 'mTaskDetail'", TextView.class);
    target.mMsgTime = Utils.findRequiredViewAsType(source, R.id.msg_time, "field 'mMsgTime'", TextView.class);
    target.mMsgDetail = Utils.findRequiredViewAsType(source, R.id.msg_detail, "field 'mMsgDetail'", TextView.class);
    target.mMsgRedDot = Utils.findRequiredViewAsType(source, R.id.msg_red_dot, "field 'mMsgRedDot'", TextView.class);
    target.mTaskRedDot = Utils.findRequiredViewAsType(source, R.id.task_red_dot, "field 'mTaskRedDot'", TextView.class);
    // A single lookup serves both the field and the click binding; castView then checks that the
    // view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.msg_notice_center, "field 'mMsgLayout' and method 'onViewClicked'");
    target.mMsgLayout = Utils.castView(view, R.id.msg_notice_center, "field 'mMsgLayout'", RelativeLayout.class);
    msgNoticeCenterView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // mMsgDiv is taken as a plain View, so no cast check applies.
    target.mMsgDiv = Utils.findRequiredView(source, R.id.msg_notice_div, "field 'mMsgDiv'");
    // The remaining rows need only a click handler, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.public_notice_center, "method 'onViewClicked'");
    publicNoticeCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.todo_list_center, "method 'onViewClicked'");
    todoListCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_service_center, "method 'onViewClicked'");
    customerServiceCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsHomeActivity target = this.target;
    // Clearing target first means a repeated unbind fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoticeIv = null;
    target.mTaskIv = null;
    target.mMsgIv = null;
    target.mNoticeTime = null;
    target.mNoticeDetail = null;
    target.mTaskTime = null;
    target.mTaskDetail = null;
    target.mMsgTime = null;
    target.mMsgDetail = null;
    target.mMsgRedDot = null;
    target.mTaskRedDot = null;
    target.mMsgLayout = null;
    target.mMsgDiv = null;

    // Detaching the listeners stops the row views from keeping the activity alive after unbind.
    msgNoticeCenterView.setOnClickListener(null);
    msgNoticeCenterView = null;
    publicNoticeCenterView.setOnClickListener(null);
    publicNoticeCenterView = null;
    todoListCenterView.setOnClickListener(null);
    todoListCenterView = null;
    customerServiceCenterView.setOnClickListener(null);
    customerServiceCenterView = null;
  }
}
