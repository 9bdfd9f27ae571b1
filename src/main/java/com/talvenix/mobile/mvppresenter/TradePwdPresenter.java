/*
 * Sets and verifies the trade password using separately created models, AccountModel for setting
 * and CommonTradeModel for verifying. Both operations report failures through tradePwdError, and
 * each sends a non-success response through its own onError, so the view cannot tell from that
 * callback which operation failed.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvp.model.CommonTradeModel;
import com.talvenix.mobile.mvpcontract.TradePwdContract;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyDataListParserCallBack;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

public class TradePwdPresenter extends TradePwdContract.TradePwdPresenter {
    @Override
    public void tradePwd(String password) {
        AccountModel accountModel = new AccountModel();
        // This call is not wrapped in try/catch, so an exception thrown while issuing the request
        // propagates to the caller instead of reaching tradePwdError.
        accountModel.tradePwd(password, new CommonBodyDataListParserCallBack<BaseBean>(getView()) {
            @Override
            public void onResponse(BaseBean response) {
                if (isSuccessful()) {
                    getView().changeTradePwdSuccess();
                } else {
                    onError(getFundException());
                }
            }

            @Override
            public void onError(Exception exception) {
                getView().tradePwdError(exception);
            }
        });
    }

    @Override
    public void verifyTradePwd(String password) {
        try {
            CommonTradeModel commonTradeModel = new CommonTradeModel();
            commonTradeModel.verifyTradePassword(password, new CommonBodyParserCallBack<BaseBean>(getView()) {
                @Override
                public void onResponse(BaseBean response) {
                    if (isSuccessful()) {
                        getView().verifyTradePwdSuccess();
                    } else {
                        onError(getFundException());
                    }
                }

                @Override
                public void onError(Exception exception) {
                    getView().tradePwdError(exception);
                }
            });

        } catch (Exception e) {
            // An exception thrown while issuing the verify request reaches the same tradePwdError
            // as a failed response.
            getView().tradePwdError(e);
        }
    }
}
