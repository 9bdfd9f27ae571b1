/*
 * Looks up each of the nine views FeedbackActivity declares with @BindView and stores it in the
 * matching field, then clears all of them on unbind. findRequiredViewAsType throws
 * IllegalStateException, naming the field, when an id is missing from the layout or the view has
 * another type. The binding holds a reference to the activity until unbind, which may run only
 * once.
 */
package com.talvenix.mobile.ui.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;
import com.talvenix.mobile.widget.WarnTipsTextView;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The window's decor view is the search root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.mEtSuggest = Utils.findRequiredViewAsType(source, R.id.et_suggest, "field 'mEtSuggest'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.mLlCallPhone = Utils.findRequiredViewAsType(source, R.id.ll_call_phone, "field 'mLlCallPhone'", LinearLayout.class);
    target.deleteImage = Utils.findRequiredViewAsType(source, R.id.et_delete, "field 'deleteImage'", ImageView.class);
    target.mRvUploadContent = Utils.findRequiredViewAsType(source, R.id.add_pic_rv, "field 'mRvUploadContent'", RecyclerView.class);
    target.mInputCount = Utils.findRequiredViewAsType(source, R.id.input_count_tv, "field 'mInputCount'", TextView.class);
    target.mPickCount = Utils.findRequiredViewAsType(source, R.id.pick_count_tv, "field 'mPickCount'", TextView.class);
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.feed_tips, "field 'tipsView'", WarnTipsTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mEtSuggest = null;
    target.mEtPhone = null;
    target.mBtnSubmit = null;
    target.mLlCallPhone = null;
    target.deleteImage = null;
    target.mRvUploadContent = null;
    target.mInputCount = null;
    target.mPickCount = null;
    target.tipsView = null;
  }
}
