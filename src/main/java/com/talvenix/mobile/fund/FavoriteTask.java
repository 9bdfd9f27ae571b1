package com.talvenix.mobile.fund;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.request.FundListLoader;

/**
 * 后台加入或移出自选（1115）；结果：1 成功，6 服务端消息，5 错误
 */
class FavoriteTask implements Runnable {
    private final FundActivity activity;
    private final boolean favorite;
    private final Handler handler;

    FavoriteTask(FundActivity activity, boolean favorite, Handler handler) {
        this.activity = activity;
        this.favorite = favorite;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        Bundle data = new Bundle();
        msg.setData(data);
        try {
            new FundListLoader(false).setFavorite(activity.fundCode, favorite);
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
