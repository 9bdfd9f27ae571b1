/*
 * Sends an optional-list operation for one fund code with the fixed "1" and "100" arguments, then
 * hands the view the response together with the caller's item so the view can update that entry.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.mvpcontract.OptionalContract;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

public class OptionalCommonPresenter extends OptionalContract.OptionalCommonPresenter {
    @Override
    public void OptionalCommon(String account, final String operatatype, String code, final BaseBean item) {
        getModel().optional(account, operatatype, "1", "100", code, new CommonBodyParserCallBack<BaseBean>(getView()) {
            @Override
            public void onResponse(BaseBean response) {
                // The type is set from operatatype before the success check, so operatatype must
                // be a decimal integer string; otherwise parseInt throws here and no view method
                // runs.
                response.setType(Integer.parseInt(operatatype));
                if (isSuccessful()) {

                    getView().OptionalCommonSuccess(response, item);
                } else {
                    getView().OptionalCommonFail(getFundException());
                }
            }

            @Override
            public void onError(Exception exception) {
                getView().OptionalCommonFail(getFundException());
            }
        });
    }
}
