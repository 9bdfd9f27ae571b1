/*
 * Applies FundActivity's load results on the handler's thread. what 1 sets isFavorite from the
 * favourites list; what 2 stores the fund detail and enables or greys the buy and plan buttons.
 * Every message, errors included, hides the loading view.
 */
package com.talvenix.mobile.fund;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import com.talvenix.mobile.model.FundInfo;
import java.util.ArrayList;

/**
 * 加载结果：1 自选列表（是否含本基金），2 基金详情（可否购买、定投），5 错误不提示
 */
class FundResultCallback implements Handler.Callback {
    private final FundActivity activity;

    FundResultCallback(FundActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Reset first, so a list without this code clears an earlier true.
                activity.isFavorite = false;
                for (FundInfo one : (ArrayList<FundInfo>) msg.getData().getSerializable("data")) {
                    if (one.getCode().equals(activity.fundCode)) {
                        activity.isFavorite = true;
                    }
                }
                activity.supportInvalidateOptionsMenu();
                break;
            case 2:
                FundInfo info = (FundInfo) msg.getData().getSerializable("data");
                // The name and type already held are kept in place of those in the new detail.
                if (activity.fund != null) {
                    info.setFundName(activity.fund.getName());
                    info.setFundType(activity.fund.getType());
                }
                activity.fund = info;
                // A button works only when its own flag and isTradable are both true.
                enable(activity.buyButton, info.canBuy() && info.isTradable());
                enable(activity.planButton, info.canPlan() && info.isTradable());
                break;
            default:
                break;
        }
        activity.loadingView.setVisibility(View.GONE);
        return true;
    }

    private void enable(android.widget.Button button, boolean enabled) {
        button.setEnabled(enabled);
        // Enabled buttons are orange, disabled ones grey.
        button.setBackgroundColor(activity.getResources().getColor(enabled ? com.talvenix.mobile.R.color.text_orange
                : com.talvenix.mobile.R.color.text_gray));
    }
}
