package com.talvenix.mobile.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.request.BindCardService;

/**
 * 后台以绑卡流水号与短信验证码绑定银行卡（2209）；结果：1 成功，6 服务端消息，5 错误
 */
class SubmitTask implements Runnable {
    private final AddBank2Activity activity;
    private final Handler handler;

    SubmitTask(AddBank2Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        Bundle data = new Bundle();
        msg.setData(data);
        try {
            BindCardService.bind(activity.verifyToken, activity.smsCodeEdit.getText().toString());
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
