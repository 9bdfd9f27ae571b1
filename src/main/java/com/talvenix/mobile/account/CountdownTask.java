/*
 * Counts activity.state down once a second on mainHandler, showing the seconds left on the send
 * button. It then restores the button's text and enables it.
 */
package com.talvenix.mobile.account;

/**
 * 重发验证码的倒计时：每秒一次，到 0 时恢复发送按钮
 */
class CountdownTask implements Runnable {
    private final AddBank2Activity activity;

    CountdownTask(AddBank2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.state > 0) {
            activity.sendCodeButton.setText(activity.state + "秒后重发");
            activity.state--;
            // Reposts itself each time. Starting from state 3, it shows 3, 2 and 1, and the fourth
            // run re-enables the button.
            activity.mainHandler.postDelayed(this, 1000);
        } else {
            activity.sendCodeButton.setText("获取验证码");
            activity.sendCodeButton.setEnabled(true);
        }
    }
}
