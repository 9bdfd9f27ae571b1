package com.talvenix.mobile.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.FundInfo;
import com.talvenix.mobile.request.FundDetailRequest;

/**
 * 购买前读取基金的当前状态（1061：可否申购、定投）；结果：1 成功，6 服务端消息，5 错误
 */
class LoadFundsWorker implements Runnable {
    private final FavoritesActivity activity;
    private final int index;
    private final Handler handler;

    LoadFundsWorker(FavoritesActivity activity, int index, Handler handler) {
        this.activity = activity;
        this.index = index;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        Bundle data = new Bundle();
        msg.setData(data);
        try {
            FundInfo fund = (FundInfo) activity.displayedFunds.get(index);
            FundInfo detail = new FundDetailRequest(fund.getCode()).execute();
            data.putSerializable("data", detail);
            msg.what = 1;
        } catch (ServiceException e) {
            msg.what = 6;
            data.putString("msg", e.getMessage());
        } catch (Exception e) {
            msg.what = 5;
        }
        handler.sendMessage(msg);
    }
}
