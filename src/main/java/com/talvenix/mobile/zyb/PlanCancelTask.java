/*
 * Cancels the plan shown by PlanDetailsActivity with the given trade password on whatever thread
 * runs it, then reports the outcome to the supplied handler as code 1 or 5.
 */
package com.talvenix.mobile.zyb;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.talvenix.mobile.service.TransRequest;

/**
 * 撤销预约计划：1 成功，5 失败（消息在 "msg"）
 */
class PlanCancelTask implements Runnable {
    private final PlanDetailsActivity activity;
    private final String password;
    private final Handler handler;

    PlanCancelTask(PlanDetailsActivity activity, String password, Handler handler) {
        this.activity = activity;
        this.password = password;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message message = new Message();
        Bundle bundle = new Bundle();
        // Attached before the call, so the failure branch only has to add "msg".
        message.setData(bundle);
        try {
            new TransRequest().cancelPlan(password, activity.planOrder.getPlanId());
            message.what = 1;
        } catch (Exception e) {
            // An exception with message "timeout" yields 撤销失败：timeout; a null message yields
            // 撤销失败：null.
            bundle.putString("msg", "撤销失败：" + e.getMessage());
            message.what = 5;
        }
        // Sent on both paths, so the handler is always answered.
        handler.sendMessage(message);
    }
}
