/*
 * Binds the activity's mRvUploadRecord field to the RecyclerView with id rv_upload_record and
 * clears it on unbind. The one-argument constructor searches the activity window's decor view, so
 * the layout must already be set.
 */
package com.talvenix.mobile.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class AssetsUploadRecordActivity_ViewBinding implements Unbinder {
    private AssetsUploadRecordActivity target;

    @UiThread
    public AssetsUploadRecordActivity_ViewBinding(AssetsUploadRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AssetsUploadRecordActivity_ViewBinding(AssetsUploadRecordActivity target, View source) {
        this.target = target;

        target.mRvUploadRecord = Utils.findRequiredViewAsType(source, R.id.rv_upload_record, "field 'mRvUploadRecord'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AssetsUploadRecordActivity target = this.target;
        // A second unbind call finds target already null and throws, so each binding can be
        // cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvUploadRecord = null;
    }
}
