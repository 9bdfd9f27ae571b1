/*
 * Finishes the buy flow once a fund's current state is fetched. The fresh flags are copied onto
 * the displayed fund, and the buy action then continues.
 */
package com.talvenix.mobile.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talvenix.mobile.R;
import com.talvenix.mobile.model.FundInfo;

/**
 * 购买前的基金状态：1 更新可否申购、定投后按其打开购买或定投页，6 提示服务端消息，5 提示错误
 */
class LoadFundsCallback implements Handler.Callback {
    private final FavoritesActivity activity;
    private final int index;

    LoadFundsCallback(FavoritesActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            FundInfo detail = (FundInfo) msg.getData().getSerializable("data");
            // index is the row captured when buying began. The list entry is updated in place, so
            // that row keeps the fresh flags.
            FundInfo fund = (FundInfo) activity.displayedFunds.get(index);
            fund.setCanBuy(detail.canBuy());
            fund.setCanPlan(detail.canPlan());
            // Both flags are set before onBuyClicked, which chooses between the buy page and the
            // plan page from them.
            activity.onBuyClicked(index);
        } else {
            // Code 6 shows the server's "msg"; every other failure shows the generic unavailable
            // text.
            Toast.makeText(activity, msg.what == 6 ? msg.getData().getString("msg")
                    : activity.getString(R.string.error_service_unavail), Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
