/*
 * Mutable serializable record of one Mip contract: contract number, target fund, amount, cycle,
 * dates, status and kind codes, and account and partner fields. Values are only stored and
 * returned; no setter validates or converts its input, and toString prints every field.
 */
package com.talvenix.zlfundlibrary.bean;

import java.io.Serializable;
import java.util.Date;

public class MipInfo implements Serializable{
    /**
     * Fixed stream identifier: keep it unchanged so objects serialized earlier still deserialize,
     * since a different value makes reading them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 192198579691584327L;

    /**
     * Status codes. setStatus stores any string and never checks it against these, so status may
     * hold a value outside this set.
     */
    public static final String MIP_STATUS_NORMAL = "N";
    public static final String MIP_STATUS_PAUSED = "P";
    public static final String MIP_STATUS_CANCELLED = "C";
    public static final String MIP_STATUS_INVALID = "A";

    /**
     * Kind codes are kept as strings, not numbers, so "20" and "020" are different values under
     * equals.
     */
    public static final String MIP_KIND_SINGLE = "20";
    public static final String MIP_KIND_MULTIPLE = "40";

    private String contractNo;
    private String fundId;
    private String fundName;
    private String cycle;
    /**
     * Held as a double, so amounts such as 0.1 are stored as binary approximations and sums of
     * several amounts may show rounding error.
     */
    private double amount;
    private Date firstDate;
    private String status;

    private String tradeAcco;
    private String serialNo;
    /**
     * Kept as text while firstDate and nextDate are Date objects; no format is imposed on it here.
     */
    private String mipDate;

    private String kind;
    private String kindName;
    private Date nextDate;
    private String partnerno;
    private String mctname;

    /**
     * Starts false and changes only through setFrist.
     */
    private boolean isFrist = false;


    public boolean isFrist() {
        return isFrist;
    }

    public void setFrist(boolean frist) {
        isFrist = frist;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getFundId() {
        return fundId;
    }

    public void setFundId(String fundId) {
        this.fundId = fundId;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * Returns the stored Date itself, not a copy, so mutating the result changes this object;
     * setFirstDate and the nextDate accessors likewise share the caller's reference.
     */
    public Date getFirstDate() {
        return firstDate;
    }

    public void setFirstDate(Date firstDate) {
        this.firstDate = firstDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTradeAcco() {
        return tradeAcco;
    }

    public void setTradeAcco(String tradeAcco) {
        this.tradeAcco = tradeAcco;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getMipDate() {
        return mipDate;
    }

    public void setMipDate(String mipDate) {
        this.mipDate = mipDate;
    }


    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getKindName() {
        return kindName;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
    }

    public Date getNextDate() {
        return nextDate;
    }

    public void setNextDate(Date nextDate) {
        this.nextDate = nextDate;
    }

    public String getPartnerno() {
        return partnerno;
    }

    public void setPartnerno(String partnerno) {
        this.partnerno = partnerno;
    }

    public String getMctname() {
        return mctname;
    }

    public void setMctname(String mctname) {
        this.mctname = mctname;
    }

    /**
     * String fields are quoted, numbers, dates and the flag are not. Null fields print as null,
     * and Date fields use Date.toString, which formats in the default time zone.
     */
    @Override
    public String toString() {
        return "MipInfo{" +
                "contractNo='" + contractNo + '\'' +
                ", fundId='" + fundId + '\'' +
                ", fundName='" + fundName + '\'' +
                ", cycle='" + cycle + '\'' +
                ", amount=" + amount +
                ", firstDate=" + firstDate +
                ", status='" + status + '\'' +
                ", tradeAcco='" + tradeAcco + '\'' +
                ", serialNo='" + serialNo + '\'' +
                ", mipDate='" + mipDate + '\'' +
                ", kind='" + kind + '\'' +
                ", kindName='" + kindName + '\'' +
                ", nextDate=" + nextDate +
                ", partnerno='" + partnerno + '\'' +
                ", mctname='" + mctname + '\'' +
                ", isFrist=" + isFrist +
                '}';
    }
}
