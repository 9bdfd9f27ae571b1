/*
 * Holds one payment option, either a 2303 row or a 2307 card, tagged by belong. The alias getters
 * at the end map older names onto these fields.
 */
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
    /**
     * For a fund payment this is the fund's balance, which is also returned by getBalance.
     */
    private double limit;
    /**
     * Both fee rates stay strings, and nothing here converts or compares them.
     */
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

    // 旧写法的同义名：支付类型即 belong；以基金支付时余额即 limit，支付账户（渠道）为该基金代码，账号为交易账号
    public int getPayType() { return belong; }
    public int getType() { return belong; }
    public double getBalance() { return limit; }
    /**
     * getBankAccount and getChannelId return fundCode, not the card number. The trade account is
     * read through getAccountNo or getTradeAccount.
     */
    public String getBankAccount() { return fundCode; }
    public String getChannelId() { return fundCode; }
    public String getAccountNo() { return tradeAccount; }
}
