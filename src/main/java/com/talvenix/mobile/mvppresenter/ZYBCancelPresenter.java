/*
 * Sends a cancel request with a type, trade password, serial number and trade account, and tells
 * the view whether it succeeded.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.mvpcontract.ZYBContract;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

public class ZYBCancelPresenter extends ZYBContract.ZYBCancelPresenter {
    @Override
    public void cancel(String type, String tradePassword, String serialNo, String tradeAcco) {
        // The arguments reach the model in the same order as this method's parameters. The view
        // learns only success or failure, because the response bean is not passed on.
        getModel().cancel(type,tradePassword,serialNo,tradeAcco,new CommonBodyParserCallBack<BaseBean>() {
            @Override
            public void onResponse(BaseBean baseBean) {
                if (isSuccessful()){
                    getView().cancelSuccess();
                }else {
                    getView().cancelFail(getFundException());
                }
            }

            @Override
            public void onError(Exception e) {
                getView().cancelFail(getFundException());
            }
        });
    }
}
