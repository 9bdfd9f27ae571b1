/*
 * Submits the user's profile completion (bank card, email, sign) together with the mobile number
 * and address read from the view, and reports success or failure back to the view.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.mvpcontract.FinishInfoContract;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

public class FinishInfoPresenter extends FinishInfoContract.FinishInfoPresenter {

    @Override
    public void finishinfo(String bankcard , String email, String sign) {
        // getMobileNo() and getAddr() are read from the view when the request is built, so the
        // view must hold these values before finishinfo is called. The callback itself is created
        // without the view.
        getModel().finishInfo(getView().getMobileNo(), getView().getAddr(), bankcard, email, sign,new CommonBodyParserCallBack<BaseBean>() {
            @Override
            public void onResponse(BaseBean data) {
                if (isSuccessful()){
                    // Success passes the parsed BaseBean; failure passes the callback's
                    // FundException.
                    getView().changeInfoSuccess(data);
                } else {
                    getView().changeInfoFailed(getFundException());
                }
            }

            // Transport errors are reported to the view as a failed request.
            @Override
            public void onError(Exception exception) {
                getView().changeInfoFailed(getFundException());
            }
        });
    }
}
