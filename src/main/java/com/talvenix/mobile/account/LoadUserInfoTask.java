/*
 * Runnable that calls VerifyMobileActivity.loadUserInfo on whatever thread runs it.
 */
package com.talvenix.mobile.account;

/**
 * 后台读取用户信息
 */
class LoadUserInfoTask implements Runnable {
    private final VerifyMobileActivity activity;

    LoadUserInfoTask(VerifyMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadUserInfo();
    }
}
