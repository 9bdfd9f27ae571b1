/*
 * When run, calls the purchase confirm page's runTransaction; whichever executor invokes run
 * decides the thread.
 */
package com.talvenix.mobile.trans;

/**
 * 购买确认页的后台提交
 */
class SubmitTaskRunnable implements Runnable {
    private final SubConfActivity activity;

    SubmitTaskRunnable(SubConfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runTransaction();
    }
}
