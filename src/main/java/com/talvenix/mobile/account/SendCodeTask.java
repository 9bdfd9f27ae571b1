/*
 * Runnable for a worker thread that calls the verify activity's send-code request.
 */
package com.talvenix.mobile.account;

/**
 * 后台发送验证码
 */
class SendCodeTask implements Runnable {
    private final VerifyMobileActivity activity;

    SendCodeTask(VerifyMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestSendCode();
    }
}
