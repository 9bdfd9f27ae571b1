/*
 * Submits two kinds of withdrawal, a regular one and a Gc one, through matching model calls that
 * take the same serial number, trade account and trade password. Both share one success method and
 * one failure method on the view, so the view cannot tell from the callback which request
 * finished. Success needs isSuccessful() on the parsed response; every other path reports
 * getFundException().
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.mvpcontract.WithdrawContract;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

public class WithdrawPresenter extends WithdrawContract.WithdrawPresenterAbstract{
    @Override
    public void withdraw(String serialNo, String tradeAcco, String tradePassword) {
        // The callback is built without a view argument.
        getModel().withDrawal(serialNo,tradeAcco,tradePassword,new CommonBodyParserCallBack<BaseBean>() {
            @Override
            public void onResponse(BaseBean baseBean) {
                if (isSuccessful()){
                    getView().withdrawSuccess(baseBean);
                }else {
                    getView().withdrawPayfail(getFundException());
                }
            }

            @Override
            public void onError(Exception e) {
                getView().withdrawPayfail(getFundException());
            }
        });
    }

    @Override
    public void withDrawGc(String serialNo, String tradeAcco, String tradePassword) {
        // This matches withdraw except that it calls withDrawalGc on the model.
        getModel().withDrawalGc(serialNo,tradeAcco,tradePassword,new CommonBodyParserCallBack<BaseBean>() {
            @Override
            public void onResponse(BaseBean baseBean) {
                if (isSuccessful()){
                    getView().withdrawSuccess(baseBean);
                }else {
                    getView().withdrawPayfail(getFundException());
                }
            }

            @Override
            public void onError(Exception e) {
                getView().withdrawPayfail(getFundException());
            }
        });
    }
}
