/*
 * Connects DividendMethodActivity to its layout. The constructor looks up each required view under
 * the source root, casts it into the activity's field, and routes clicks on the two option rows
 * and the confirm button to onViewClicked. The three clickable views are also kept here so that
 * unbind can detach their listeners.
 */
package com.talvenix.mobile.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class DividendMethodActivity_ViewBinding implements Unbinder {
  private DividendMethodActivity target;

  private View view2131296739;

  private View view2131296740;

  private View view2131296385;

  @UiThread
  public DividendMethodActivity_ViewBinding(DividendMethodActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DividendMethodActivity_ViewBinding(final DividendMethodActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted text names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.item_user_trade_xjb, "field 'mItemUserManageXJB' and method 'onViewClicked'");
    target.mItemUserManageXJB = Utils.castView(view, R.id.item_user_trade_xjb, "field 'mItemUserManageXJB'", ViewGroup.class);
    view2131296739 = view;
    // DebouncingOnClickListener ignores repeated taps in quick succession, so a fast double tap on
    // confirm opens the password dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_user_trade_yhk, "field 'mItemUserManageYHK' and method 'onViewClicked'");
    target.mItemUserManageYHK = Utils.castView(view, R.id.item_user_trade_yhk, "field 'mItemUserManageYHK'", ViewGroup.class);
    view2131296740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_confirm, "field 'changeConfirm' and method 'onViewClicked'");
    target.changeConfirm = Utils.castView(view, R.id.change_confirm, "field 'changeConfirm'", Button.class);
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views only need a field and get no listener.
    target.bottomTip = Utils.findRequiredViewAsType(source, R.id.bottom_tip, "field 'bottomTip'", TextView.class);
    target.topTip = Utils.findRequiredViewAsType(source, R.id.top_tip, "field 'topTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DividendMethodActivity target = this.target;
    // A second unbind call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemUserManageXJB = null;
    target.mItemUserManageYHK = null;
    target.changeConfirm = null;
    target.bottomTip = null;
    target.topTip = null;

    // Listeners are cleared so the views no longer call back into the activity after unbind.
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
    view2131296740.setOnClickListener(null);
    view2131296740 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
  }
}
