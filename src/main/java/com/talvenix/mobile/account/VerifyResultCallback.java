/*
 * Handles the bind result. It first dismisses the busy dialog and re-enables nextButton, so the
 * page is usable again whatever the outcome.
 */
package com.talvenix.mobile.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 绑定结果：what 2 提示成功并关闭，6 提示服务端消息，5 提示错误
 */
class VerifyResultCallback implements Handler.Callback {
    private final VerifyMobileActivity activity;

    VerifyResultCallback(VerifyMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (activity.busyDialog != null) {
            activity.busyDialog.dismiss();
        }
        activity.nextButton.setEnabled(true);
        // what 2 is success: result code 1 is set before finishPage. what 6 shows the server text
        // from key "msg"; any other what shows a generic error toast.
        if (msg.what == 2) {
            Toast.makeText(activity, "手机号码验证成功", Toast.LENGTH_SHORT).show();
            activity.setResult(1);
            activity.finishPage();
        } else {
            Toast.makeText(activity, msg.what == 6 ? msg.getData().getString("msg") : "应用发生错误，请稍后重试。",
                    Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
