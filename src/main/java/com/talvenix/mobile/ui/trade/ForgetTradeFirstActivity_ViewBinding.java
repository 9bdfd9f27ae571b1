/*
 * Connects ForgetTradeFirstActivity's annotated fields to the views of its layout and routes
 * clicks on the eye icon and the login button to the activity's onClick. The constructor looks
 * each view up under a root view and fails if one is missing or has the wrong type. unbind undoes
 * all of it and may run only once.
 */
package com.talvenix.mobile.ui.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class ForgetTradeFirstActivity_ViewBinding implements Unbinder {
  private ForgetTradeFirstActivity target;

  private View btnSeeView;
  private View btnLoginView;

  @UiThread
  public ForgetTradeFirstActivity_ViewBinding(ForgetTradeFirstActivity target) {
    // Without an explicit root, the lookup starts from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetTradeFirstActivity_ViewBinding(final ForgetTradeFirstActivity target, View source) {
    this.target = target;

    View view;
    target.mIvMobile = Utils.findRequiredViewAsType(source, R.id.iv_mobile, "field 'mIvMobile'", ImageView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mIvMobile1 = Utils.findRequiredViewAsType(source, R.id.iv_mobile1, "field 'mIvMobile1'", ImageView.class);
    target.mEtNumberPassword = Utils.findRequiredViewAsType(source, R.id.et_number_password, "field 'mEtNumberPassword'", EditText.class);
    // The view is looked up once and then serves both as the field value and as the holder of the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_see, "field 'mBtnSee' and method 'onClick'");
    target.mBtnSee = Utils.castView(view, R.id.btn_see, "field 'mBtnSee'", ImageView.class);
    // The raw view is kept so unbind can still detach its listener after the activity's field has
    // been cleared.
    btnSeeView = view;
    // The debouncing listener ignores a further click that arrives before the first has been
    // handled, so a quick double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetTradeFirstActivity target = this.target;
    // A second unbind finds the target already null and throws instead of silently repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMobile = null;
    target.mTvNumber = null;
    target.mIvMobile1 = null;
    target.mEtNumberPassword = null;
    target.mBtnSee = null;
    target.mBtnLogin = null;

    btnSeeView.setOnClickListener(null);
    btnSeeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
