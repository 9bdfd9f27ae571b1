/*
 * Holds one fixed-investment plan row from 4109 or 5109: plan serial, fund, amount, cycle, dates,
 * status and the paying card. The scheduled dates are Date objects, while mipDate is a plain
 * string. getPayId returns the same field as getTradeAccount.
 */
package com.talvenix.mobile.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 旧版的定投计划（4109/5109 的一行）
 */
public class MipInfo implements Serializable {

    private String serialNo;
    private String fundCode;
    private String fundName;
    /**
     * Holds the plan kind as a string, not the numeric fund category used by FundInfo.
     */
    private String fundType;
    private double amount;
    private String cycle;
    /**
     * Kept as a string and never parsed here, unlike firstDate and nextDate, which whoever fills
     * this object must already have converted to Date.
     */
    private String mipDate;
    private Date firstDate;
    private Date nextDate;
    private String status;
    private String payName;
    /**
     * getPayId returns this field as well, so setting the trade account also sets the payment id.
     */
    private String tradeAccount;

    public String getSerialNo() { return serialNo; }
    public void setSerialNo(String serialNo) { this.serialNo = serialNo; }
    public String getFundCode() { return fundCode; }
    public void setFundCode(String fundCode) { this.fundCode = fundCode; }
    public String getFundName() { return fundName; }
    public void setFundName(String fundName) { this.fundName = fundName; }
    /** 定投种类（4109 的 kind：20 普通定投，40 组合定投） */
    public String getFundType() { return fundType; }
    public void setFundType(String fundType) { this.fundType = fundType; }
    public double getAmount() { return amount; }
    public void setAmount(double amount) { this.amount = amount; }
    public String getCycle() { return cycle; }
    public void setCycle(String cycle) { this.cycle = cycle; }
    public String getMipDate() { return mipDate; }
    public void setMipDate(String mipDate) { this.mipDate = mipDate; }
    public Date getFirstDate() { return firstDate; }
    public void setFirstDate(Date firstDate) { this.firstDate = firstDate; }
    public Date getNextDate() { return nextDate; }
    public void setNextDate(Date nextDate) { this.nextDate = nextDate; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getPayName() { return payName; }
    public void setPayName(String payName) { this.payName = payName; }
    public String getTradeAccount() { return tradeAccount; }
    public void setTradeAccount(String tradeAccount) { this.tradeAccount = tradeAccount; }
    /** 扣款方式：扣款银行卡的交易账号 */
    public String getPayId() { return tradeAccount; }
}
