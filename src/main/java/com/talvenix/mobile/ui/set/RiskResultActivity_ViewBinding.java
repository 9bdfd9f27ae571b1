/*
 * Binds the five result views of RiskResultActivity, the icon, two text views and two buttons, to
 * its fields and clears them on unbind; a missing id or a wrong view type throws
 * IllegalStateException.
 */
package com.talvenix.mobile.ui.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class RiskResultActivity_ViewBinding implements Unbinder {
  private RiskResultActivity target;

  @UiThread
  public RiskResultActivity_ViewBinding(RiskResultActivity target) {
    // The search starts from the decor view, so the content layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiskResultActivity_ViewBinding(RiskResultActivity target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.risk_icon, "field 'mIcon'", ImageView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_tip_result, "field 'mTvResult'", TextView.class);
    target.mTvTipsInfo = Utils.findRequiredViewAsType(source, R.id.tv_tip_info, "field 'mTvTipsInfo'", TextView.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'mConfirmBtn'", Button.class);
    target.mRetestBtn = Utils.findRequiredViewAsType(source, R.id.retest_button, "field 'mRetestBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiskResultActivity target = this.target;
    // Unbind works only once: target is cleared first, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mTvResult = null;
    target.mTvTipsInfo = null;
    target.mConfirmBtn = null;
    target.mRetestBtn = null;
  }
}
