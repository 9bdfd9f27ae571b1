/*
 * Stores the fields of a cash-take confirmation: applyst and serialno, several date and time
 * strings, three balance figures and a subquty amount. It has the same fields as
 * CashTakeSuccessBean, except that it carries applyst and subquty and lacks appno. Either one can
 * sit in a BuySuccessBean slot.
 */
package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.BaseBean;

import java.io.Serializable;

/**
 * Being Serializable lets a BuySuccessBean that references this bean be written. With no
 * serialVersionUID, adding, removing or retyping a field invalidates copies stored earlier.
 */
public class CashTakeNormalSuccessBean extends BaseBean implements Serializable {

    private String applyst;
    private String serialno;
    /**
     * workdate, apdt, ackdt and the other date and time fields are plain strings, so no format is
     * enforced here.
     */
    private String workdate;
    private String apdt;
    private String ackdt;
    /**
     * The three balances are stored independently. Nothing here checks that totalbal relates to
     * frozenbal plus availablebal.
     */
    private double totalbal;
    private double frozenbal;
    private double availablebal;
    private String transferdt;
    private String exackdt;
    private String aptm;
    private double subquty;

    public String getExackdt() {
        return exackdt;
    }

    public void setExackdt(String exackdt) {
        this.exackdt = exackdt;
    }

    public double getFrozenbal() {
        return frozenbal;
    }

    public void setFrozenbal(double frozenbal) {
        this.frozenbal = frozenbal;
    }

    public double getAvailablebal() {
        return availablebal;
    }

    public void setAvailablebal(double availablebal) {
        this.availablebal = availablebal;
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

    public String getApdt() {
        return apdt;
    }

    public void setApdt(String apdt) {
        this.apdt = apdt;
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

    public double getTotalbal() {
        return totalbal;
    }

    public void setTotalbal(double totalbal) {
        this.totalbal = totalbal;
    }

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public double getSubquty() {
        return subquty;
    }

    public void setSubquty(double subquty) {
        this.subquty = subquty;
    }

    public String getApplyst() {
        return applyst;
    }

    public void setApplyst(String applyst) {
        this.applyst = applyst;
    }
}
