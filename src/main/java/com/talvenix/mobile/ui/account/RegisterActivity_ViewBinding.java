/*
 * Binds RegisterActivity's eight view fields to views found by id under a root view, and nulls
 * them again on unbind. The one-argument constructor uses the window's decor view as that root.
 * Each lookup throws, naming the field, if the id is missing or the view has the wrong class.
 */
package com.talvenix.mobile.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;
import com.talvenix.zlfundlibrary.widget.CountDownButton;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which makes a second unbind throw.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    // The layout must hold a CountDownButton under this id, or the lookup throws here.
    target.mBtnCountDown = Utils.findRequiredViewAsType(source, R.id.btn_count_down, "field 'mBtnCountDown'", CountDownButton.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.mTvRegisterTips = Utils.findRequiredViewAsType(source, R.id.register_tips, "field 'mTvRegisterTips'", TextView.class);
    target.eyeImage = Utils.findRequiredViewAsType(source, R.id.eye_image, "field 'eyeImage'", ImageView.class);
    // Only the container is bound; RegisterActivity.initData looks up the checkbox and the
    // agreement links inside it.
    target.mCheckBoxView = Utils.findRequiredViewAsType(source, R.id.view_checkbox_textview, "field 'mCheckBoxView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Repeating unbind is an error instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, then each field is nulled, so the activity keeps no views from
    // this layout.
    this.target = null;

    target.mEtAccount = null;
    target.mEtVerifyCode = null;
    target.mEtPwd = null;
    target.mBtnCountDown = null;
    target.mBtnNext = null;
    target.mTvRegisterTips = null;
    target.eyeImage = null;
    target.mCheckBoxView = null;
  }
}
