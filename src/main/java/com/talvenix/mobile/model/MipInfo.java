package com.talvenix.mobile.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 旧版的定投计划（4109/5109 的一行）；定投列表用的是混淆后的方法名（a()…m()），与具名方法是同一些值
 */
public class MipInfo implements Serializable {

    private String serialNo;
    private String fundCode;
    private String fundName;
    private String fundType;
    private double amount;
    private String cycle;
    private String mipDate;
    private Date firstDate;
    private Date nextDate;
    private String status;
    private String payName;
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

    // 混淆名
    public String a() { return fundCode; }
    public void a(String v) { fundCode = v; }
    public void a(double v) { amount = v; }
    public void a(Date v) { firstDate = v; }
    public void b(String v) { serialNo = v; }
    public void b(Date v) { nextDate = v; }
    public void c(String v) { fundName = v; }
    public String d() { return cycle; }
    public void d(String v) { cycle = v; }
    public double e() { return amount; }
    public void e(String v) { mipDate = v; }
    public Date f() { return firstDate; }
    public void f(String v) { status = v; }
    public String g() { return mipDate; }
    public void g(String v) { tradeAccount = v; }
    public String h() { return status; }
    public String i() { return tradeAccount; }
    public void i(String v) { fundType = v; }
    public String j() { return fundType; }
    public void j(String v) { payName = v; }
    public String k() { return fundName; }
    public Date l() { return nextDate; }
    public String m() { return payName; }
    public void l(String v) { payName = v; }
}
