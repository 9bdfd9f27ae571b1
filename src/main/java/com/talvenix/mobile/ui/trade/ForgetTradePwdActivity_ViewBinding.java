/*
 * Looks up the forgot-trade-password screen's views by id under a root view, stores them in the
 * activity's fields, and sends clicks on three of them to the activity's single onClick. The
 * one-argument constructor passes the window's decor view as the root, so the layout must already
 * be set. The two-argument constructor does every lookup and sets every listener before the
 * activity uses the fields. unbind reverses both steps and may run only once per binding.
 */
package com.talvenix.mobile.ui.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class ForgetTradePwdActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ForgetTradePwdActivity target;

  /**
   * Each of these three fields keeps a view that got a click listener, so unbind can remove that
   * listener later without another lookup.
   */
  private View view2131297768;

  private View view2131296354;

  private View view2131297726;

  @UiThread
  public ForgetTradePwdActivity_ViewBinding(ForgetTradePwdActivity target) {
    // Searching from the decor view covers the whole window, so every id in the content layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetTradePwdActivity_ViewBinding(final ForgetTradePwdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error message.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvBackName = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'mTvBackName'", TextView.class);
    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    target.mIvNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'mIvNavRight'", ImageView.class);
    target.mTxtNavRight = Utils.findRequiredViewAsType(source, R.id.txt_nav_right, "field 'mTxtNavRight'", TextView.class);
    target.mLlNavRight = Utils.findRequiredViewAsType(source, R.id.ll_nav_right, "field 'mLlNavRight'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'mNavigationBar'", LinearLayout.class);
    target.mIvName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mIvName'", ImageView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mIvVid = Utils.findRequiredViewAsType(source, R.id.iv_vid, "field 'mIvVid'", ImageView.class);
    target.mEtVid = Utils.findRequiredViewAsType(source, R.id.et_vid, "field 'mEtVid'", EditText.class);
    target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mIvMobile1 = Utils.findRequiredViewAsType(source, R.id.iv_mobile1, "field 'mIvMobile1'", ImageView.class);
    target.mEtNumberSms = Utils.findRequiredViewAsType(source, R.id.et_number_sms, "field 'mEtNumberSms'", EditText.class);
    // The view is found as a plain View first, so the same reference can be cast for the field and
    // also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_sms, "field 'mTvSms' and method 'onClick'");
    target.mTvSms = Utils.castView(view, R.id.tv_sms, "field 'mTvSms'", TextView.class);
    view2131297768 = view;
    // The debouncing listener filters out rapid repeat taps before they reach the activity; all
    // three views share target.onClick, so the activity has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Kept as a plain View with no cast, so any view type with this id is accepted.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onClick'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view2131297726 = view;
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
    ForgetTradePwdActivity target = this.target;
    // A second unbind fails fast here instead of nulling fields on an activity that may already be
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so the binding no longer refers to the activity even while
    // its fields are being nulled.
    this.target = null;

    target.mIvBack = null;
    target.mTvBackName = null;
    target.mLlBack = null;
    target.mIvNavRight = null;
    target.mTxtNavRight = null;
    target.mLlNavRight = null;
    target.mTvTitle = null;
    target.mNavigationBar = null;
    target.mIvName = null;
    target.mEtName = null;
    target.mIvVid = null;
    target.mEtVid = null;
    target.mIvPhone = null;
    target.mEtPhone = null;
    target.mIvMobile1 = null;
    target.mEtNumberSms = null;
    target.mTvSms = null;
    target.mViewLine = null;
    target.mBtnNext = null;
    target.mTvPhone = null;

    // Removing each listener drops the anonymous class that captured the activity, so the retained
    // views no longer keep it reachable.
    view2131297768.setOnClickListener(null);
    view2131297768 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131297726.setOnClickListener(null);
    view2131297726 = null;
  }
}
