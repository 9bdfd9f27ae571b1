/*
 * Redeems shares of fundCode into targetCode on gateway code 2137 through TradeCall and returns
 * the result of TradeCall.execute.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.TradeResult;

/**
 * 赎回到基金（2137）：fundCode 的份额转入 targetCode（现金宝）
 */
public class RedeemToFundRequest {
    private final String password;
    private final String tradeAccount;
    private final String fundCode;
    private final String targetCode;
    private final double quantity;

    public RedeemToFundRequest(String password, String tradeAccount, String fundCode, String targetCode, double quantity) {
        this.password = password;
        this.tradeAccount = tradeAccount;
        this.fundCode = fundCode;
        this.targetCode = targetCode;
        this.quantity = quantity;
    }

    public TradeResult execute() throws ServiceException {
        // fundCode is sent as the source fundid and targetCode as ofundid, with the quantity as
        // subquty and fixed transfer, large-redemption and risk flags.
        return TradeCall.execute(TradeCall.of("2137", password, tradeAccount).param("fundid", fundCode)
                .param("ofundid", targetCode).param("subquty", quantity).param("transfertp", "1")
                .param("largeredeemflag", "0").param("agreerisk", "1"));
    }
}
