/*
 * Runs cash withdrawals and recharges through the model. The requested type chooses the withdrawal
 * endpoint, and each response is routed to the matching success or failure method on the view. In
 * every model call the callback comes first, followed by the user's name, card, password and token
 * fields.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.bean.CashTakeNormalSuccessBean;
import com.talvenix.mobile.bean.CashTakeSuccessBean;
import com.talvenix.mobile.bean.RechargeSuccessBean;
import com.talvenix.mobile.mvpcontract.CashTakeContract;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

public class CashTakePresenter extends CashTakeContract.CashTakePresenter {


    @Override
    public void CashTake(String cashTakeType, String moName, String cardNo, String payPassword, String accessToken) {

        // Only the exact string 快速取现 selects cashTake, and every other value goes to
        // normalCashTake. A null cashTakeType throws NullPointerException at this equals call.
        if (cashTakeType.equals("快速取现")) {
            getModel().cashTake(new CommonBodyParserCallBack<CashTakeSuccessBean>(getView()) {
                @Override
                public void onResponse(CashTakeSuccessBean cashTakeSuccessBean) {
                    if (isSuccessful()) {
                        getView().CashTakeSuccess(cashTakeSuccessBean);
                    }else if (responseCode.equals("100019")){

                        Exception exception = new Exception("您的设备已经在别处登录，已被迫退出");
                        getView().CashTakeFail(exception);
                    }
                    else {
                        getView().CashTakeFail(getFundException());
                    }
                }

                @Override
                public void onError(Exception e) {
                    getView().CashTakeFail(getFundException());
                }
            }, cashTakeType, moName, cardNo, payPassword, accessToken);

        } else {
            // Any other withdrawal type reports a CashTakeNormalSuccessBean through
            // CashTakeNormalSuccess, or a non-success response through CashTakeNormalFail.
            getModel().normalCashTake(new CommonBodyParserCallBack<CashTakeNormalSuccessBean>(getView()) {
                @Override
                public void onResponse(CashTakeNormalSuccessBean cashTakeNormalSuccessBean) {
                    if (isSuccessful()){
                        getView().CashTakeNormalSuccess(cashTakeNormalSuccessBean);
                    }else {
                        getView().CashTakeNormalFail(getFundException());
                    }
                }

                @Override
                public void onError(Exception e) {
                    getView().CashTakeFail(getFundException());
                }
            },cashTakeType, moName, cardNo, payPassword, accessToken);
        }

    }

    /**
     * 快速充值
     *
     * @param cashTakeType
     * @param moName
     * @param cardNo
     * @param payPassword
     * @param accessToken
     */
    @Override
    public void Recharge(String cashTakeType, String moName, String cardNo, String payPassword, String accessToken) {
        // cashTakeType is accepted but not forwarded: the model gets only moName, cardNo,
        // payPassword and accessToken. The callback is created without getView().
        getModel().recharge(new CommonBodyParserCallBack<RechargeSuccessBean>() {
            @Override
            public void onResponse(RechargeSuccessBean rechargeSuccessBean) {
                if (isSuccessful()) {
                    getView().RechargeSuccess(rechargeSuccessBean);
                } else {
                    getView().RechargeFail(getFundException());
                }
            }

            @Override
            public void onError(Exception e) {
                getView().RechargeFail(getFundException());
            }
        }, moName, cardNo, payPassword, accessToken);

    }

}
