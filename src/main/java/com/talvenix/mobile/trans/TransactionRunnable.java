/*
 * When run, calls the redemption confirm page's runTransaction; whichever executor invokes run
 * decides the thread.
 */
package com.talvenix.mobile.trans;

/**
 * 赎回确认页的后台提交
 */
class TransactionRunnable implements Runnable {
    private final RedConfActivity activity;

    TransactionRunnable(RedConfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runTransaction();
    }
}
