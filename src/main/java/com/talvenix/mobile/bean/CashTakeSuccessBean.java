/*
 * Carries a cash-take result: the appno and serialno identifiers, workdate, apdt, aptm, ackdt,
 * transferdt and exackdt as strings, and three balance doubles. It has the same fields as
 * CashTakeNormalSuccessBean, with appno in place of applyst and subquty.
 */
package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.BaseBean;

import java.io.Serializable;

/**
 * Serializable so that a BuySuccessBean holding it in mCashTakeSuccessBean can be written. The
 * serialized form depends on these exact field names and types.
 */
public class CashTakeSuccessBean extends BaseBean implements Serializable {

    private String appno;
    private String serialno;
    private String workdate;
    private String apdt;
    private String aptm;
    private String ackdt;
    private String transferdt;
    private String exackdt;
    /**
     * Doubles default to 0.0 when unset, so a zero balance cannot be told apart from one that was
     * never filled.
     */
    private double totalbal;
    private double availablebal;
    private double frozenbal;

    public String getAppno() {
        return appno;
    }

    public void setAppno(String appno) {
        this.appno = appno;
    }

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public String getWorkdate() {
        return workdate;
    }

    public void setWorkdate(String workdate) {
        this.workdate = workdate;
    }

    public String getApdt() {
        return apdt;
    }

    public void setApdt(String apdt) {
        this.apdt = apdt;
    }

    public String getAptm() {
        return aptm;
    }

    public void setAptm(String aptm) {
        this.aptm = aptm;
    }

    public String getAckdt() {
        return ackdt;
    }

    public void setAckdt(String ackdt) {
        this.ackdt = ackdt;
    }

    public String getTransferdt() {
        return transferdt;
    }

    public void setTransferdt(String transferdt) {
        this.transferdt = transferdt;
    }

    public String getExackdt() {
        return exackdt;
    }

    public void setExackdt(String exackdt) {
        this.exackdt = exackdt;
    }

    public double getTotalbal() {
        return totalbal;
    }

    public void setTotalbal(double totalbal) {
        this.totalbal = totalbal;
    }

    public double getAvailablebal() {
        return availablebal;
    }

    public void setAvailablebal(double availablebal) {
        this.availablebal = availablebal;
    }

    public double getFrozenbal() {
        return frozenbal;
    }

    public void setFrozenbal(double frozenbal) {
        this.frozenbal = frozenbal;
    }
}
