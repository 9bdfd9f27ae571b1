/*
 * Connects OldPhoneActivity's fields and its single onClick method to views found by id, and
 * undoes both on unbind. The three clickable views each get a DebouncingOnClickListener that
 * forwards to the same onClick, which then switches on the view id. The one-argument constructor
 * searches from the window's decor view, and the two-argument one from any given root.
 */
package com.talvenix.mobile.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;
import com.talvenix.zlfundlibrary.widget.CountDownButton;

public class OldPhoneActivity_ViewBinding implements Unbinder {
  private OldPhoneActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners; ll_back has no field in the
   * activity, so this is its only reference.
   */
  private View viewBtnChangePhone;
  private View viewBtnGetAuthCode;
  private View viewLlBack;

  @UiThread
  public OldPhoneActivity_ViewBinding(OldPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldPhoneActivity_ViewBinding(final OldPhoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_change_phone, "field 'mBtnChangePhone' and method 'onClick'");
    target.mBtnChangePhone = Utils.castView(view, R.id.btn_change_phone, "field 'mBtnChangePhone'", Button.class);
    viewBtnChangePhone = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // re-enables them, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvCurrentPhone = Utils.findRequiredViewAsType(source, R.id.tv_current_phone, "field 'tvCurrentPhone'", TextView.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_auth_code, "field 'btnGetAuthCode' and method 'onClick'");
    target.btnGetAuthCode = Utils.castView(view, R.id.btn_get_auth_code, "field 'btnGetAuthCode'", CountDownButton.class);
    viewBtnGetAuthCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // ll_back is bound only for its click method, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBack = view;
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
    OldPhoneActivity target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnChangePhone = null;
    target.tvCurrentPhone = null;
    target.etAuthCode = null;
    target.btnGetAuthCode = null;
    target.tvTitle = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes after unbind.
    viewBtnChangePhone.setOnClickListener(null);
    viewBtnChangePhone = null;
    viewBtnGetAuthCode.setOnClickListener(null);
    viewBtnGetAuthCode = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
