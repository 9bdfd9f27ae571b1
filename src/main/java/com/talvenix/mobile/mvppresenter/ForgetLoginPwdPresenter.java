/*
 * Drives the first steps of login-password recovery: sendSms requests a code for a mobile number
 * and ID card, and doNext submits both together with the SMS code. Each success has its own view
 * method, while every failure goes through the callback's onError to responeException.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.mvpcontract.ForgetLoginPwdContract;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

public class ForgetLoginPwdPresenter extends ForgetLoginPwdContract.ForgetLoginPwdPresenter {
    @Override
    public void doNext(String mobileno, String idcardno, String smscode) {
        getModel().forgetLoginPwdSetupOne(mobileno, idcardno, smscode, new CommonBodyParserCallBack<BaseBean>(getView()) {
            @Override
            public void onResponse(BaseBean baseBeanBodyParserResult) {
                if (isSuccessful()) {
                    getView().responeNext();
                } else {
                    // A rejected response is rerouted into this callback's own onError, so
                    // business and transport failures both reach the view through a single
                    // responeException call.
                    onError(getFundException());
                }
            }

            @Override
            public void onError(Exception exception) {
                getView().responeException(exception);
            }
        });
    }

    @Override
    public void sendSms(String mobileno, String idcardno) {
        getModel().forgetloginPwdSendSms(mobileno, idcardno, new CommonBodyParserCallBack<BaseBean>(getView()) {
            @Override
            public void onResponse(BaseBean baseBeanBodyParserResult) {
                if (isSuccessful()) {
                    getView().responeSms();
                } else {
                    // Same rerouting as in doNext: a rejected response becomes an onError call
                    // carrying getFundException().
                    onError(getFundException());
                }
            }

            @Override
            public void onError(Exception exception) {
                getView().responeException(exception);
            }
        });
    }
}
