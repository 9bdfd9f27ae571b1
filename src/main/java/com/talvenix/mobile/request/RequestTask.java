/*
 * Runs a request off the calling thread and reports it to a Handler; subclasses implement call,
 * and run sends one Message whether call returns or throws an Exception.
 */
package com.talvenix.mobile.request;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.talvenix.mobile.ServiceException;

import java.io.Serializable;

/**
 * 旧版页面的后台请求：run 执行 call，结果以 Message 交给 Handler：1 成功（结果在 "data"），6 服务端消息（"msg"），5 其他错误
 */
public abstract class RequestTask implements Runnable {
    private final Handler handler;

    protected RequestTask(Handler handler) {
        this.handler = handler;
    }

    /** 执行请求；返回值（可为 null）放入 "data"，其余结果可直接放入 data */
    protected abstract Serializable call(Bundle data) throws Exception;

    protected Handler handler() {
        return handler;
    }

    @Override
    public void run() {
        // The Bundle is attached before call runs, so whatever call puts into it is delivered even
        // when it then throws.
        Message msg = new Message();
        Bundle data = new Bundle();
        msg.setData(data);
        try {
            Serializable result = call(data);
            if (result != null) {
                data.putSerializable("data", result);
            }
            msg.what = 1;
        } catch (ServiceException e) {
            msg.what = 6;
            data.putString("msg", e.getMessage());
        } catch (Exception e) {
            // Other exceptions carry no message text, only what 5.
            msg.what = 5;
        }
        handler().sendMessage(msg);
    }
}
