/*
 * Loads the pay name list from the model and gives the parsed PayListNameBean to the view, or
 * reports a failure when the response is unsuccessful or the request errors.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.bean.PayListNameBean;
import com.talvenix.mobile.mvpcontract.ZYBContract;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

public class ZYBPayNameListPresenter extends ZYBContract.ZYBGetPayNameList{

    @Override
    public void getPayNameList() {
             getModel().getZYBPayNameList(new CommonBodyParserCallBack<PayListNameBean>(getView()){
                 @Override
                 public void onResponse(PayListNameBean payListNameBean) {
                     // Only a successful response reaches the success method; on both failure
                     // paths the view gets getFundException(), not the raised exception.
                     if (isSuccessful()){
                         getView().getPayNameListSuccess(payListNameBean);
                     }else {
                         getView().getPayNameListFail(getFundException());
                     }
                 }

                 @Override
                 public void onError(Exception e) {
                     getView().getPayNameListFail(getFundException());
                 }
             });
    }
}
