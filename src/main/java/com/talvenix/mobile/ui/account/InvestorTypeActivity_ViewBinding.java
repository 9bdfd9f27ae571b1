/*
 * Looks up the single phone TextView in the InvestorTypeActivity layout and assigns it to
 * mLlCallPhone, then clears it on unbind.
 */
package com.talvenix.mobile.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class InvestorTypeActivity_ViewBinding implements Unbinder {
  private InvestorTypeActivity target;

  @UiThread
  public InvestorTypeActivity_ViewBinding(InvestorTypeActivity target) {
    // Without an explicit view, the lookup starts from the window's decor view, which holds the
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvestorTypeActivity_ViewBinding(InvestorTypeActivity target, View source) {
    this.target = target;

    target.mLlCallPhone = Utils.findRequiredViewAsType(source, R.id.tv_call_phone, "field 'mLlCallPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestorTypeActivity target = this.target;
    // Calling unbind twice throws, because the first call clears the target before nulling the
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlCallPhone = null;
  }
}
