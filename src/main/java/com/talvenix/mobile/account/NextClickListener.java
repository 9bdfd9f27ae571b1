/*
 * Forwards the next button on the mobile verification page to the activity's submitMobile, so the
 * listener itself holds no logic.
 */
package com.talvenix.mobile.account;

import android.view.View;

/**
 * 下一步：绑定手机号
 */
class NextClickListener implements View.OnClickListener {
    private final VerifyMobileActivity activity;

    NextClickListener(VerifyMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitMobile();
    }
}
