/*
 * The trade list is requested only when loadTransTypeList returns true; if that step fails, the
 * trade list is not loaded.
 */
package com.talvenix.mobile.account;

/**
 * 后台读取交易列表与现金宝的基金（“现金宝”类别用）
 */
class LoadTransTask implements Runnable {
    private final TransListActivity activity;

    LoadTransTask(TransListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadTransTypeList()) {
            activity.loadTransList();
        }
    }
}
