/*
 * A Runnable that calls enterHome on the splash activity it holds when it runs.
 */
package com.talvenix.mobile;

/**
 * 启动页延时进入首页
 */
class EnterHomeRunnable implements Runnable {
    private final SplashActivity activity;

    EnterHomeRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.enterHome();
    }
}
