/*
 * Applies the send-code result to VerifyMobileActivity on the UI thread.
 */
package com.talvenix.mobile.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 发送结果：what 1 开始 60 秒倒计时，6 提示服务端消息，5 提示错误；失败时恢复发送按钮
 */
class SendCodeResultCallback implements Handler.Callback {
    private final VerifyMobileActivity activity;

    SendCodeResultCallback(VerifyMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            Toast.makeText(activity, "验证码已发送", Toast.LENGTH_SHORT).show();
            // The counter is set before countdownRunnable is posted, so its first run already sees
            // 60, and a second successful send starts again from 60.
            activity.countdown = 60;
            activity.countdownHandler.post(activity.countdownRunnable);
        } else {
            Toast.makeText(activity, msg.what == 6 ? msg.getData().getString("msg") : "验证码发送失败，请稍后重试",
                    Toast.LENGTH_SHORT).show();
            // The send button is re-enabled only on failure; on success it is left alone during
            // the countdown.
            activity.sendCodeButton.setEnabled(true);
        }
        return true;
    }
}
