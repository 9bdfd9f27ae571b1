/*
 * Runnable that only calls the activity's bindMobile on whichever thread runs it.
 */
package com.talvenix.mobile.account;

/**
 * 后台以验证码绑定手机号
 */
class VerifyTask implements Runnable {
    private final VerifyMobileActivity activity;

    VerifyTask(VerifyMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bindMobile();
    }
}
