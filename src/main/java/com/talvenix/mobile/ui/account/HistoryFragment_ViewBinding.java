/*
 * Looks up HistoryFragment's list, content layout, four filter labels, divider and filter layout
 * under a given root view. Clicks on the four filter labels are sent to the fragment's
 * onViewClicked through debouncing listeners. Each clickable view is also kept in its own field,
 * so unbind can still remove its listener after the fragment's fields are cleared. Unbind can run
 * only once; a second call throws IllegalStateException.
 */
package com.talvenix.mobile.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;
import com.talvenix.mobile.widget.pinnedrecycleview.PinnedHeaderRecyclerView;

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  /**
   * These keep the raw clickable views apart from the fragment's typed fields, so unbind can
   * detach their listeners after those fields are set to null.
   */
  private View orderTypeView;
  private View statusTypeView;
  private View timeTypeView;
  private View cardTypeView;

  @UiThread
  public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
    this.target = target;

    View view;
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", PinnedHeaderRecyclerView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    // The same View is first found untyped, then cast into the fragment field. It is then kept
    // here and given a click listener, and the label named in the message is used when the lookup
    // or cast fails.
    view = Utils.findRequiredView(source, R.id.order_type, "field 'orderType' and method 'onViewClicked'");
    target.orderType = Utils.castView(view, R.id.order_type, "field 'orderType'", TextView.class);
    orderTypeView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onViewClicked only once. All four labels share that handler,
    // which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_type, "field 'statusType' and method 'onViewClicked'");
    target.statusType = Utils.castView(view, R.id.status_type, "field 'statusType'", TextView.class);
    statusTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_type, "field 'timeType' and method 'onViewClicked'");
    target.timeType = Utils.castView(view, R.id.time_type, "field 'timeType'", TextView.class);
    timeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_type, "field 'cardType' and method 'onViewClicked'");
    target.cardType = Utils.castView(view, R.id.card_type, "field 'cardType'", TextView.class);
    cardTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, with no type check, unlike the typed fields above.
    target.divider = Utils.findRequiredView(source, R.id.divide_line, "field 'divider'");
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'filterLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mLlContent = null;
    target.orderType = null;
    target.statusType = null;
    target.timeType = null;
    target.cardType = null;
    target.divider = null;
    target.filterLayout = null;

    // Listeners are removed through the saved views, because the fragment fields that pointed at
    // them were nulled just above.
    orderTypeView.setOnClickListener(null);
    orderTypeView = null;
    statusTypeView.setOnClickListener(null);
    statusTypeView = null;
    timeTypeView.setOnClickListener(null);
    timeTypeView = null;
    cardTypeView.setOnClickListener(null);
    cardTypeView = null;
  }
}
