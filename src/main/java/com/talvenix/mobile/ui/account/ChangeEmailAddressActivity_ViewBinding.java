/*
 * Binds ChangeEmailAddressActivity's address field and save button to their layout views with
 * ButterKnife, and clears both fields again in unbind.
 */
package com.talvenix.mobile.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class ChangeEmailAddressActivity_ViewBinding implements Unbinder {
    private ChangeEmailAddressActivity target;

    @UiThread
    public ChangeEmailAddressActivity_ViewBinding(ChangeEmailAddressActivity target) {
        // With no source view given, both views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeEmailAddressActivity_ViewBinding(ChangeEmailAddressActivity target, View source) {
        this.target = target;

        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
        target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeEmailAddressActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtAddress = null;
        target.mBtnSave = null;

        this.target = null;
    }
}
