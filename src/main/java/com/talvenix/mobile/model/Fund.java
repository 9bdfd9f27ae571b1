/*
 * Mutable holding record with plain getters and setters. The name has two setters, setFundName and
 * setName, which write the same field, and fillFrom can overwrite the name and type from a
 * FundInfo. getPayName is a second reader of redeemToName, and the amounts are doubles with no
 * rounding or checks.
 */
package com.talvenix.mobile.model;

import java.io.Serializable;

/**
 * 旧版的持有基金：交易账号、代码、名称与赎回去向（默认回到的银行卡）；现金宝的份额、可用金额与收益
 */
public class Fund implements Serializable {

    private String tradeAccount;
    private String fundCode;
    private String fundName;
    private String redeemToName;
    private int type;
    private double balance;
    private double availableAmount;
    private double profit;
    private double minAmount;

    public String getTradeAccount() { return tradeAccount; }
    public void setTradeAccount(String tradeAccount) { this.tradeAccount = tradeAccount; }
    public String getFundCode() { return fundCode; }
    public void setFundCode(String fundCode) { this.fundCode = fundCode; }
    public String getFundName() { return fundName; }
    public void setFundName(String fundName) { this.fundName = fundName; }
    public String getRedeemToName() { return redeemToName; }
    public void setRedeemToName(String redeemToName) { this.redeemToName = redeemToName; }
    /**
     * Same effect as setFundName.
     */
    public void setName(String name) { this.fundName = name; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }

    /** 以本地基金库的信息补充名称与类型（库中没有时不变） */
    public void fillFrom(FundInfo info) {
        if (info != null) {
            // Overwrites any name already set, even when the library's value differs.
            fundName = info.getName();
            type = info.getType();
        }
    }
    /**
     * Same value as getRedeemToName.
     */
    public String getPayName() { return redeemToName; }
    public double getBalance() { return balance; }
    public void setBalance(double balance) { this.balance = balance; }
    public double getAvailableAmount() { return availableAmount; }
    public void setAvailableAmount(double availableAmount) { this.availableAmount = availableAmount; }
    public double getProfit() { return profit; }
    public void setProfit(double profit) { this.profit = profit; }
    public double getMinAmount() { return minAmount; }
    public void setMinAmount(double minAmount) { this.minAmount = minAmount; }
}
