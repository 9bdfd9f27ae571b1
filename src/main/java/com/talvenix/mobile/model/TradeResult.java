/*
 * Holds the result of a trade: serial number, status, trade time, and the work, confirm and
 * transfer dates.
 */
package com.talvenix.mobile.model;

import java.io.Serializable;

/**
 * 旧版的交易结果（当前 bean.TransResult 的值）；日期为 yyyyMMdd，时间为 yyyyMMddHHmmss
 */
public class TradeResult implements Serializable {

    /**
     * The one status value named here. Compare with STATUS_CONFIRMING.equals(result.getStatus()),
     * because status is a string that may be null.
     */
    public static final String STATUS_CONFIRMING = "N";

    private String serialNo;
    private String status;
    /**
     * Unlike the date fields below, this holds a full timestamp.
     */
    private String transDateTime;
    private String workDate;
    private String confirmDate;
    private String transferDate;

    public String getSerialNo() { return serialNo; }
    public void setSerialNo(String serialNo) { this.serialNo = serialNo; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getTransDateTime() { return transDateTime; }
    public void setTransDateTime(String transDateTime) { this.transDateTime = transDateTime; }
    public String getWorkDate() { return workDate; }
    public void setWorkDate(String workDate) { this.workDate = workDate; }
    public String getConfirmDate() { return confirmDate; }
    public void setConfirmDate(String confirmDate) { this.confirmDate = confirmDate; }
    /**
     * Returns the same field as getConfirmDate. There is no separate ack date.
     */
    public String getAckDate() { return confirmDate; }
    public String getTransferDate() { return transferDate; }
    public void setTransferDate(String transferDate) { this.transferDate = transferDate; }
}
