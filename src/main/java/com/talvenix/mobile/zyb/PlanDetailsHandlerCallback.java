/*
 * Applies the plan details load result. On code 1 it shows the pay method's name and, by comparing
 * its balance with the plan amount, shows or hides the deposit hint and button; any other code
 * shows the stored Exception.
 */
package com.talvenix.mobile.zyb;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talvenix.mobile.util.ViewUtils;

/**
 * 预约计划详情的加载结果：1 支付方式（余额不足预约金额时显示充值提示），5 失败
 */
class PlanDetailsHandlerCallback implements Handler.Callback {
    private final PlanDetailsActivity activity;

    PlanDetailsHandlerCallback(PlanDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            // A success with no pay method leaves the name, hint and button as they were.
            if (activity.payMethod != null) {
                activity.payNameView.setText(ViewUtils.formatPayName(activity, activity.payMethod));
                // The comparison is strict: a balance of 500 against a plan amount of 500 hides
                // the hint and button, while 499.99 shows both.
                boolean insufficient = activity.payMethod.getBalance() < activity.planOrder.getAmount();
                activity.hintPanel.setVisibility(insufficient ? View.VISIBLE : View.GONE);
                activity.depositButton.setVisibility(insufficient ? View.VISIBLE : View.GONE);
                activity.depositButton.setOnClickListener(new DepositClickListener(activity));
            }
        } else {
            ViewUtils.showDefaultDialog(activity,
                    (Exception) msg.getData().getSerializable(Exception.class.getSimpleName()));
        }
        // Hidden on every outcome, so the loading overlay never stays up.
        activity.loadingView.setVisibility(View.GONE);
        return true;
    }
}
