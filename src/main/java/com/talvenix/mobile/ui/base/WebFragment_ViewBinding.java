/*
 * Connects a WebFragment's view fields to views looked up by id under a given root view, and
 * routes taps on two icons to the fragment's onViewClicked. The constructor fills the fields and
 * keeps the two tapped views, so that unbind can later remove their listeners and clear every
 * field. Unbinding works only once, because a second call throws.
 */
package com.talvenix.mobile.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;
import com.talvenix.zlfundlibrary.widget.ScrollWebView;

public class WebFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the binding as already cleared.
   */
  private WebFragment target;

  /**
   * Holds the iv_contact view so unbind can detach its click listener.
   */
  private View view2131296767;

  /**
   * Holds the iv_message view so unbind can detach its click listener.
   */
  private View view2131296783;

  @UiThread
  public WebFragment_ViewBinding(final WebFragment target, View source) {
    this.target = target;

    View view;
    // Each of these thirteen lookups throws if the id is missing from source or the view is not of
    // the stated class, so the layout must contain every one of them.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", ScrollWebView.class);
    target.mPanError = Utils.findRequiredViewAsType(source, R.id.panError, "field 'mPanError'", RelativeLayout.class);
    target.mTvRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'mTvRetry'", TextView.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mLlProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_bar, "field 'mLlProgressBar'", LinearLayout.class);
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mTextView1'", TextView.class);
    target.mIvIconClose = Utils.findRequiredViewAsType(source, R.id.iv_icon_close, "field 'mIvIconClose'", ImageView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mLlIcon = Utils.findRequiredViewAsType(source, R.id.ll_icon, "field 'mLlIcon'", LinearLayout.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.fr_container = Utils.findRequiredViewAsType(source, R.id.fr_container, "field 'fr_container'", FrameLayout.class);
    target.mProgressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'mProgressBar1'", ProgressBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // Only presence is checked here, with no cast, because the view just needs a click listener.
    view = Utils.findRequiredView(source, R.id.iv_contact, "method 'onViewClicked'");
    view2131296767 = view;
    // Both icons share one handler, which receives the tapped view as p0 and can tell the two
    // apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebFragment target = this.target;
    // Fails fast on a repeated unbind instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mPanError = null;
    target.mTvRetry = null;
    target.mIvLoading = null;
    target.mLlProgressBar = null;
    target.mTextView1 = null;
    target.mIvIconClose = null;
    target.mIvIcon = null;
    target.mLlIcon = null;
    target.mTvContent = null;
    target.fr_container = null;
    target.mProgressBar1 = null;
    target.etSearch = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the fragment, reachable.
    view2131296767.setOnClickListener(null);
    view2131296767 = null;
    view2131296783.setOnClickListener(null);
    view2131296783 = null;
  }
}
