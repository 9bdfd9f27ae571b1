/*
 * Runnable that runs WithdrawConfActivity.doSubmit on whatever thread executes it, such as a
 * background worker.
 */
package com.talvenix.mobile.zlpay;

/**
 * 取现确认页的后台提交
 */
class SubmitTask implements Runnable {
    private final WithdrawConfActivity activity;

    SubmitTask(WithdrawConfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.doSubmit();
    }
}
