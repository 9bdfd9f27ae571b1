/*
 * Clears the drawn pattern on the lock view. Because it is a Runnable, it can be scheduled to run
 * a little after a wrong pattern is drawn.
 */
package com.talvenix.mobile.account;

/**
 * 画错后清除手势，可再画
 */
class RetryUnlockTask implements Runnable {
    private final GestureUnlockActivity activity;

    RetryUnlockTask(GestureUnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.lockPatternView.clearPattern();
    }
}
