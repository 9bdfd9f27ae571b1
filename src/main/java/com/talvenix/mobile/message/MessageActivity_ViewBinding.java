/*
 * Binds MessageActivity's @BindView fields by looking up each view id under a root view; the
 * one-argument constructor uses the activity window's decor view as that root. Every lookup is
 * required, so a missing id or a wrong view type fails at bind time. unbind nulls the same fields
 * and the stored target.
 */
package com.talvenix.mobile.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        this.target = target;

        target.mTvBackName = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'mTvBackName'", TextView.class);
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.mTvTitleNew = Utils.findRequiredViewAsType(source, R.id.tv_title_new, "field 'mTvTitleNew'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageActivity target = this.target;
        // The stored target doubles as the bound flag, so unbind succeeds only once per binding
        // and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvBackName = null;
        target.mViewLine = null;
        target.mTvTitleNew = null;
        target.mTvTime = null;
        target.mTvContent = null;
    }
}
