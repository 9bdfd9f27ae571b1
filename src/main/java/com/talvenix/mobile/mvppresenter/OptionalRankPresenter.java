/*
 * Makes the same optional request as the common presenter, with the fixed "1" and "100" arguments,
 * but the item passed back is a BestFundBean.ResultBean and results go to the rank view methods.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.bean.BestFundBean;
import com.talvenix.mobile.mvpcontract.OptionalContract;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

public class OptionalRankPresenter extends OptionalContract.OptionalRankPresenter {
    @Override
    public void OptionalRank(String account, final String operatatype, String code, final BestFundBean.ResultBean item) {
        getModel().optional(account, operatatype, "1", "100", code, new CommonBodyParserCallBack<BaseBean>(getView()) {
            @Override
            public void onResponse(BaseBean response) {
                // Setting the type from operatatype lets the view tell operations apart within one
                // success method; a non-numeric operatatype makes parseInt throw before the view
                // is reached.
                response.setType(Integer.parseInt(operatatype));
                if (isSuccessful()) {
                    getView().OptionalRankSuccess(response, item);
                } else {
                    getView().OptionalRankFail(getFundException());
                }
            }

            @Override
            public void onError(Exception exception) {
                getView().OptionalRankFail(getFundException());
            }
        });
    }
}
