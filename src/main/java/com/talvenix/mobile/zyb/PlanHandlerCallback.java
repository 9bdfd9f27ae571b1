/*
 * Applies PlanActivity's load results on the handler thread. Code 1 stores the pay methods from
 * "data" and enables the pay picker, code 2 only enables the product picker, and any other value
 * shows the stored Exception.
 */
package com.talvenix.mobile.zyb;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talvenix.mobile.util.ViewUtils;

import java.util.ArrayList;

/**
 * 预约计划页的加载结果：1 支付方式，2 计划产品，5 失败
 */
class PlanHandlerCallback implements Handler.Callback {
    private final PlanActivity activity;

    PlanHandlerCallback(PlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.payMethods = (ArrayList) msg.getData().getSerializable("data");
                activity.payNameButton.setEnabled(true);
                break;
            case 2:
                activity.fundNameView.setEnabled(true);
                break;
            default:
                ViewUtils.showDefaultDialog(activity,
                        (Exception) msg.getData().getSerializable(Exception.class.getSimpleName()));
        }
        // Hidden after every message, so when both success messages arrive the overlay already
        // goes away on the first one.
        activity.loadingView.setVisibility(View.GONE);
        return true;
    }
}
