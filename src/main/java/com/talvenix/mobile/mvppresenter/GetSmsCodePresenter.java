/*
 * Asks the model to send an SMS code for a bank card, passing the account number, mobile number,
 * bank name and id details, and reports the outcome to the card view.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.bean.VerifyMobileBean;
import com.talvenix.mobile.mvpcontract.CardContract;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;
import com.talvenix.zlfundlibrary.util.RemindUtil;

public class GetSmsCodePresenter extends CardContract.AbstractGetSmsCodePresenter{

    @Override
    public void getSmsCode(String bankAccountNo, String mobileNo, String bankName, String idType, String idNo) {
        getModel().getSmsCode(bankAccountNo, mobileNo, bankName, idType, idNo, new CommonBodyParserCallBack<VerifyMobileBean>(getView()) {
            @Override
            public void onResponse(VerifyMobileBean response) {
                // A parsed response whose status is not successful goes to getSmsCodeFailed with
                // the callback's fund exception.
                if (isSuccessful()){
                    getView().getSmsCodeSuccess(response);
                }else{
                    getView().getSmsCodeFailed(getFundException());
                }
            }

            @Override
            public void onError(Exception e) {
                // Transport errors only show a general reminder; the view's getSmsCodeFailed is
                // not called for them.
                RemindUtil.onError(e);
            }
        });
    }
}
