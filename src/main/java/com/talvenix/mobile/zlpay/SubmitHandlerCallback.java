/*
 * Handles the deposit submission's reply on the handler's thread, dispatching on msg.what. Code 1
 * carries a TradeResult under "data", code 6 carries a message under "msg", and every other value
 * is treated as a failure.
 */
package com.talvenix.mobile.zlpay;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.talvenix.mobile.model.TradeResult;

/**
 * 充值提交的结果：1 成功（结果页），6 业务错误（可重试），5 其他失败（结果不明，关闭提示框时离开本页）
 */
class SubmitHandlerCallback implements Handler.Callback {
    private final DepositConfActivity activity;

    SubmitHandlerCallback(DepositConfActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Dismissed before the switch so the busy dialog closes on every outcome.
        activity.busyDialog.dismiss();
        switch (msg.what) {
            case 1:
                activity.openResult((TradeResult) msg.getData().getSerializable("data"));
                break;
            case 6:
                new AlertDialog.Builder(activity).setTitle("提示").setMessage(msg.getData().getString("msg"))
                        .setPositiveButton("确定", activity).show();
                break;
            default:
                // Set before the dialog is shown; the activity is the button listener for both
                // dialogs and can tell the final failure from a retryable error by this flag.
                activity.completed = true;
                new AlertDialog.Builder(activity).setTitle("错误").setMessage("应用发生错误，请稍后重试。")
                        .setPositiveButton("确定", activity).show();
        }
        return true;
    }
}
