/*
 * Connects the six views that IDCardUploadActivity marks with @BindView to views in its layout and
 * clears them again on unbind. A binding created from the activity alone searches its window's
 * decor view.
 */
package com.talvenix.mobile.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class IDCardUploadActivity_ViewBinding implements Unbinder {
  private IDCardUploadActivity target;

  @UiThread
  public IDCardUploadActivity_ViewBinding(IDCardUploadActivity target) {
    // The decor view is the root of the activity window, so every view in the set content layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IDCardUploadActivity_ViewBinding(IDCardUploadActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // goes into that error message.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mLlUploadFront = Utils.findRequiredViewAsType(source, R.id.ll_upload_front, "field 'mLlUploadFront'", LinearLayout.class);
    target.mLlUploadBack = Utils.findRequiredViewAsType(source, R.id.ll_upload_back, "field 'mLlUploadBack'", LinearLayout.class);
    target.mUpload = Utils.findRequiredViewAsType(source, R.id.btn_aip_confirm_submit, "field 'mUpload'", Button.class);
    target.mIvFrontImage = Utils.findRequiredViewAsType(source, R.id.iv_front_id, "field 'mIvFrontImage'", ImageView.class);
    target.mIvBackImage = Utils.findRequiredViewAsType(source, R.id.iv_back_id, "field 'mIvBackImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IDCardUploadActivity target = this.target;
    // A second unbind is rejected, since the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, then each bound field is nulled so the activity holds
    // no views after unbinding.
    this.target = null;

    target.mTvName = null;
    target.mLlUploadFront = null;
    target.mLlUploadBack = null;
    target.mUpload = null;
    target.mIvFrontImage = null;
    target.mIvBackImage = null;
  }
}
