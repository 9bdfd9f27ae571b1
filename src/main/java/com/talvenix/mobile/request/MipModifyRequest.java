/*
 * Changes an existing plan, identified by serialNo, on gateway code 2117 with a new amount, cycle
 * and first deduction date, and reads the reply with MipAddRequest.result.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.MipResult;

/**
 * 修改定投（2117）：金额、周期与扣款日
 */
public class MipModifyRequest {
    private final String password;
    private final String serialNo;
    private final String tradeAccount;
    private final String fundCode;
    private final double amount;
    private final String cycle;
    private final String day;

    public MipModifyRequest(String password, String serialNo, String tradeAccount, String fundCode, double amount,
                            String cycle, String day) {
        this.password = password;
        this.serialNo = serialNo;
        this.tradeAccount = tradeAccount;
        this.fundCode = fundCode;
        this.amount = amount;
        this.cycle = cycle;
        this.day = day;
    }

    public MipResult submit() throws ServiceException {
        // Unlike a new plan, no kind or risk flag is sent; the date comes from
        // TradeCall.firstMipDate as for 2115.
        return MipAddRequest.result(TradeCall.of("2117", password, tradeAccount).param("fundid", fundCode)
                .param("serialno", serialNo).param("mipdate", TradeCall.firstMipDate(cycle, day))
                .param("mipcycle", cycle).param("mipamt", amount).body());
    }
}
