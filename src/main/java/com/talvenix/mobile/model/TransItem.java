/*
 * Holds one trade record row from 3095 or 3097. The sub fields are the applied quantity, amount
 * and time, and the ack fields are the confirmed date, quantity and amount. Fee, status code,
 * status text, pay status, peer fund and remark are kept alongside. Several getters at the end are
 * older aliases over the same fields, so they add no state.
 */
package com.talvenix.mobile.model;

import java.io.Serializable;

/**
 * 旧版的一笔交易（3095 / 3097 的一行）：基金、业务代码与类别、申请与确认的份额金额、日期、状态与备注
 */
public class TransItem implements Serializable {

    private String fundCode;
    private String fundName;
    private String businessCode;
    private String transType;
    private String businessName;
    /**
     * subQty and subAmt are what was applied for. A redemption is usually expressed by quantity
     * and a purchase by amount, so one of the two may stay 0.
     */
    private double subQty;
    private double subAmt;
    private String subTime;
    private String ackDate;
    /**
     * ackQty and ackAmt are the confirmed figures, and stay 0 until the record is confirmed.
     */
    private double ackQty;
    private double ackAmt;
    private double fee;
    /**
     * statusCode is the machine code and statusText the wording shown to the user. They are set
     * separately, so nothing keeps them consistent.
     */
    private String statusCode;
    private String statusText;
    private String payStatusCode;
    /**
     * Holds the counterpart fund code for trades that involve a second fund. Nothing here requires
     * it to be set.
     */
    private String peerFundId;
    private String transDate;
    private String remark;
    private String serialNo;

    public String getFundCode() { return fundCode; }
    public void setFundCode(String fundCode) { this.fundCode = fundCode; }
    public String getFundName() { return fundName; }
    public void setFundName(String fundName) { this.fundName = fundName; }
    public String getBusinessCode() { return businessCode; }
    public void setBusinessCode(String businessCode) { this.businessCode = businessCode; }
    /** 交易类别（trans_type_id 之一；不属任何类别时为业务代码） */
    public String getTransType() { return transType; }
    public void setTransType(String transType) { this.transType = transType; }
    public String getBusinessName() { return businessName; }
    public void setBusinessName(String businessName) { this.businessName = businessName; }
    public double getSubQty() { return subQty; }
    public void setSubQty(double subQty) { this.subQty = subQty; }
    public double getSubAmt() { return subAmt; }
    public void setSubAmt(double subAmt) { this.subAmt = subAmt; }
    public String getSubTime() { return subTime; }
    public void setSubTime(String subTime) { this.subTime = subTime; }
    public String getAckDate() { return ackDate; }
    public void setAckDate(String ackDate) { this.ackDate = ackDate; }
    public double getAckQty() { return ackQty; }
    public void setAckQty(double ackQty) { this.ackQty = ackQty; }
    public double getAckAmt() { return ackAmt; }
    public void setAckAmt(double ackAmt) { this.ackAmt = ackAmt; }
    public double getFee() { return fee; }
    public void setFee(double fee) { this.fee = fee; }
    public String getStatusCode() { return statusCode; }
    public void setStatusCode(String statusCode) { this.statusCode = statusCode; }
    public String getStatusText() { return statusText; }
    public void setStatusText(String statusText) { this.statusText = statusText; }
    public String getPayStatusCode() { return payStatusCode; }
    public void setPayStatusCode(String payStatusCode) { this.payStatusCode = payStatusCode; }
    /**
     * An alias returning the same payStatusCode, so there is only one pay status.
     */
    public String getAltPayStatusCode() { return payStatusCode; }
    public String getPeerFundId() { return peerFundId; }
    public void setPeerFundId(String peerFundId) { this.peerFundId = peerFundId; }
    public String getTransDate() { return transDate; }
    public void setTransDate(String transDate) { this.transDate = transDate; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getSerialNo() { return serialNo; }
    public void setSerialNo(String serialNo) { this.serialNo = serialNo; }
    /** 网关的记录都带状态文字，无自定义的类别 */
    public boolean isCustom() { return false; }
    /**
     * Because isCustom is always false, this alias for businessName is only a fallback label.
     */
    public String getCustomType() { return businessName; }
}
