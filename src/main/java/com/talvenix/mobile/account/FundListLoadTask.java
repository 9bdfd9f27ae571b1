package com.talvenix.mobile.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.request.GatewayCall;

/**
 * 后台变更定投状态（2119，mipst 为 P 暂停、N 启动、C 撤销）：1 成功，6 服务端消息，5 其他错误
 */
class FundListLoadTask implements Runnable {
    private final MyMipActivity activity;
    private final String password;
    private final String operation;
    private final Handler handler;

    FundListLoadTask(MyMipActivity activity, String password, String operation, Handler handler) {
        this.activity = activity;
        this.password = password;
        this.operation = operation;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        Bundle data = new Bundle();
        msg.setData(data);
        data.putString("operation", operation);
        try {
            new GatewayCall("2119").session().trade(activity.mip.getTradeAccount(), password)
                    .param("mctcustno", AppSession.getInstance().getUserId())
                    .param("serialno", activity.mip.getSerialNo()).param("mipst", operation).body();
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
