/*
 * Binds the pending bank card in the background by sending the activity's verifyToken and the
 * typed SMS code to BindCardService, with the given handler passed up to RequestTask.
 */
package com.talvenix.mobile.account;

import android.os.Bundle;
import android.os.Handler;

import com.talvenix.mobile.request.BindCardService;
import com.talvenix.mobile.request.RequestTask;

import java.io.Serializable;

/**
 * 后台以绑卡流水号与短信验证码绑定银行卡（2209）；结果：1 成功，6 服务端消息，5 错误
 */
class SubmitTask extends RequestTask {
    private final AddBank2Activity activity;

    SubmitTask(AddBank2Activity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    protected Serializable call(Bundle data) throws Exception {
        // The SMS code is read from the edit field on the worker thread at call time, not when the
        // task was created.
        BindCardService.bind(activity.verifyToken, activity.smsCodeEdit.getText().toString());
        // No data is returned, so the only outcome of this call is whether bind throws.
        return null;
    }
}
