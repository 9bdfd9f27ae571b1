/*
 * Connects a BindCardVerifyMobileActivity to its layout. The constructor finds and casts each
 * required view into the activity's fields. The count-down button, the submit button and the
 * protocol text get debouncing listeners that all forward to onViewClicked. Those three views are
 * kept here so unbind can detach them, and unbind may be called only once.
 */
package com.talvenix.mobile.ui.user.bankCard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;
import com.talvenix.zlfundlibrary.widget.CountDownButton;

public class BindCardVerifyMobileActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind uses this to throw.
   */
  private BindCardVerifyMobileActivity target;

  /**
   * Holds the count-down button so its listener can be removed in unbind; the next two fields do
   * the same for submit and the protocol text.
   */
  private View view2131296348;

  private View view2131296364;

  private View view2131297735;

  @UiThread
  public BindCardVerifyMobileActivity_ViewBinding(BindCardVerifyMobileActivity target) {
    // Searches the whole window from its decor view; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCardVerifyMobileActivity_ViewBinding(final BindCardVerifyMobileActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the id is missing or is not a TextView.
    target.mTvMobileNo = Utils.findRequiredViewAsType(source, R.id.tv_mobile_no, "field 'mTvMobileNo'", TextView.class);
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_count_down, "field 'mBtnCountDown' and method 'onViewClicked'");
    target.mBtnCountDown = Utils.castView(view, R.id.btn_count_down, "field 'mBtnCountDown'", CountDownButton.class);
    view2131296348 = view;
    // Rapid repeat taps are dropped, so one burst of taps sends only one SMS request through
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Here the SMS container is cast to FrameLayout, which must match the view in this activity's
    // layout.
    target.mFmSmsCode = Utils.findRequiredViewAsType(source, R.id.fm_sms_code, "field 'mFmSmsCode'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The protocol checkbox is bound as a field only and gets no listener.
    target.mCbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'mCbProtocol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onViewClicked'");
    target.mTvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    view2131297735 = view;
    // The protocol text sends its clicks to the same handler as the two buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCardVerifyMobileActivity target = this.target;
    // Nulling the field right after the check makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMobileNo = null;
    target.mEtVerifyCode = null;
    target.mBtnCountDown = null;
    target.mFmSmsCode = null;
    target.mBtnSubmit = null;
    target.mCbProtocol = null;
    target.mTvProtocol = null;

    // Detaching the listeners is needed because each one captures target and would otherwise keep
    // the activity reachable through its views.
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131297735.setOnClickListener(null);
    view2131297735 = null;
  }
}
