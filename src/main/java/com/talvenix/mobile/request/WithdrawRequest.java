/*
 * Submits a quick withdrawal (2109) of an amount from a fund to the bank card, through the shared
 * trade call, and returns the mapped TradeResult.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.TradeResult;

/**
 * 现金宝快速取现到银行卡（2109，同当前的取现页）
 */
public class WithdrawRequest {
    private final String password;
    private final String tradeAccount;
    private final String fundCode;
    private final double amount;

    public WithdrawRequest(String password, String tradeAccount, String fundCode, double amount) {
        this.password = password;
        this.tradeAccount = tradeAccount;
        this.fundCode = fundCode;
        this.amount = amount;
    }

    /**
     * On top of TradeCall.of, this adds the fund code, an empty serialnoex, bankcmd fixed at "1"
     * and the amount as subamt.
     */
    public TradeResult submit() throws ServiceException {
        return TradeCall.execute(TradeCall.of("2109", password, tradeAccount).param("fundid", fundCode)
                .param("serialnoex", "").param("bankcmd", "1").param("subamt", amount));
    }
}
