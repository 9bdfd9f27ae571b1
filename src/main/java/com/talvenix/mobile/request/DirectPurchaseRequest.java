/*
 * Builds a bank-card purchase on gateway code 2103 through TradeCall, authorised by the given
 * trade account and password, and returns what TradeCall.execute yields as a TradeResult.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.TradeResult;

/**
 * 银行卡购买（2103）
 */
public class DirectPurchaseRequest {
    private final String password;
    private final String tradeAccount;
    private final String fundCode;
    private final double amount;

    public DirectPurchaseRequest(String password, String tradeAccount, String fundCode, double amount) {
        this.password = password;
        this.tradeAccount = tradeAccount;
        this.fundCode = fundCode;
        this.amount = amount;
    }

    public TradeResult execute() throws ServiceException {
        // The same fundCode is sent as both fundid and ofundid; the other fixed values go out
        // unchanged with every purchase.
        return TradeCall.execute(TradeCall.of("2103", password, tradeAccount).param("appkey", "unknown")
                .param("serialnoex", "").param("fundid", fundCode).param("subamt", amount).param("agreerisk", "1")
                .param("ofundid", fundCode).param("forcedeal", "1").param("bankcmd", "1").param("capbal", "1")
                .param("agreeriskbook", "1"));
    }
}
