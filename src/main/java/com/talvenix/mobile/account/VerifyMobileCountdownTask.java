/*
 * Drives the resend button's countdown by reposting itself on countdownHandler every 1000 ms while
 * activity.countdown is above 0.
 */
package com.talvenix.mobile.account;

/**
 * 重发验证码的倒计时：每秒一次，到 0 时恢复发送按钮
 */
class VerifyMobileCountdownTask implements Runnable {
    private final VerifyMobileActivity activity;

    VerifyMobileCountdownTask(VerifyMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The text shows the value before the decrement; a countdown of 3 shows 3, 2 and 1, and
        // the fourth run re-enables the button.
        if (activity.countdown > 0) {
            activity.sendCodeButton.setText(activity.countdown + "秒后重发");
            activity.countdown--;
            activity.countdownHandler.postDelayed(this, 1000);
        } else {
            activity.sendCodeButton.setText("获取验证码");
            activity.sendCodeButton.setEnabled(true);
        }
    }
}
