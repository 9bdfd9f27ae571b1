/*
 * Each step runs only if the one before returned true, so any failure skips the remaining loads.
 */
package com.talvenix.mobile.account;

/**
 * 后台读取账户总览：各类资产、用户信息与在途交易
 */
class LoadDataTask implements Runnable {
    private final AccountActivity activity;

    LoadDataTask(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadAccount() && activity.loadUserInfo()) {
            activity.loadTransInProcess();
        }
    }
}
