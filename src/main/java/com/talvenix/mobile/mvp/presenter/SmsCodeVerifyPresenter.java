/*
 * Checks an SMS code for a mobile number and action type through AccountModel and hands the result
 * to the attached view.
 */
package com.talvenix.mobile.mvp.presenter;

import com.talvenix.mobile.model.AccountModel;
import com.talvenix.zlfundlibrary.bean.BeanObject;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

/**
 * description: 短信验证码校验
 */
public class SmsCodeVerifyPresenter extends AbstractBasePresenter<AccountModel, IViewCallback<BeanObject>> {

    public void verifySmsCode(String mobile, String code, String actionType) {
        // The empty anonymous subclass adds no overrides. The view is read at call time, so it
        // must already be attached when verifySmsCode is called.
        getModel().checkVerifyCode(mobile, code, actionType, new CommonBodyParserCallBack<BeanObject>(getView()) {

        });
    }
}
