/*
 * Connects ForgetLoginPwdSetupOneActivity to its layout with ButterKnife. The constructor looks up
 * each required view by id and stores it in the activity's field. For the three clickable views it
 * also attaches a DebouncingOnClickListener that forwards to the activity's onClick. The
 * one-argument constructor searches from the window's decor view, so the content view must already
 * be set. unbind reverses this by clearing the fields and listeners; it works once, and a second
 * call throws.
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

public class ForgetLoginPwdSetupOneActivity_ViewBinding implements Unbinder {
  private ForgetLoginPwdSetupOneActivity target;

  /**
   * Kept so unbind can still remove the click listeners after the activity's own fields have been
   * set to null.
   */
  private View btnNextView;
  private View tvCallPhoneView;
  private View btnCountDownView;

  @UiThread
  public ForgetLoginPwdSetupOneActivity_ViewBinding(ForgetLoginPwdSetupOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetLoginPwdSetupOneActivity_ViewBinding(final ForgetLoginPwdSetupOneActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view has another type. The
    // quoted text names the field in that error.
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    target.mEtPhoneSms = Utils.findRequiredViewAsType(source, R.id.et_phone_sms, "field 'mEtPhoneSms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    // All three listeners call the same onClick, which tells them apart by view id. The debouncing
    // wrapper ignores repeated clicks that arrive in quick succession.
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
    view = Utils.findRequiredView(source, R.id.btn_count_down, "field 'mBtnCountDown' and method 'onClick'");
    target.mBtnCountDown = Utils.castView(view, R.id.btn_count_down, "field 'mBtnCountDown'", CountDownButton.class);
    btnCountDownView = view;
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
    ForgetLoginPwdSetupOneActivity target = this.target;
    // The target reference doubles as the bound marker: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhoneNum = null;
    target.mEtPhoneSms = null;
    target.mBtnNext = null;
    target.mTvCallPhone = null;
    target.mBtnCountDown = null;

    // Listeners are removed through the kept view references because the matching activity fields
    // were nulled just above.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvCallPhoneView.setOnClickListener(null);
    tvCallPhoneView = null;
    btnCountDownView.setOnClickListener(null);
    btnCountDownView = null;
  }
}
