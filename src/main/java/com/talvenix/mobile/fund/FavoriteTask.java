/*
 * Sends one add-to-favourites or remove request for the activity's current fundCode; favorite
 * picks which one, and the handler passed to RequestTask receives the outcome.
 */
package com.talvenix.mobile.fund;

import android.os.Bundle;
import android.os.Handler;

import com.talvenix.mobile.request.FundListLoader;
import com.talvenix.mobile.request.RequestTask;

import java.io.Serializable;

/**
 * 后台加入或移出自选（1115）；结果：1 成功，6 服务端消息，5 错误
 */
class FavoriteTask extends RequestTask {
    private final FundActivity activity;
    private final boolean favorite;

    FavoriteTask(FundActivity activity, boolean favorite, Handler handler) {
        super(handler);
        this.activity = activity;
        this.favorite = favorite;
    }

    @Override
    protected Serializable call(Bundle data) throws Exception {
        new FundListLoader(false).setFavorite(activity.fundCode, favorite);
        // There is nothing to pass back, so the result is null.
        return null;
    }
}
