/*
 * Buys fundCode by paying with shares of payFundCode on gateway code 2125 through TradeCall,
 * returning the result of TradeCall.execute.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.TradeResult;

/**
 * 以基金份额（现金宝等）支付购买（2125）：payFundCode 的份额转为 fundCode
 */
public class PurchaseRequest {
    private final String password;
    private final String tradeAccount;
    private final String payFundCode;
    private final String fundCode;
    private final double amount;

    public PurchaseRequest(String password, String tradeAccount, String payFundCode, String fundCode, double amount) {
        this.password = password;
        this.tradeAccount = tradeAccount;
        this.payFundCode = payFundCode;
        this.fundCode = fundCode;
        this.amount = amount;
    }

    public TradeResult execute() throws ServiceException {
        // payFundCode is the source fundid and fundCode the target ofundid; the amount is sent as
        // the share quantity subquty with fixed transfer and risk flags.
        return TradeCall.execute(TradeCall.of("2125", password, tradeAccount).param("appkey", "unknown")
                .param("fundid", payFundCode).param("ofundid", fundCode).param("subquty", amount)
                .param("transfertp", "1").param("largeredeemflag", "0").param("agreerisk", "1")
                .param("agreeriskbook", "1"));
    }
}
