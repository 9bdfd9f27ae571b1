/*
 * Submits a conversion purchase (2135) through the shared trade call: the paying fund's shares are
 * sent as the source and fundCode as the target, and a TradeResult comes back.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.TradeResult;

/**
 * T+0 转换支付购买（2135）：payFundCode 的份额实时转为 fundCode
 */
public class ZxPurchaseRequest {
    private final String password;
    private final String tradeAccount;
    private final String payFundCode;
    private final String fundCode;
    private final double amount;

    public ZxPurchaseRequest(String password, String tradeAccount, String payFundCode, String fundCode, double amount) {
        this.password = password;
        this.tradeAccount = tradeAccount;
        this.payFundCode = payFundCode;
        this.fundCode = fundCode;
        this.amount = amount;
    }

    /**
     * The names are crossed here: fundid carries payFundCode, the source, and ofundid carries
     * fundCode, the target. The amount goes as the share quantity subquty. Both risk-agreement
     * flags are fixed at "1", and date is today formatted by DateUtils.formatDate.
     */
    public TradeResult execute() throws ServiceException {
        return TradeCall.execute(TradeCall.of("2135", password, tradeAccount).param("fundid", payFundCode)
                .param("ofundid", fundCode).param("subquty", amount).param("agreerisk", "1")
                .param("agreeriskbook", "1").param("date",
                        com.talvenix.zlfundlibrary.util.DateUtils.formatDate(new java.util.Date())));
    }
}
