/*
 * Holds one pledge reservation row from 1125, with the reserved fund, the paying cash fund and
 * trade account, amount, time, period, yield and remark. The type string is compared against the
 * two constants. The paying fund code can only be read through the older names getBankAccount and
 * getChannelId.
 */
package com.talvenix.mobile.model;

import java.io.Serializable;

/**
 * 旧版的质押宝预约（1125 的一行，当前的 bean.ReservationBean）：类型 1 定向预约，2 预约计划；
 * 支付所用的现金宝（bankAccount / channelId 为其基金代码）与交易账号（tradeAccount / accountNo）
 */
public class PlanOrder implements Serializable {

    /**
     * type holds one of these strings, so compare with TYPE_RESERVE.equals(order.getType()) rather
     * than parsing it as a number.
     */
    public static final String TYPE_RESERVE = "1";
    public static final String TYPE_PLAN = "2";

    private String planId;
    private String type;
    private String status;
    private String fundCode;
    private String fundName;
    /**
     * Has a setter but no getPayFundCode. getBankAccount and getChannelId below both return this
     * value, so either gives the paying cash fund's code.
     */
    private String payFundCode;
    private String tradeAccount;
    private double amount;
    private String orderTime;
    /**
     * Period and yield stay strings, as in FundProduct, and are not parsed here.
     */
    private String period;
    private String yieldRate;
    private String remark;

    public String getPlanId() { return planId; }
    public void setPlanId(String planId) { this.planId = planId; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getFundCode() { return fundCode; }
    public void setFundCode(String fundCode) { this.fundCode = fundCode; }
    public String getFundName() { return fundName; }
    public void setFundName(String fundName) { this.fundName = fundName; }
    public void setPayFundCode(String payFundCode) { this.payFundCode = payFundCode; }
    public String getBankAccount() { return payFundCode; }
    public String getChannelId() { return payFundCode; }
    public String getTradeAccount() { return tradeAccount; }
    public void setTradeAccount(String tradeAccount) { this.tradeAccount = tradeAccount; }
    /**
     * Returns the same trade account as getTradeAccount.
     */
    public String getAccountNo() { return tradeAccount; }
    public double getAmount() { return amount; }
    public void setAmount(double amount) { this.amount = amount; }
    public String getOrderTime() { return orderTime; }
    public void setOrderTime(String orderTime) { this.orderTime = orderTime; }
    public String getPeriod() { return period; }
    public void setPeriod(String period) { this.period = period; }
    public String getYieldRate() { return yieldRate; }
    public void setYieldRate(String yieldRate) { this.yieldRate = yieldRate; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
