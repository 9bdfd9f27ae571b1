/*
 * Binds ChangeLoginPwdActivity's three password fields, confirm button, two hint views, phone text
 * and three eye icons to their layout views with ButterKnife, and routes confirm-button clicks to
 * the activity's onClick. unbind nulls every bound field, detaches the click listener and clears
 * target, so it can run only once.
 */
package com.talvenix.mobile.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class ChangeLoginPwdActivity_ViewBinding implements Unbinder {
    private ChangeLoginPwdActivity target;

    /**
     * Holds the confirm button so that unbind can remove its click listener later.
     */
    private View view2131296345;

    @UiThread
    public ChangeLoginPwdActivity_ViewBinding(ChangeLoginPwdActivity target) {
        // With no source view given, every lookup searches the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeLoginPwdActivity_ViewBinding(final ChangeLoginPwdActivity target, View source) {
        this.target = target;

        target.mEtOldLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_old_login_pwd, "field 'mEtOldLoginPwd'", EditText.class);
        target.mEtNewLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_new_login_pwd, "field 'mEtNewLoginPwd'", EditText.class);
        target.mEtNewLoginPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_new_login_pwd_again, "field 'mEtNewLoginPwdAgain'", EditText.class);
        // The button is found once as a plain View and then cast for the field, so one reference
        // serves both the field and the listener.
        view2131296345 = Utils.findRequiredView(source, R.id.btn_change_sure, "field 'mBtnChangeSure' and method 'onClick'");
        target.mBtnChangeSure = Utils.castView(view2131296345, R.id.btn_change_sure, "field 'mBtnChangeSure'", Button.class);
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first, so a quick double tap reaches onClick once.
        view2131296345.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mTvNewTips = Utils.findRequiredViewAsType(source, R.id.new_pwd_tips, "field 'mTvNewTips'", TextView.class);
        target.mTvErrorTips = Utils.findRequiredViewAsType(source, R.id.tv_error_tips, "field 'mTvErrorTips'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_current_phone, "field 'mTvPhone'", TextView.class);
        target.eyeImage1 = Utils.findRequiredViewAsType(source, R.id.eye_image1, "field 'eyeImage1'", ImageView.class);
        target.eyeImage2 = Utils.findRequiredViewAsType(source, R.id.eye_image2, "field 'eyeImage2'", ImageView.class);
        target.eyeImage3 = Utils.findRequiredViewAsType(source, R.id.eye_image3, "field 'eyeImage3'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeLoginPwdActivity target = this.target;
        // Calling unbind twice throws, because target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtOldLoginPwd = null;
        target.mEtNewLoginPwd = null;
        target.mEtNewLoginPwdAgain = null;
        target.mBtnChangeSure = null;
        target.mTvNewTips = null;
        target.mTvErrorTips = null;
        target.mTvPhone = null;
        target.eyeImage1 = null;
        target.eyeImage2 = null;
        target.eyeImage3 = null;

        // Removing the listener drops its reference to the activity held through target.
        view2131296345.setOnClickListener(null);
        view2131296345 = null;

        this.target = null;
    }
}
