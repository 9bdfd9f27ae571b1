/*
 * Submits a fixed investment plan through the model and reports either the SubBackInfo result or
 * the failure to the view.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.bean.AipSubmitBean;
import com.talvenix.mobile.bean.SubBackInfo;
import com.talvenix.mobile.mvpcontract.AipDetailContract;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;
import com.talvenix.zlfundlibrary.util.ToastUtil;

public class AipSubmitStatusPresenter extends AipDetailContract.SubmitAipPresenter {
    @Override
    public void SubmitAip(AipSubmitBean aipSubmitBean) {
        // This callback is built without getView(), so the view is reached only through the
        // explicit calls below.
        getModel().SubmitAip(aipSubmitBean,new CommonBodyParserCallBack<SubBackInfo>(){

            @Override
            public void onResponse(SubBackInfo subBackInfo) {
                if (isSuccessful()){
                    getView().submitAip(subBackInfo);
                }else {
                    // On a non-success response, the server's friendMsg is shown as a short toast
                    // before the failure is passed to the view.
                    ToastUtil.showShort(friendMsg);
                    getView().changeSubFail(getFundException());
                }
            }

            @Override
            public void onError(Exception e) {
                getView().changeSubFail(getFundException());
            }
        });
    }
}
