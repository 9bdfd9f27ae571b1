/*
 * Places a reservation (2127) that buys fundCode with payFundCode's shares, authorised by trade
 * account and password. The reply is mapped through PlanSubmitService.result.
 */
package com.talvenix.mobile.service;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.PlanResult;
import com.talvenix.mobile.request.GatewayCall;
import com.talvenix.mobile.request.PlanSubmitService;

/**
 * 质押宝定向预约（2127，同当前的定向预约页）：以现金宝（基金代码 payFundCode）预约购买 fundCode
 */
public class ReserveRequest {
    private final String password;
    private final String fundCode;
    private final String tradeAccount;
    private final String payFundCode;
    private final double amount;

    /**
     * The argument order is password, fundCode, tradeAccount, payFundCode, amount, which differs
     * from the order in the request classes.
     */
    public ReserveRequest(String password, String fundCode, String tradeAccount, String payFundCode, double amount) {
        this.password = password;
        this.fundCode = fundCode;
        this.tradeAccount = tradeAccount;
        this.payFundCode = payFundCode;
        this.amount = amount;
    }

    /**
     * fundid carries the paying fund and ofundid the target. The amount goes as subquty, and
     * apkind is fixed at "022".
     */
    public PlanResult execute() throws ServiceException {
        return PlanSubmitService.result(new GatewayCall("2127").session().trade(tradeAccount, password)
                .param("mctcustno", AppSession.getInstance().getUserId()).param("ofundid", fundCode)
                .param("fundid", payFundCode).param("subquty", amount).param("apkind", "022").body());
    }
}
