/*
 * Sends a favourites operation for one fund through the model and reports the result to the view
 * together with the FundInfo item the request was about.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.mvpcontract.OptionalContract;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

public class FavorPresenter extends OptionalContract.FavorPresenter {
    @Override
    public void Optional(String userId, String operatatype, String fundcode, final FundInfo item) {
        // Two fixed string literals are passed before fundcode. operatatype is parsed as an int on
        // each response, so a non-numeric value throws NumberFormatException inside onResponse.
        getModel().optional(userId, operatatype, "1", "100", fundcode, new CommonBodyParserCallBack<BaseBean>(getView()) {

            @Override
            public void onResponse(BaseBean baseBean) {
                // The type is set on the bean before the success check, so the bean passed to
                // onPresentSuccess carries the operation type.
                baseBean.setType(Integer.parseInt(operatatype));
                if (isSuccessful()) {
                    getView().onPresentSuccess(baseBean, item);
                } else {
                    getView().onPresentFailure(getFundException());
                }
            }
        });
    }
}
