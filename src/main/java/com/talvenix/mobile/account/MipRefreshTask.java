/*
 * Wraps MyMipActivity.loadFundList as a Runnable so that it can run on a background thread.
 */
package com.talvenix.mobile.account;

/**
 * 后台读取扣款方式
 */
class MipRefreshTask implements Runnable {
    private final MyMipActivity activity;

    MipRefreshTask(MyMipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadFundList();
    }
}
