/*
 * Handles two trade-password recovery steps: sendSms requests a verification code, and
 * verifySmsCode submits the mobile number, ID card and sign to checkVerifyCode. Each step reports
 * success with the parsed BaseBean. Failure, whether a rejected response or a transport error, is
 * reported with getFundException().
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.mvpcontract.ForGetTradePwdContract;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

public class ForgetTradePresenter extends ForGetTradePwdContract.ForgetTradePresenter {


    @Override
    public void sendSms(String mobileno, String idCard) {
        // Calls the same model method, forgetloginPwdSendSms, as the login-password recovery flow,
        // but reports to the trade-password view methods.
        getModel().forgetloginPwdSendSms(mobileno, idCard, new CommonBodyParserCallBack<BaseBean>(getView()) {
            @Override
            public void onResponse(BaseBean baseBeanBodyParserResult) {
                if (isSuccessful()) {
                    getView().sendSmsSuccess(baseBeanBodyParserResult);
                } else {
                    getView().sendSmsFail(getFundException());
                }
            }

            @Override
            public void onError(Exception exception) {
                getView().sendSmsFail(getFundException());
            }
        });
    }

    @Override
    public void verifySmsCode(String mobileno, String idCard, String sign) {
        // This callback is built without the view, unlike the one in sendSms.
        getModel().checkVerifyCode(mobileno, idCard, sign, new CommonBodyParserCallBack<BaseBean>() {
            @Override
            public void onResponse(BaseBean baseBean) {
                if (isSuccessful()) {
                    getView().verifySmsSuccess(baseBean);
                } else {
                    getView().verifySmsFail(getFundException());
                }
            }

            @Override
            public void onError(Exception exception) {
                // The exception argument is not forwarded; the failure carries getFundException().
                getView().verifySmsFail(getFundException());
            }
        });
    }
}
