package com.talvenix.mobile.request;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.TradeInfo;
import com.talvenix.mobile.model.UserInfo;

/**
 * 开户绑卡申请：以账户的姓名、证件号与手机号申请绑定银行卡（2215），返回绑卡流水号
 */
public class TradeBindBankRequest {

    private TradeInfo tradeInfo;

    public void setTradeInfo(TradeInfo tradeInfo) {
        this.tradeInfo = tradeInfo;
    }

    public String execute() throws ServiceException {
        UserInfo user = AppSession.getInstance().getUserInfo();
        return new BindCardService(tradeInfo.getBankId(), tradeInfo.getBankAcco(), user.getMobile(), user.getName(),
                user.getIdNo()).execute();
    }
}
