/*
 * Fetches the fund detail off the UI thread for the row being bought; the returned FundInfo is the
 * task's result.
 */
package com.talvenix.mobile.account;

import android.os.Bundle;
import android.os.Handler;

import com.talvenix.mobile.model.FundInfo;
import com.talvenix.mobile.request.FundDetailRequest;
import com.talvenix.mobile.request.RequestTask;

import java.io.Serializable;

/**
 * 购买前读取基金的当前状态（1061：可否申购、定投）；结果：1 成功，6 服务端消息，5 错误
 */
class LoadFundsWorker extends RequestTask {
    private final FavoritesActivity activity;
    private final int index;

    LoadFundsWorker(FavoritesActivity activity, int index, Handler handler) {
        super(handler);
        this.activity = activity;
        this.index = index;
    }

    @Override
    protected Serializable call(Bundle data) throws Exception {
        // Reads the fund at index when the task runs, so displayedFunds must still hold that fund
        // at that position.
        FundInfo fund = (FundInfo) activity.displayedFunds.get(index);
        // LoadFundsCallback copies the buy and plan flags from this result onto the displayed
        // fund.
        return new FundDetailRequest(fund.getCode()).execute();
    }
}
