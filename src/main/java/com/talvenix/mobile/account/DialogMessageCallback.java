/*
 * Handles the reply to a plan status change on the UI thread. The progress dialog is closed first
 * for every outcome. On success the new status is applied locally, and the caller's result is
 * marked as changed.
 */
package com.talvenix.mobile.account;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talvenix.mobile.R;
import com.talvenix.mobile.util.ViewUtils;

/**
 * 定投状态变更的结果：成功时更新状态与菜单、通知列表刷新（撤销后关闭）；失败时提示
 */
class DialogMessageCallback implements Handler.Callback {
    private final MyMipActivity activity;
    private final ProgressDialog dialog;

    DialogMessageCallback(MyMipActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public boolean handleMessage(Message msg) {
        dialog.dismiss();
        // The operation code sent with the request is read back from the message data and becomes
        // the plan's status, so the screen matches without reloading.
        if (msg.what == 1) {
            String operation = msg.getData().getString("operation");
            activity.mip.setStatus(operation);
            activity.statusView.setText(ViewUtils.getMipStatusText(activity, operation));
            // Result 1 is set both when the plan is cancelled and the screen closes, and when the
            // plan stays open.
            activity.setResult(1);
            if ("C".equals(operation)) {
                Toast.makeText(activity, "定投已撤销", Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                activity.updateMenu();
            }
        } else {
            // Code 6 carries a server message under "msg". Any other failure code shows the
            // generic unavailable text.
            ViewUtils.showMessage(activity, msg.what == 6 ? msg.getData().getString("msg")
                    : activity.getString(R.string.error_service_unavail));
        }
        return true;
    }
}
