/*
 * Applies the profit-history load result on the handler's thread. On success it stores the data,
 * fills the total and recent labels and refreshes the list; otherwise it shows the server message
 * or a generic error.
 */
package com.talvenix.mobile.zlpay;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talvenix.mobile.model.ProfitData;
import com.talvenix.mobile.util.MoneyFormat;
import com.talvenix.mobile.util.ViewUtils;

/**
 * 收益明细的加载结果：1 收益（合计与每日），6 业务错误，5 其他失败；加载视图随之隐藏
 */
class ProfitHandlerCallback implements Handler.Callback {
    private final ProfitHistoryActivity activity;

    ProfitHandlerCallback(ProfitHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Hidden for every code, so a failed load does not leave it showing.
        activity.headerView.setVisibility(View.GONE);
        switch (msg.what) {
            case 1:
                activity.profitData = (ProfitData) msg.getData().getSerializable("data");
                activity.profitLabel.setText("累计收益：" + MoneyFormat.formatMoney(activity.profitData.getProfit()));
                activity.unprofitLabel.setText("近期收益：" + MoneyFormat.formatMoney(activity.profitData.getUnprofit()));
                // profitData must be set before this call, because ProfitAdapter reads that field
                // for its count and rows.
                activity.adapter.notifyDataSetChanged();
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
