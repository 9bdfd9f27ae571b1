/*
 * Serializable holder for a recharge result: one numeric amount plus string fields for dates,
 * times, status codes, serial and application numbers and a message. Values are stored exactly as
 * set and returned unchanged. No method formats dates or interprets status codes.
 */
package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.BaseBean;

import java.io.Serializable;

/**
 * 充值成功bean
 */

public class RechargeSuccessBean extends BaseBean implements Serializable{

    /**
     * The only numeric field. As a double it holds decimals such as 0.1 in binary floating point,
     * so exact cent values may need rounding when shown.
     */
    private double amount;

    public String getAckdt() {
        return ackdt;
    }

    public void setAckdt(String ackdt) {
        this.ackdt = ackdt;
    }

    /**
     * The date and time fields ackdt, exackdt, apdt, profitdt, aptm and workdate are all plain
     * strings, in whatever format the data supplies.
     */
    private String ackdt;
    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getExackdt() {
        return exackdt;
    }

    public void setExackdt(String exackdt) {
        this.exackdt = exackdt;
    }

    private String exackdt;

    public String getApdt() {
        return apdt;
    }

    public void setApdt(String apdt) {
        this.apdt = apdt;
    }

    public String getApplyst() {
        return applyst;
    }

    public void setApplyst(String applyst) {
        this.applyst = applyst;
    }

    private String apdt;
    /**
     * applyst and payst are independent status strings, kept unparsed; this class does not relate
     * them to each other.
     */
    private String applyst;

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public String getPayst() {
        return payst;
    }

    public void setPayst(String payst) {
        this.payst = payst;
    }

    public String getAppno() {
        return appno;
    }

    public void setAppno(String appno) {
        this.appno = appno;
    }

    public String getProfitdt() {
        return profitdt;
    }

    public void setProfitdt(String profitdt) {
        this.profitdt = profitdt;
    }

    public String getAptm() {
        return aptm;
    }

    public void setAptm(String aptm) {
        this.aptm = aptm;
    }

    public String getWorkdate() {
        return workdate;
    }

    public void setWorkdate(String workdate) {
        this.workdate = workdate;
    }

    /**
     * These identifiers are null until set, and no uniqueness or format is checked.
     */
    private String serialno;
    private String payst;
    private String appno;
    private String profitdt;
    private String aptm;
    private String workdate;

    public String getPaymsg() {
        return paymsg;
    }

    public void setPaymsg(String paymsg) {
        this.paymsg = paymsg;
    }

    /**
     * Free text, returned exactly as set.
     */
    private String paymsg;


}
