/*
 * Handles the plan submission's reply on the handler's thread. The progress dialog is dismissed
 * first; code 1 opens the result page with the PlanResult from "data", code 6 shows the "msg"
 * text, and any other value is treated as a failure.
 */
package com.talvenix.mobile.zyb;

import android.os.Handler;
import android.os.Message;

import com.talvenix.mobile.R;
import com.talvenix.mobile.model.PlanResult;
import com.talvenix.mobile.util.ViewUtils;

/**
 * 预约计划的提交结果：1 成功（结果页），6 业务错误（可重试），5 其他失败（关闭提示框时离开本页）
 */
class PlanConfHandlerCallback implements Handler.Callback {
    private final PlanConfActivity activity;

    PlanConfHandlerCallback(PlanConfActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        activity.progressDialog.dismiss();
        switch (msg.what) {
            case 1:
                activity.openResult((PlanResult) msg.getData().getSerializable("data"));
                break;
            case 6:
                ViewUtils.showAlert(activity, "提示", msg.getData().getString("msg"));
                break;
            default:
                // Set before the alert is shown, so the activity can treat this failure as final,
                // unlike the retryable code 6.
                activity.shouldFinish = true;
                ViewUtils.showAlert(activity, "错误", activity.getString(R.string.msg_abort_invalid_server_response));
        }
        return true;
    }
}
