/*
 * Submits fund redemptions by four routes, to a bank card or to cash pay, each in a plain and a Gc
 * form, and maps every outcome onto view methods. The two bank-card methods share
 * redeemContractToBankCardSuccess and redeemContractToBankCardError, and the two cash-pay methods
 * share the cash-pay pair, so the view cannot tell from the callback which form was used. None of
 * the callbacks is given the view at construction, and no method catches exceptions thrown while
 * issuing the request.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.bean.TransResult;
import com.talvenix.mobile.mvpcontract.RedemptionContract;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

public class RedemptionPresenter extends RedemptionContract.RedemptionPresenter {
    @Override
    public void redeemToBankCard(String code, String capitalMode, String account, double share) {
        getModel().redemptionToBankCard(code, capitalMode, account, share, new CommonBodyParserCallBack<TransResult>() {
            @Override
            public void onResponse(TransResult response) {
                if (isSuccessful()) {
                    getView().redeemContractToBankCardSuccess(response);
                } else {
                    // Response code "100019" replaces the server error with a fixed message saying
                    // the device was logged in elsewhere and this session was forced out; any
                    // other failure code reports the fund exception.
                    if(responseCode.equals("100019")){
                        Exception exception=new Exception("您的设备已经在别处登录，已被迫退出");
                        getView().redeemContractToBankCardError(exception);
                    }else {
                        getView().redeemContractToBankCardError(getFundException());
                    }
                }
            }

            @Override
            public void onError(Exception exception) {
                // Transport errors report getFundException() instead of the exception argument.
                getView().redeemContractToBankCardError(getFundException());
            }
        });
    }

    @Override
    public void redeemGcToBankCard(String code, String capitalMode, String account, double share, String bankAcco) {
        getModel().RedemptionGcToBankCard(code, capitalMode, account, share, bankAcco, new CommonBodyParserCallBack<TransResult>() {
            @Override
            public void onResponse(TransResult response) {
                if (isSuccessful()) {
                    getView().redeemContractToBankCardSuccess(response);
                } else {
                    if(responseCode.equals("100019")){
                        Exception exception=new Exception("您的设备已经在别处登录，已被迫退出");
                        getView().redeemContractToBankCardError(exception);
                    }else {
                        getView().redeemContractToBankCardError(getFundException());
                    }
                }
            }

            @Override
            public void onError(Exception exception) {
                getView().redeemContractToBankCardError(getFundException());
            }
        });
    }

    @Override
    public void redeemToCashPay(String code, String capitalMode, String account, double share,String bankAcco) {
        getModel().RedemptionToCashPay(code, capitalMode, account, share,bankAcco, new CommonBodyParserCallBack<TransResult>() {
            @Override
            public void onResponse(TransResult response) {
                if (isSuccessful()) {
                    getView().redeemContractToCashPaySuccess(response);
                } else {
                    getView().redeemContractToCashPayError(getFundException());
                }
            }

            @Override
            public void onError(Exception exception) {
                getView().redeemContractToCashPayError(getFundException());
            }
        });
    }

    @Override
    public void redeemToGcCashPay(String code, String capitalMode, String account, double share,String bankAcco) {
        getModel().RedemptionToGcCashPay(code, capitalMode, account, share,bankAcco, new CommonBodyParserCallBack<TransResult>() {
            @Override
            public void onResponse(TransResult response) {
                if (isSuccessful()) {
                    getView().redeemContractToCashPaySuccess(response);
                } else {
                    getView().redeemContractToCashPayError(getFundException());
                }
            }

            @Override
            public void onError(Exception exception) {
                getView().redeemContractToCashPayError(getFundException());
            }
        });
    }
}
