/*
 * Sends user feedback with contact details and asset number through the model. A successful
 * response calls feedbackSuccess, while a rejected response and a transport error both go to
 * onResponseFail.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.mvpcontract.FeedbackContract;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

public class FeedbackPresenter extends FeedbackContract.FeedbackPresenter {

    @Override
    public void sendFeed(String content, String contact, String assetNo) {
        getModel().feedback(content, contact, assetNo, new CommonBodyParserCallBack<BaseBean>(getView()) {

            @Override
            public void onError(Exception exception) {
                // Transport errors pass the original exception, whereas a rejected response passes
                // getFundException().
                getView().onResponseFail(exception);
            }

            @Override
            public void onResponse(BaseBean bean) {
                if (isSuccessful()) {
                    getView().feedbackSuccess();
                } else {
                    getView().onResponseFail(getFundException());
                }
            }
        });
    }
}
