/*
 * Redeems a quantity of one fund's shares to the bank card on gateway code 2105 through TradeCall,
 * with fixed largeflag and forcedeal values, and returns the result of TradeCall.execute.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.TradeResult;

/**
 * 赎回到银行卡（2105）
 */
public class RedeemRequest {
    private final String password;
    private final String tradeAccount;
    private final String fundCode;
    private final double quantity;

    public RedeemRequest(String password, String tradeAccount, String fundCode, double quantity) {
        this.password = password;
        this.tradeAccount = tradeAccount;
        this.fundCode = fundCode;
        this.quantity = quantity;
    }

    public TradeResult execute() throws ServiceException {
        return TradeCall.execute(TradeCall.of("2105", password, tradeAccount).param("serialnoex", "")
                .param("fundid", fundCode).param("subquty", quantity).param("largeflag", "1").param("forcedeal", "1"));
    }
}
