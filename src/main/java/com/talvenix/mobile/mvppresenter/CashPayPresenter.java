/*
 * Fetches the monthly dividend list as a CashPayInfo and passes it, or a parsed failure, to the
 * view.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.bean.CashPayInfo;
import com.talvenix.mobile.mvpcontract.CashPayContract;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;
import com.talvenix.zlfundlibrary.util.RemindUtil;

/**
 * 每月分红列表
 */

public class CashPayPresenter extends CashPayContract.CashPayPresenter {
    @Override
    public void getCashPay() {
        getModel().cashPay(new CommonBodyParserCallBack<CashPayInfo>(getView()){
            @Override
            public void onResponse(CashPayInfo info) {
                if (isSuccessful()){
                    getView().cashPayList(info);
                }else {
                    // A non-success response reaches the view through changeFail.
                    getView().changeFail(getFundException());
                }
            }

            @Override
            public void onError(Exception e) {
                // Transport errors stop at RemindUtil and do not reach the view.
                RemindUtil.onError(e);
            }
        });
    }
}
