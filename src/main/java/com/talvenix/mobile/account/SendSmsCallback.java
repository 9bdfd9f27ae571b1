/*
 * Applies the bank-card SMS send result to AddBank2Activity on the UI thread.
 */
package com.talvenix.mobile.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 发送结果：1 开始 60 秒倒计时并可提交，6 提示服务端消息，5 提示错误；失败时恢复发送按钮
 */
class SendSmsCallback implements Handler.Callback {
    private final AddBank2Activity activity;

    SendSmsCallback(AddBank2Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            Toast.makeText(activity, "验证码已发送", Toast.LENGTH_SHORT).show();
            // Enabling the agree button and turning it orange happens only after a successful
            // send.
            activity.agreeButton.setEnabled(true);
            activity.agreeButton.setBackgroundColor(activity.getResources().getColor(com.talvenix.mobile.R.color.text_orange));
            // state holds the 60-second count and is set before timerTask is posted to
            // mainHandler, so the timer's first run starts from the full count.
            activity.state = 60;
            activity.mainHandler.post(activity.timerTask);
        } else {
            Toast.makeText(activity, msg.what == 6 ? msg.getData().getString("msg")
                    : activity.getString(com.talvenix.mobile.R.string.error_service_unavail), Toast.LENGTH_SHORT).show();
            // On failure only the send button is restored for a retry, and the agree button is
            // left unchanged.
            activity.sendCodeButton.setEnabled(true);
        }
        return true;
    }
}
