/*
 * Runnable that runs DepositConfActivity.submitOrder on whatever thread executes it, such as a
 * background worker.
 */
package com.talvenix.mobile.zlpay;

/**
 * 充值确认页的后台提交
 */
class SubmitRunnable implements Runnable {
    private final DepositConfActivity activity;

    SubmitRunnable(DepositConfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.submitOrder();
    }
}
