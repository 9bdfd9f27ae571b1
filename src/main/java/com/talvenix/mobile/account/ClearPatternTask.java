/*
 * A Runnable that clears the gesture-creation activity's lock pattern view when it runs.
 */
package com.talvenix.mobile.account;

/**
 * 清除画错或过短的手势
 */
class ClearPatternTask implements Runnable {
    private final CreateGestureActivity activity;

    ClearPatternTask(CreateGestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.lockPatternView.clearPattern();
    }
}
