/*
 * Handles messages from the purchase page's background load. what 1 stores the pay methods and
 * enables the pay button, what 2 stores the fund info, and any other value shows an alert.
 */
package com.talvenix.mobile.trans;

import android.os.Handler;
import android.os.Message;

import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.FundInfo;
import com.talvenix.mobile.util.ViewUtils;

import java.util.ArrayList;

/**
 * 购买页加载结果：1 支付方式（启用支付方式按钮），2 基金详情，5 失败
 */
class LoadHandlerCallback implements Handler.Callback {
    private final SubActivity activity;

    LoadHandlerCallback(SubActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The list arrives as a raw Serializable under the "data" key. The pay button is
                // enabled only after payNames is set, so a tap on it has a list to read.
                activity.payNames = (ArrayList) msg.getData().getSerializable("data");
                activity.payNameButton.setEnabled(true);
                break;
            case 2:
                activity.fundInfo = (FundInfo) msg.getData().getSerializable("data");
                break;
            default:
                // The exception is stored under the key "Exception" (the class's simple name). A
                // ServiceException shows its own message; anything else, including a missing
                // entry, shows a generic text.
                Object ex = msg.getData().getSerializable(Exception.class.getSimpleName());
                ViewUtils.showAlert(activity, "提示", ex instanceof ServiceException
                        ? ((ServiceException) ex).getMessage() : "应用发生错误，请稍后重试。");
        }
        return true;
    }
}
