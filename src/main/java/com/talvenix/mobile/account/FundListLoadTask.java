/*
 * Sends a plan status change to the gateway off the UI thread, authorised by the plan's trade
 * account and the entered password. It returns no data.
 */
package com.talvenix.mobile.account;

import android.os.Bundle;
import android.os.Handler;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.request.GatewayCall;
import com.talvenix.mobile.request.RequestTask;

import java.io.Serializable;

/**
 * 后台变更定投状态（2119，mipst 为 P 暂停、N 启动、C 撤销）：1 成功，6 服务端消息，5 其他错误
 */
class FundListLoadTask extends RequestTask {
    private final MyMipActivity activity;
    private final String password;
    private final String operation;

    FundListLoadTask(MyMipActivity activity, String password, String operation, Handler handler) {
        super(handler);
        this.activity = activity;
        this.password = password;
        this.operation = operation;
    }

    @Override
    protected Serializable call(Bundle data) throws Exception {
        // Written into the bundle before the request, under the same key that
        // DialogMessageCallback reads to update the status.
        data.putString("operation", operation);
        // The user id and the plan's serial number identify which plan to change. Only the call's
        // effect matters here; the response body is not kept.
        new GatewayCall("2119").session().trade(activity.mip.getTradeAccount(), password)
                .param("mctcustno", AppSession.getInstance().getUserId())
                .param("serialno", activity.mip.getSerialNo()).param("mipst", operation).body();
        return null;
    }
}
