/*
 * Fetches the pay name list for a user through a newly created AipModel instead of getModel(), and
 * passes a successful response to the view.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.bean.PayListNameBean;
import com.talvenix.mobile.model.AipModel;
import com.talvenix.mobile.mvpcontract.AipDetailContract;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

public class PayNameListPresenter extends AipDetailContract.PayNameListPresenter {
    @Override
    public void GetPayNameList(String userId) {
        new AipModel().GetPayNameList(userId, new CommonBodyParserCallBack<PayListNameBean>(getView()) {
                @Override
                public void onResponse(PayListNameBean response) {
                    if (isSuccessful()) {
                        getView().getPayNameListSuccess(response);
                    }else {
                        // Routing the non-success case through onError keeps one handler for both
                        // transport and server failures.
                        onError(getFundException());
                    }
                }

                @Override
                public void onError(Exception exception) {

                }
            });
    }
}
