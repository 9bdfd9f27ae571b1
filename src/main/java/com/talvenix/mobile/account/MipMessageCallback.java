/*
 * Handles the pay-method load that MipRefreshTask starts for one investment plan page. On success
 * it keeps the loaded fund list and shows the name that matches the plan's payId. Any other result
 * shows a toast.
 */
package com.talvenix.mobile.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talvenix.mobile.R;
import com.talvenix.mobile.util.ViewUtils;

import java.util.ArrayList;

/**
 * 扣款方式读取结果：1 显示定投的扣款银行卡，6 提示服务端消息，5 提示服务不可用
 */
class MipMessageCallback implements Handler.Callback {
    private final MyMipActivity activity;

    MipMessageCallback(MyMipActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MyMipActivity.MSG_WHAT_PAYMETHOD_LOADED) {
            activity.fundList = (ArrayList) msg.getData().getSerializable("data");
            activity.payNameView.setText(ViewUtils.getPayName(activity.fundList, activity.mip.getPayId()));
        } else {
            // Code 6 carries the server's text under "msg", and every other non-success code falls
            // back to the generic unavailable text.
            Toast.makeText(activity, msg.what == 6 ? msg.getData().getString("msg")
                    : activity.getString(R.string.error_service_unavail), Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
