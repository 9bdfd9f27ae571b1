/*
 * On any message, dismisses the held progress dialog and calls the list activity's onItemSelected
 * with a null dataset, the stored code and the message's obj.
 */
package com.talvenix.mobile.account;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

/**
 * 类别切换完成：关闭等待框，按所选类别筛选交易
 */
class BusyDialogHandler implements Handler.Callback {
    private final TransListActivity activity;
    private final String code;
    private final ProgressDialog dialog;

    BusyDialogHandler(TransListActivity activity, String code, ProgressDialog dialog) {
        this.activity = activity;
        this.code = code;
        this.dialog = dialog;
    }

    @Override
    public boolean handleMessage(Message msg) {
        dialog.dismiss();
        // msg.obj must be a String or null, or the cast fails.
        activity.onItemSelected(null, code, (String) msg.obj);
        return true;
    }
}
