/*
 * Runnable that switches the transaction type: for the code "zlpay" it first calls
 * loadTransTypeList on the running thread, then posts message what 0 carrying the display text.
 */
package com.talvenix.mobile.account;

import android.os.Handler;

/**
 * 切换交易类别：“现金宝”类别先读取现金宝的基金，然后通知 BusyDialogHandler
 */
class TypeSwitchTask implements Runnable {
    private final TransListActivity activity;
    private final String code;
    private final String text;
    private final Handler handler;

    TypeSwitchTask(TransListActivity activity, String code, String text, Handler handler) {
        this.activity = activity;
        this.code = code;
        this.text = text;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The message is sent only after loadTransTypeList returns, so the handler runs after the
        // load; other codes post at once.
        if ("zlpay".equals(code)) {
            activity.loadTransTypeList();
        }
        handler.sendMessage(handler.obtainMessage(0, text));
    }
}
