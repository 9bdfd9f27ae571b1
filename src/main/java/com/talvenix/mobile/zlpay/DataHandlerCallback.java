/*
 * Applies background-load results to the deposit page on the handler's thread. Each loaded list is
 * stored on the activity and the button that uses it is enabled; errors instead show the server
 * message or a generic alert.
 */
package com.talvenix.mobile.zlpay;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talvenix.mobile.util.ViewUtils;

import java.util.ArrayList;

/**
 * 充值页加载结果：1 扣款账户，2 现金宝（各自启用其按钮，加载视图随之隐藏），6 业务错误，5 其他失败
 */
class DataHandlerCallback implements Handler.Callback {
    private final DepositActivity activity;

    DataHandlerCallback(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Hidden on every message, so the first result to arrive removes the loading view even
        // while the other list is still loading.
        activity.loadingView.setVisibility(View.GONE);
        switch (msg.what) {
            case 1:
                // Raw unchecked cast of the bundled list. Its button is enabled only after the
                // list is stored here, so the picker opens with loaded data.
                activity.payAccounts = (ArrayList) msg.getData().getSerializable("data");
                activity.payNameButton.setEnabled(true);
                break;
            case 2:
                activity.fundList = (ArrayList) msg.getData().getSerializable("data");
                activity.fundButton.setEnabled(true);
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
