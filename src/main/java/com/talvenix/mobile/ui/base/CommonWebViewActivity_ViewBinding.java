/*
 * Links the layout container to CommonWebViewActivity's mLlWebviewContainer field when it is
 * constructed, and clears that link on unbind.
 */
package com.talvenix.mobile.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class CommonWebViewActivity_ViewBinding implements Unbinder {
    private CommonWebViewActivity target;

    @UiThread
    public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target) {
        // Without an explicit source view, the lookup searches the whole window from its decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target, View source) {
        this.target = target;

        // Finds the view by id and casts it to LinearLayout; if it is missing or of the wrong
        // type, the lookup fails instead of returning null.
        target.mLlWebviewContainer = Utils.findRequiredViewAsType(source, R.id.ll_webview_container, "field 'mLlWebviewContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonWebViewActivity target = this.target;
        // A second unbind throws, because target has already been set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlWebviewContainer = null;
    }
}
