/*
 * Sends fund purchase requests (fund-to-fund conversion, T0 conversion and two bank card purchase
 * variants) through the contract's model, and routes each reply to a matching success or failure
 * method on the view. It also looks up fund contracts through a separate product-info model. Every
 * trade callback decides the outcome with isSuccessful() on the parsed TransResult, and every
 * failure reaches the view as a FundException. Nothing is stored between calls, so each request is
 * independent and its result arrives asynchronously through its own callback.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.bean.TransResult;
import com.talvenix.mobile.mvp.contract.CommonTradeContract;
import com.talvenix.mobile.parsercallback.AbstractCfpParserCallback;
import com.talvenix.zlfundlibrary.bean.CFPBean;
import com.talvenix.zlfundlibrary.exception.FundException;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

public class CommonTradePresenter extends CommonTradeContract.CommonTradePresenter {

    @Override
    public void ConvertFundSub(String fundCode, String targetFundCode, String amount, String tradePwd, String bankCardNo, Boolean isAgree) {
        // The callback is bound to the current view. A business failure reported in the response
        // body still arrives in onResponse, so isSuccessful() is what separates it from a real
        // success.
        getModel().buyWithFundConvert(fundCode, targetFundCode, amount, tradePwd, bankCardNo, isAgree, new CommonBodyParserCallBack<TransResult>(getView()) {
            @Override
            public void onResponse(TransResult transResult) {
                if (isSuccessful()) {
                    getView().ConSubSuccess(transResult);
                } else {
                    getView().ConSubFalue(getFundException());
                }
            }

            @Override
            public void onError(Exception e) {
                // The exception e is not passed on; the view receives whatever getFundException()
                // holds for this callback, the same failure path as a rejected response.
                getView().ConSubFalue(getFundException());
            }

        });
    }

    @Override
    public void buyWithT0Convert(String fundCode, String targetFundCode, String amount, String tradePwd, String bankCardNo, Boolean isAgree) throws Exception {
        getModel().buyWithT0Convert(fundCode, targetFundCode, amount, tradePwd, bankCardNo, isAgree, new CommonBodyParserCallBack<TransResult>(getView()) {
            @Override
            public void onResponse(TransResult transResult) {
                if (isSuccessful()) {
                    getView().TOConSubSuccess(transResult);
                } else {
                    getView().TOConSubFalue(getFundException());
                }
            }

            // Transport errors are reported through getFundException(), as in ConvertFundSub, so
            // the view always gets a failure when the request itself fails.
            @Override
            public void onError(Exception e) {
                getView().TOConSubFalue(getFundException());
            }
        });

    }

    @Override
    public void buyWithBankCard(String fundCode, String amount, String assetNo, String fundPwd, String bankCode, Boolean isAgree) {
        getModel().buyWithBankCard(fundCode, amount, fundPwd, bankCode, isAgree, new CommonBodyParserCallBack<TransResult>(getView()) {
            @Override
            public void onResponse(TransResult transResult) {
                if (isSuccessful()) {
                    getView().BankCardSubSuccess(transResult);
                } else {
                    getView().BankCardSubFalue(getFundException());
                }
            }

            @Override
            public void onError(Exception e) {
                // Transport errors here get a newly built FundException with a fixed code and
                // message instead of the callback's own exception, so the view always has a code
                // and text to show.
                getView().BankCardSubFalue(new FundException("999999", "系统异常，请稍候重试。"));
            }
        });
    }

    @Override
    public void newBuyWithBankCard(String fundCode, String amount, String assetNo, String fundPwd, String bankCode, Boolean isAgree, String subInstruction, int subBuySource) {
        // Same flow as buyWithBankCard, also passing subInstruction and subBuySource to the model.
        // Both variants report to the same BankCardSub view methods, so the view cannot tell which
        // variant produced a result.
        getModel().newBuyWithBankCard(fundCode, amount, fundPwd, bankCode, isAgree, subInstruction, subBuySource, new CommonBodyParserCallBack<TransResult>(getView()) {
            @Override
            public void onResponse(TransResult transResult) {
                if (isSuccessful()) {
                    getView().BankCardSubSuccess(transResult);
                } else {
                    getView().BankCardSubFalue(getFundException());
                }
            }

            @Override
            public void onError(Exception e) {
                getView().BankCardSubFalue(new FundException("999999", "系统异常，请稍候重试。"));
            }
        });
    }

    @Override
    public void queryFundContractsWithFundId(String fundId) {
        // Uses the product-info model rather than the trade model, and reports the CFPBean without
        // an isSuccessful() check.
        getProductInfoModel().queryFundContractsWithFundId(fundId, new AbstractCfpParserCallback(getView()) {
            @Override
            public void onResponse(CFPBean cfpBean) {
                getView().CFPSuccess(cfpBean);
            }

            @Override
            public void onError(Exception e) {
                // Unlike the trade callbacks, this one hands the raw exception to CFPFail.
                getView().CFPFail(e);
            }
        });
    }
}
