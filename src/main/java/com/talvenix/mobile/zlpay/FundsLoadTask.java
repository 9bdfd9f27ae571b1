/*
 * Runnable that calls ZlPayActivity.loadFunds on whatever thread executes it and does nothing
 * more.
 */
package com.talvenix.mobile.zlpay;

/**
 * 现金宝账户的后台加载
 */
class FundsLoadTask implements Runnable {
    private final ZlPayActivity activity;

    FundsLoadTask(ZlPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadFunds();
    }
}
