/*
 * Binds the five view fields of AssetsUploadActivity by resource id, casting each to its declared
 * type, and clears them again on unbind. The one-argument constructor searches under the activity
 * window's decor view, while the two-argument one searches under any given root. unbind sets
 * target to null first, so a second call throws IllegalStateException.
 */
package com.talvenix.mobile.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;
import com.talvenix.mobile.widget.WarnTipsTextView;

public class AssetsUploadActivity_ViewBinding implements Unbinder {
  private AssetsUploadActivity target;

  @UiThread
  public AssetsUploadActivity_ViewBinding(AssetsUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetsUploadActivity_ViewBinding(AssetsUploadActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has another type, naming the field
    // in the message.
    target.mTvUploadBottomText = Utils.findRequiredViewAsType(source, R.id.upload_bottom_tip, "field 'mTvUploadBottomText'", WarnTipsTextView.class);
    target.mTvUploadTopText = Utils.findRequiredViewAsType(source, R.id.upload_top_tip, "field 'mTvUploadTopText'", TextView.class);
    target.mTvUploadText = Utils.findRequiredViewAsType(source, R.id.tv_upload_text, "field 'mTvUploadText'", TextView.class);
    target.mRvUploadContent = Utils.findRequiredViewAsType(source, R.id.rv_upload_content, "field 'mRvUploadContent'", RecyclerView.class);
    target.mTvCommitUpload = Utils.findRequiredViewAsType(source, R.id.tv_commit_upload, "field 'mTvCommitUpload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetsUploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUploadBottomText = null;
    target.mTvUploadTopText = null;
    target.mTvUploadText = null;
    target.mRvUploadContent = null;
    target.mTvCommitUpload = null;
  }
}
