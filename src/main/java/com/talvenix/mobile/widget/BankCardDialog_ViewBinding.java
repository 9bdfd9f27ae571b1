/*
 * Fills BankCardDialog's annotated view fields by looking up each id in a source view, and sets
 * them back to null on unbind. The one-argument constructor uses the dialog window's decor view as
 * the source, so the content view must already be set. Each lookup is required and typed, so a
 * missing id or a mismatched view class fails the construction rather than leaving a null field.
 */
package com.talvenix.mobile.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class BankCardDialog_ViewBinding implements Unbinder {
  private BankCardDialog target;

  @UiThread
  public BankCardDialog_ViewBinding(BankCardDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardDialog_ViewBinding(BankCardDialog target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTvPlaceholder = Utils.findRequiredViewAsType(source, R.id.tv_placeholder, "field 'mTvPlaceholder'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mRtyAddBank = Utils.findRequiredViewAsType(source, R.id.rty_add_bank, "field 'mRtyAddBank'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind can succeed only once. The target is cleared first, so a second call throws
    // IllegalStateException, and then every bound field is set to null.
    BankCardDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTvPlaceholder = null;
    target.mIvBack = null;
    target.mRlTop = null;
    target.mRv = null;
    target.mRtyAddBank = null;
  }
}
