/*
 * Binds the seven views of UserPasswordManageActivity by resource id and releases them again. The
 * one-argument constructor searches the activity's window decor view, so the content view must
 * already be set. unbind sets every bound field and the stored target to null. A second unbind
 * call throws IllegalStateException.
 */
package com.talvenix.mobile.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;
import com.talvenix.mobile.widget.Switch;

public class UserPasswordManageActivity_ViewBinding implements Unbinder {

    /**
     * Held only until unbind. Null afterwards marks the bindings as cleared.
     */
    private UserPasswordManageActivity target;

    @UiThread
    public UserPasswordManageActivity_ViewBinding(UserPasswordManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserPasswordManageActivity_ViewBinding(UserPasswordManageActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type, so the layout must contain all seven ids.
        target.mFingerprintLoginSwitch = Utils.findRequiredViewAsType(source, R.id.fingerprint_login_switch, "field 'mFingerprintLoginSwitch'", Switch.class);
        target.mGestureLoginSwitch = Utils.findRequiredViewAsType(source, R.id.gesture_login_switch, "field 'mGestureLoginSwitch'", Switch.class);
        target.itemChangeLoginPwd = Utils.findRequiredViewAsType(source, R.id.item_user_manage_change_login_pwd, "field 'itemChangeLoginPwd'", ViewGroup.class);
        target.itemChangeGesturePwd = Utils.findRequiredViewAsType(source, R.id.item_user_manage_change_gesture_pwd, "field 'itemChangeGesturePwd'", ViewGroup.class);
        target.itemChangeTradePwd = Utils.findRequiredViewAsType(source, R.id.item_user_manage_change_trade_pwd, "field 'itemChangeTradePwd'", ViewGroup.class);
        target.itemForgetTradePwd = Utils.findRequiredViewAsType(source, R.id.item_user_manage_forget_trade_pwd, "field 'itemForgetTradePwd'", ViewGroup.class);
        target.flFinger = Utils.findRequiredViewAsType(source, R.id.fl_finger, "field 'flFinger'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before the fields makes any later unbind fail at once instead of
        // clearing the fields again.
        UserPasswordManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFingerprintLoginSwitch = null;
        target.mGestureLoginSwitch = null;
        target.itemChangeLoginPwd = null;
        target.itemChangeGesturePwd = null;
        target.itemChangeTradePwd = null;
        target.itemForgetTradePwd = null;
        target.flFinger = null;
    }
}
