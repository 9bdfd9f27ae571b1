/*
 * Runs MyMipsActivity.loadData as a Runnable so that the plan list can load on a background
 * thread.
 */
package com.talvenix.mobile.account;

/**
 * 后台读取定投列表
 */
class MipsLoadRunnable implements Runnable {
    private final MyMipsActivity activity;

    MipsLoadRunnable(MyMipsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadData();
    }
}
