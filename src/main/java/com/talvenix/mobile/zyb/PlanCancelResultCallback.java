/*
 * Handles the cancel result from PlanCancelTask. The progress dialog passed in is dismissed first;
 * code 1 then closes the details page, and any other code shows the "msg" text.
 */
package com.talvenix.mobile.zyb;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.talvenix.mobile.util.ViewUtils;

/**
 * 撤销预约计划的结果：成功时关闭详情页，失败时提示
 */
class PlanCancelResultCallback implements Handler.Callback {
    private final PlanDetailsActivity activity;
    private final ProgressDialog progress;

    PlanCancelResultCallback(PlanDetailsActivity activity, ProgressDialog progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public boolean handleMessage(Message msg) {
        progress.dismiss();
        if (msg.what == 1) {
            activity.closePage();
        } else {
            ViewUtils.showMessage(activity, msg.getData().getString("msg"), false);
        }
        return true;
    }
}
