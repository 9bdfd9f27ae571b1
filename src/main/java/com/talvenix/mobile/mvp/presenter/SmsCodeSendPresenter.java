/*
 * Requests an SMS verification code for a mobile number and action type through AccountModel and
 * hands the result to the attached view.
 */
package com.talvenix.mobile.mvp.presenter;

import com.talvenix.mobile.model.AccountModel;
import com.talvenix.zlfundlibrary.bean.BeanObject;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

/**
 * description: 短信验证码发送
 */
public class SmsCodeSendPresenter extends AbstractBasePresenter<AccountModel, IViewCallback<BeanObject>> {

    public void sendSmsCode(String mobile, String actionType) {
        // The empty anonymous subclass adds no overrides, so all handling comes from the base
        // callback. getView() is read when sendSmsCode runs, not when the response arrives.
        getModel().getVerifyCode(mobile, actionType, new CommonBodyParserCallBack<BeanObject>(getView()) {

        });
    }
}
