package com.talvenix.mobile.model;

import java.io.Serializable;

/**
 * 旧版的支付方式（2303 的一行，或 2307 的一张卡）。belong：1 银行卡，2 以现金宝等基金支付，3 T+0 转换
 */
public class PayMethod implements Serializable {

    private String payName;
    private String tradeAccount;
    private String fundCode;
    private int belong;
    private double limit;
    private String feeRate;
    private String originalFeeRate;

    public String getPayName() { return payName; }
    public void setPayName(String payName) { this.payName = payName; }
    public String getTradeAccount() { return tradeAccount; }
    public void setTradeAccount(String tradeAccount) { this.tradeAccount = tradeAccount; }
    public String getFundCode() { return fundCode; }
    public void setFundCode(String fundCode) { this.fundCode = fundCode; }
    public int getBelong() { return belong; }
    public void setBelong(int belong) { this.belong = belong; }
    public double getLimit() { return limit; }
    public void setLimit(double limit) { this.limit = limit; }
    public String getFeeRate() { return feeRate; }
    public void setFeeRate(String feeRate) { this.feeRate = feeRate; }
    public String getOriginalFeeRate() { return originalFeeRate; }
    public void setOriginalFeeRate(String originalFeeRate) { this.originalFeeRate = originalFeeRate; }
}
