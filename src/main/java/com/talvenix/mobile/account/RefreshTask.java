/*
 * Loads the merchant account in three steps on a background thread.
 */
package com.talvenix.mobile.account;

/**
 * 后台读取商户账户：用户信息、在途交易与历史交易
 */
class RefreshTask implements Runnable {
    private final MctAccountActivity activity;

    RefreshTask(MctAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Each step runs only if the one before it returned true, so a failed user info load skips
        // both trade loads.
        if (activity.loadUserInfo() && activity.loadInProcessTrans()) {
            activity.loadHistoryTrans();
        }
    }
}
