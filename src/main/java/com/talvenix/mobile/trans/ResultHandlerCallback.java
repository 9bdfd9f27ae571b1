/*
 * Handles the result message of a trade submission. It first dismisses the busy dialog, then shows
 * the TradeResult for what 1, the server's message for what 6, or a generic error. The
 * two-argument constructor lets a purchase page supply its own dialog and result handler.
 */
package com.talvenix.mobile.trans;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.talvenix.mobile.model.TradeResult;
import com.talvenix.mobile.util.ViewUtils;

import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * 赎回（及购买，见 SubResultHandlerCallback）提交的结果：1 成功（结果页），6 业务错误，其他失败
 */
class ResultHandlerCallback implements Handler.Callback {
    private final Activity activity;
    private final Supplier<ProgressDialog> busyDialog;
    private final Consumer<TradeResult> showResult;

    ResultHandlerCallback(RedConfActivity activity) {
        // The dialog is read through a Supplier at message time, so it uses whichever busyDialog
        // the activity holds when the reply arrives.
        this(activity, () -> activity.busyDialog, activity::showResult);
    }

    ResultHandlerCallback(Activity activity, Supplier<ProgressDialog> busyDialog, Consumer<TradeResult> showResult) {
        this.activity = activity;
        this.busyDialog = busyDialog;
        this.showResult = showResult;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The dialog is dismissed before the switch, so it closes for every outcome. busyDialog
        // must not return null.
        busyDialog.get().dismiss();
        switch (msg.what) {
            case 1:
                showResult.accept((TradeResult) msg.getData().getSerializable("data"));
                break;
            case 6:
                // what 6 carries the server's text under "msg". Any other value apart from 1 shows
                // a fixed error.
                ViewUtils.showAlert(activity, "提示", msg.getData().getString("msg"));
                break;
            default:
                ViewUtils.showAlert(activity, "错误", "应用发生错误，请稍后重试。");
        }
        return true;
    }
}
