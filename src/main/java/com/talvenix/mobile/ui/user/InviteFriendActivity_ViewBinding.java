/*
 * Looks up seven views of the invite-friend screen by id and stores them in the activity's fields,
 * with the window's decor view as the default root. Unlike the trade binding, it sets no click
 * listeners; the activity attaches its own in setListener. unbind nulls the same seven fields and
 * throws if called twice.
 */
package com.talvenix.mobile.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null marks the binding as already cleared.
   */
  private InviteFriendActivity target;

  @UiThread
  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    // The decor view covers the whole window, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendActivity_ViewBinding(InviteFriendActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, so a layout change
    // breaks binding at once rather than later on use.
    target.mEtInviteNumber = Utils.findRequiredViewAsType(source, R.id.et_invite_number, "field 'mEtInviteNumber'", EditText.class);
    target.mTvInviteTips = Utils.findRequiredViewAsType(source, R.id.tv_invite_tips, "field 'mTvInviteTips'", TextView.class);
    target.mEtInviteVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_invite_verification_code, "field 'mEtInviteVerificationCode'", EditText.class);
    target.mLlInviteCode = Utils.findRequiredViewAsType(source, R.id.ll_invite_code, "field 'mLlInviteCode'", LinearLayout.class);
    target.mTvInviteWarnTips = Utils.findRequiredViewAsType(source, R.id.tv_invite_warn_tips, "field 'mTvInviteWarnTips'", TextView.class);
    target.mBtnAipConfirmSubmit = Utils.findRequiredViewAsType(source, R.id.btn_aip_confirm_submit, "field 'mBtnAipConfirmSubmit'", Button.class);
    target.mBtSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendActivity target = this.target;
    // Calling unbind a second time throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInviteNumber = null;
    target.mTvInviteTips = null;
    target.mEtInviteVerificationCode = null;
    target.mLlInviteCode = null;
    target.mTvInviteWarnTips = null;
    target.mBtnAipConfirmSubmit = null;
    target.mBtSubmit = null;
  }
}
