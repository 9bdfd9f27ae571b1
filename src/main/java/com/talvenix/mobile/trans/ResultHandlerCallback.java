package com.talvenix.mobile.trans;

import android.os.Handler;
import android.os.Message;

import com.talvenix.mobile.model.TradeResult;
import com.talvenix.mobile.util.ViewUtils;

/**
 * 赎回提交的结果：1 成功（结果页），6 业务错误，其他失败
 */
class ResultHandlerCallback implements Handler.Callback {
    private final RedConfActivity activity;

    ResultHandlerCallback(RedConfActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        activity.busyDialog.dismiss();
        switch (msg.what) {
            case 1:
                activity.showResult((TradeResult) msg.getData().getSerializable("data"));
                break;
            case 6:
                ViewUtils.showAlert(activity, "提示", msg.getData().getString("msg"));
                break;
            default:
                ViewUtils.showAlert(activity, "错误", "应用发生错误，请稍后重试。");
        }
        return true;
    }
}
