/*
 * Runs MySettingsActivity.loadData as a Runnable so that account information can load on a
 * background thread.
 */
package com.talvenix.mobile.account;

/**
 * 后台读取账户信息
 */
class SettingsLoadRunnable implements Runnable {
    private final MySettingsActivity activity;

    SettingsLoadRunnable(MySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadData();
    }
}
