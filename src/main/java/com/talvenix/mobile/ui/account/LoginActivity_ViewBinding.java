/*
 * Binds LoginActivity's views from its layout into the activity's fields and routes clicks on the
 * login, forgot-password and register views to onViewClicked. The one-argument constructor binds
 * against the window's decor view, so the layout must already be set. unbind clears every field
 * and listener and may run only once.
 */
package com.talvenix.mobile.ui.account;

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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners.
   */
  private View view2131296353;

  private View view2131297606;

  private View view2131297743;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a view missing from the layout or of the wrong type fails the
    // binding rather than leaving a null field.
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    view2131296353 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so rapid repeated
    // taps don't each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd' and method 'onViewClicked'");
    target.mTvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
    view2131297606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onViewClicked'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    view2131297743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deleteImage = Utils.findRequiredViewAsType(source, R.id.et_delete, "field 'deleteImage'", ImageView.class);
    target.pwdDele = Utils.findRequiredViewAsType(source, R.id.ic_pwd_dele, "field 'pwdDele'", ImageView.class);
    target.eyeImage = Utils.findRequiredViewAsType(source, R.id.eye_image, "field 'eyeImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mEtPwd = null;
    target.mBtnLogin = null;
    target.mTvForgetPwd = null;
    target.mTvRegister = null;
    target.deleteImage = null;
    target.pwdDele = null;
    target.eyeImage = null;

    // Removing the listeners drops their hold on the activity through target.
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131297606.setOnClickListener(null);
    view2131297606 = null;
    view2131297743.setOnClickListener(null);
    view2131297743 = null;
  }
}
