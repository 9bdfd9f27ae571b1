/*
 * Fetches the monthly dividend detail as a CashPayListDetailInfo and hands it, or a parsed
 * failure, to the view.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.bean.CashPayListDetailInfo;
import com.talvenix.mobile.mvpcontract.CashPayContract;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;
import com.talvenix.zlfundlibrary.util.RemindUtil;

/**
 * 每月分红列表presenter
 */

public class CashPayListDetailPresenter extends CashPayContract.CashPayListDetailPresenter {
    @Override
    public void getCashPayListDeatil() {
        getModel().cashPayDetail(new CommonBodyParserCallBack<CashPayListDetailInfo>(getView()){
            @Override
            public void onResponse(CashPayListDetailInfo detailInfo) {
                if (isSuccessful()){
                    getView().cashPayListDetail(detailInfo);
                }else {
                    // Non-success responses reach the view through response, carrying the
                    // callback's exception.
                    getView().response(getFundException());
                }
            }

            @Override
            public void onError(Exception e) {
                // Transport errors are handled by RemindUtil alone, and the view receives no call
                // for them.
                RemindUtil.onError(e);
            }

        });
    }
}
