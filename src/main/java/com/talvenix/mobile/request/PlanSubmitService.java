/*
 * Submits a reservation plan on gateway code 2131 through TradeCall, sending the chosen yield rate
 * and period with a fund code and amount, and returns the serial number and order time as a
 * PlanResult.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.PlanResult;

import org.json.JSONObject;

/**
 * 质押宝预约计划（2131，同当前的预约计划页）：以现金宝（基金代码 payFundCode）按所选期限与收益率预约，有效期 3 个月
 */
public class PlanSubmitService {
    private final String password;
    private final String yieldRate;
    private final String period;
    private final String tradeAccount;
    private final String payFundCode;
    private final double amount;

    public PlanSubmitService(String password, String yieldRate, String period, String tradeAccount, String payFundCode,
            double amount) {
        this.password = password;
        this.yieldRate = yieldRate;
        this.period = period;
        this.tradeAccount = tradeAccount;
        this.payFundCode = payFundCode;
        this.amount = amount;
    }

    public PlanResult submit() throws ServiceException {
        JSONObject body = TradeCall.of("2131", password, tradeAccount).param("preyield", yieldRate)
                .param("closperiod", period).param("fundid", payFundCode).param("subquty", amount)
                .param("validperiod", "3").param("apkind", "022").body();
        return result(body);
    }

    /** 2131 / 2127 的返回（DirecterReservationBean） */
    public static PlanResult result(JSONObject body) {
        // Missing fields become empty strings; result is public and static so other replies of the
        // same shape can be read without an instance.
        PlanResult r = new PlanResult();
        r.setSerialNo(body.optString("serialno"));
        r.setOrderTime(body.optString("ordertime"));
        return r;
    }
}
