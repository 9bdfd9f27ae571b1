/*
 * Connects the five result-screen fields (message, tips, status icon, back button and
 * choose-upload button) to their layout views by id. findRequiredViewAsType also checks each
 * view's type. The one-argument constructor searches the window's decor view. unbind nulls every
 * field, so the activity must not touch them afterwards.
 */
package com.talvenix.mobile.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class AssetsVerificationResultActivity_ViewBinding implements Unbinder {
    private AssetsVerificationResultActivity target;

    @UiThread
    public AssetsVerificationResultActivity_ViewBinding(AssetsVerificationResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AssetsVerificationResultActivity_ViewBinding(AssetsVerificationResultActivity target, View source) {
        this.target = target;

        target.mTvUploadMessage = Utils.findRequiredViewAsType(source, R.id.tv_upload_message, "field 'mTvUploadMessage'", TextView.class);
        target.mTvUploadTips = Utils.findRequiredViewAsType(source, R.id.tv_upload_tips, "field 'mTvUploadTips'", TextView.class);
        target.mIvVerificationStatus = Utils.findRequiredViewAsType(source, R.id.iv_verification_status, "field 'mIvVerificationStatus'", ImageView.class);
        target.mTvBackAccountManager = Utils.findRequiredViewAsType(source, R.id.tv_back_account_manager, "field 'mTvBackAccountManager'", TextView.class);
        target.mTvChooseUpload = Utils.findRequiredViewAsType(source, R.id.tv_choose_upload, "field 'mTvChooseUpload'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AssetsVerificationResultActivity target = this.target;
        // Calling unbind twice throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvUploadMessage = null;
        target.mTvUploadTips = null;
        target.mIvVerificationStatus = null;
        target.mTvBackAccountManager = null;
        target.mTvChooseUpload = null;
    }
}
