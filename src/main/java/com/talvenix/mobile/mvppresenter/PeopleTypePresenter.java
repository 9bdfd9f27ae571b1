/*
 * Submits the filled PeopleTypeInfo through the model and tells the view only whether it
 * succeeded; the success method takes no response data.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.bean.PeopleTypeInfo;
import com.talvenix.mobile.mvpcontract.PeopleTypeContract;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

public class PeopleTypePresenter extends PeopleTypeContract.PeopleTypePresenter {
    @Override
    public void sendBankVerifyCode(PeopleTypeInfo request) {
        getModel().peopleType(request, new CommonBodyParserCallBack<BaseBean>(getView()) {
            @Override
            public void onResponse(BaseBean response) {
                if (isSuccessful()) {
                    getView().peopleTypesuccess();
                } else {
                    // A server-side failure becomes the fund exception and goes down the same
                    // onError path, so peopleTypefail covers both kinds of failure.
                    onError(getFundException());
                }
            }

            @Override
            public void onError(Exception exception) {
                getView().peopleTypefail(exception);
            }
        });
    }
}
