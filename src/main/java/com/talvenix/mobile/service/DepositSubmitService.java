/*
 * Adds only a constructor, which passes password, trade account, fund code and amount to
 * DirectPurchaseRequest in the same order.
 */
package com.talvenix.mobile.service;

import com.talvenix.mobile.request.DirectPurchaseRequest;

/**
 * 现金宝充值：以银行卡购买现金宝（2103），即 request.DirectPurchaseRequest
 */
public class DepositSubmitService extends DirectPurchaseRequest {

    public DepositSubmitService(String password, String tradeAccount, String fundCode, double amount) {
        super(password, tradeAccount, fundCode, amount);
    }
}
