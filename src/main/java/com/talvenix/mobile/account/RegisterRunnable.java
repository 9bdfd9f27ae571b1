/*
 * Runs RegisterActivity.doRegister as a Runnable so that registration can happen on a background
 * thread.
 */
package com.talvenix.mobile.account;

/**
 * 后台注册
 */
class RegisterRunnable implements Runnable {
    private final RegisterActivity activity;

    RegisterRunnable(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.doRegister();
    }
}
