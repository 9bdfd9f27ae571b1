/*
 * Binds ForgetLoginPwdSetupTwoActivity's fields to its layout with ButterKnife. Clicks on the
 * confirm button and the call-phone text go to the activity's onClick through
 * DebouncingOnClickListener. The two password rows are bound only as ViewGroups, and the activity
 * finds their inner fields itself. unbind clears every bound field and both listeners, and throws
 * if it is called again after the first time.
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

public class ForgetLoginPwdSetupTwoActivity_ViewBinding implements Unbinder {
  private ForgetLoginPwdSetupTwoActivity target;

  private View btnChangeSureView;
  private View tvCallPhoneView;

  @UiThread
  public ForgetLoginPwdSetupTwoActivity_ViewBinding(ForgetLoginPwdSetupTwoActivity target) {
    // Searches from the decor view, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetLoginPwdSetupTwoActivity_ViewBinding(final ForgetLoginPwdSetupTwoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the layout lacks the id or
    // holds a view of another type.
    target.mEtPwdGroup = Utils.findRequiredViewAsType(source, R.id.et_pwd_group, "field 'mEtPwdGroup'", ViewGroup.class);
    target.mEtAgainPwdGroup = Utils.findRequiredViewAsType(source, R.id.et_again_pwd_group, "field 'mEtAgainPwdGroup'", ViewGroup.class);
    target.mTvPwdErrorTips = Utils.findRequiredViewAsType(source, R.id.tv_pwd_error_tips, "field 'mTvPwdErrorTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_change_sure, "field 'mBtnChangeSure' and method 'onClick'");
    target.mBtnChangeSure = Utils.castView(view, R.id.btn_change_sure, "field 'mBtnChangeSure'", Button.class);
    btnChangeSureView = view;
    // Both listeners call the same onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'mTvCallPhone' and method 'onClick'");
    target.mTvCallPhone = Utils.castView(view, R.id.tv_call_phone, "field 'mTvCallPhone'", TextView.class);
    tvCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetLoginPwdSetupTwoActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPwdGroup = null;
    target.mEtAgainPwdGroup = null;
    target.mTvPwdErrorTips = null;
    target.mBtnChangeSure = null;
    target.mTvCallPhone = null;

    // Listeners are removed through the kept view references because the activity's fields were
    // nulled just above.
    btnChangeSureView.setOnClickListener(null);
    btnChangeSureView = null;
    tvCallPhoneView.setOnClickListener(null);
    tvCallPhoneView = null;
  }
}
