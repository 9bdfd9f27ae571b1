/*
 * Sends a bank-card binding request (2215) with the session attached, for the card chosen in the
 * trade info and the logged-in user, and returns the paydata string from the reply.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.TradeInfo;
import com.talvenix.mobile.model.UserInfo;

/**
 * 开户绑卡申请：以账户的姓名、证件号与手机号经支付插件绑定银行卡（2215，channel=chinapay），
 * 返回交给支付插件的绑卡订单（xml）
 */
public class TradeBindBankRequest {

    private TradeInfo tradeInfo;

    public void setTradeInfo(TradeInfo tradeInfo) {
        this.tradeInfo = tradeInfo;
    }

    /**
     * Name, id number and mobile come from the session's UserInfo, not from tradeInfo. The id type
     * is fixed at "0" and the channel at "chinapay". optString returns "" when the reply has no
     * paydata.
     */
    public String execute() throws ServiceException {
        UserInfo user = AppSession.getInstance().getUserInfo();
        return new GatewayCall("2215").session().param("mctcustno", AppSession.getInstance().getUserId())
                .param("bankid", tradeInfo.getBankId()).param("bankacco", tradeInfo.getBankAcco())
                .param("custname", user.getName()).param("idno", user.getIdNo()).param("mobileno", user.getMobile())
                .param("idtype", "0").param("channel", "chinapay").body().optString("paydata");
    }
}
