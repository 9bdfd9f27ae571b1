package com.talvenix.mobile.model;

import java.io.Serializable;

/**
 * 旧版的定投计划（4109 的一行）
 */
public class MipInfo implements Serializable {

    private String serialNo;
    private String fundCode;
    private String fundName;
    private int fundType;
    private double amount;
    private String cycle;
    private String mipDate;
    private String firstDate;
    private String status;
    private String payName;
    private String tradeAccount;

    public String getSerialNo() { return serialNo; }
    public void setSerialNo(String serialNo) { this.serialNo = serialNo; }
    public String getFundCode() { return fundCode; }
    public void setFundCode(String fundCode) { this.fundCode = fundCode; }
    public String getFundName() { return fundName; }
    public void setFundName(String fundName) { this.fundName = fundName; }
    public int getFundType() { return fundType; }
    public void setFundType(int fundType) { this.fundType = fundType; }
    public double getAmount() { return amount; }
    public void setAmount(double amount) { this.amount = amount; }
    public String getCycle() { return cycle; }
    public void setCycle(String cycle) { this.cycle = cycle; }
    public String getMipDate() { return mipDate; }
    public void setMipDate(String mipDate) { this.mipDate = mipDate; }
    public String getFirstDate() { return firstDate; }
    public void setFirstDate(String firstDate) { this.firstDate = firstDate; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getPayName() { return payName; }
    public void setPayName(String payName) { this.payName = payName; }
    public String getTradeAccount() { return tradeAccount; }
    public void setTradeAccount(String tradeAccount) { this.tradeAccount = tradeAccount; }
}
