/*
 * Runs AddBank2Activity.requestSmsCode as a Runnable so that the SMS request can happen on a
 * background thread.
 */
package com.talvenix.mobile.account;

/**
 * 后台向银行预留手机号发送绑卡验证码
 */
class SendSmsTask implements Runnable {
    private final AddBank2Activity activity;

    SendSmsTask(AddBank2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestSmsCode();
    }
}
