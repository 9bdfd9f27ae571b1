/*
 * Runnable that hands the load timeout to WebFragment.handleLoadTimeout when it runs.
 */
package com.talvenix.mobile.web;

/**
 * 30 秒仍未加载完时判定为失败
 */
class LoadTimeoutTask implements Runnable {
    private final WebFragment fragment;

    LoadTimeoutTask(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handleLoadTimeout();
    }
}
