/*
 * Holds one fund transaction record, read from JSON with Gson annotations and marked Serializable.
 * Nearly every member is a plain getter or setter over one field. The exceptions are getApDtTm,
 * which falls back to parsing the separate date and time strings; isZGType, which tests zltype;
 * and two accessor pairs that share exactDt.
 */
package com.talvenix.zlfundlibrary.net.bean;

import com.google.gson.annotations.SerializedName;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.util.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * 专用于最近记录(交易记录),某一基金交易
 */
public class TransInfo extends BaseBean implements Serializable {

    /**
     * 此字段用于最近记录界面申请类型：定制基金的申请 14006,此时申请类型不显示轮询当中的ofundnm
     */
    private String infundnm;

    /**
     * 此字段用于最近记录界面申请类型：转换 14008  此时申请类型不显示轮询当中的ofundnm
     */
    private String infundid;
    /**
     * 此字段用于最近记录界面申请类型：转换 14008  此时申请类型不显示轮询当中的ofundnm
     */
    private String ofundnm;
    /**
     * 此字段用于最近记录界面申请类型：转换 14008  此时申请类型不显示轮询当中的ofundid
     */
    private String ofundid;
    /**
     * 此字段用于最近记录界面申请类型：普通基金申购 00111  此时显示内容“申购” 定制基金申购 14006
     * 此时申请类型不显示轮询当中的ofundnm 此时显示内容为“定制申购” 自动申购000149 此字段显示内容为“申购” 后于ofundnm之前
     * 投顾计划 000148 此字段显示内容为“申购”  赎回 00112 此字段显示内容为“赎回”
     */
    private String apkinddisplay;

    private String mctname;
    private String payname;
    private String paytype;
    private String partnerno;
    /**
     * Stored under an m-prefixed name but exposed as getZlPayFundList and setZlPayFundList.
     */
    private ArrayList<FundInfo> mZlPayFundList;
    /**
     * Read through isIspf; as a primitive it is false when never set.
     */
    private boolean ispf;

    private String profitshowdate;
    @SerializedName("applyst")
    private String applySt;
    @SerializedName(value = "fundid")
    private String fundId;

    @SerializedName(value = "fundname")
    private String fundName;

    /**
     * Primitive doubles stay 0 when the key is absent, so a zero amount cannot be told apart from
     * a missing one.
     */
    @SerializedName(value = "subamt")
    private double subAmt;

    @SerializedName(value = "subquty")
    private double subQty;

    /**
     * An int that reads 0 until something sets it.
     */
    private int sectionType;

    /**
     * 终端流水号（如果和已知基金一起返回该基金的交易流水号，行为类型有1、3、5、6）
     */
    @SerializedName(value = "serialno")
    private String serialNo;

    /**
     * getTradeAcco matches Tradable's method, but this class does not declare implements Tradable,
     * so it cannot be passed where a Tradable is required.
     */
    @SerializedName(value = "tradeacco")
    private String tradeAcco;

    /**
     * 申请日期
     */
    private Date apDtTm;

    private String apKind;

    private Date ackDt;

    /**
     * getZLAccountName and its setter keep the field's upper-case spelling.
     */
    private String ZLAccountName;

    private String ZLAccountBank;
    private String ZLAccountNum;

    /**
     * Confirmed amount, quantity, fee and net value are primitives, so unset values read 0.
     */
    private double ackAmt;

    private double ackQty;

    private double fee;

    private double ackNav;

    @SerializedName("payst")
    private String paySt;

    /**
     * Like ackDt, a Date set directly with no string fallback, unlike apDtTm.
     */
    private Date expAccDt;

    private boolean history;

    /**
     * 是否可撤单
     */
    private boolean cancelable;

    /**
     * 交易状态
     */
    private String transStatus;

    /**
     * 交易类型
     */
    private String transType;

    /**
     * Stored as transRemark but read from the JSON key remark.
     */
    @SerializedName(value = "remark")
    private String transRemark;

    /**
     * 撤单状态
     */
    private String withdrawStatus;

    private String zltype;

    /**
     * Application date and time as separate strings; getApDtTm joins them, date first, with
     * nothing between.
     */
    private String apdt;
    private String aptm;

    /**
     * transferdt and transfertm pair up like apdt and aptm, but no method here combines them.
     */
    private String transferdt;
    private String transfertm;

    /**
     * Shared by setExackdt/getExactdt and getExactDt/setExactDt, so a write through either pair is
     * seen by both.
     */
    private String exactDt;

    private String transferdtLine;

    //转增持直销金额日期
    private String rechargeackdate;

    //状态，委托/确认第三行
    private String ordertime;


    /**
     * 交易日期
     */
    private String workdate;

    /**
     * 买入状态10：成功14：失败11,12,13:处理中
     */
    private String tradebuystatus;

    /**
     * 卖出结果状态10：成功14：失败11,12,13:处理中
     */
    private String traderesultstatus;

    /**
     * Returns the stored list itself, so changes made through it show up in this record.
     */
    public ArrayList<FundInfo> getZlPayFundList() {
        return mZlPayFundList;
    }

    public void setZlPayFundList(ArrayList<FundInfo> mZlPayFundList) {
        this.mZlPayFundList = mZlPayFundList;
    }

    public String getApkinddisplay() {
        return apkinddisplay;
    }

    public void setApkinddisplay(String apkinddisplay) {
        this.apkinddisplay = apkinddisplay;
    }

    public String getZLAccountName() {
        return ZLAccountName;
    }

    public void setZLAccountName(String ZLAccountName) {
        this.ZLAccountName = ZLAccountName;
    }

    public String getZLAccountBank() {
        return ZLAccountBank;
    }

    public void setZLAccountBank(String ZLAccountBank) {
        this.ZLAccountBank = ZLAccountBank;
    }

    public String getZLAccountNum() {
        return ZLAccountNum;
    }

    public void setZLAccountNum(String ZLAccountNum) {
        this.ZLAccountNum = ZLAccountNum;
    }

    public String getWorkdate() {
        return workdate;
    }

    public void setWorkdate(String workdate) {
        this.workdate = workdate;
    }

    /**
     * Returns the raw code string, empty when the record has none; turning codes into success,
     * failure or in progress is left to callers.
     */
    public String getTradebuystatus() {
        return tradebuystatus == null ? "" : tradebuystatus;
    }

    public void setTradebuystatus(String tradebuystatus) {
        this.tradebuystatus = tradebuystatus;
    }

    public String getTraderesultstatus() {
        return traderesultstatus;
    }

    public void setTraderesultstatus(String traderesultstatus) {
        this.traderesultstatus = traderesultstatus;
    }

    public Date getApDtTm() {
        // A stored Date wins; the string fallback runs only when none was set.
        if (apDtTm != null) {
            return apDtTm;
        }
        try {
            // apdt is followed directly by aptm; a null part becomes the text null by string
            // concatenation. Any exception from the parse is turned into a null return rather than
            // thrown.
            return DateUtils.parseDateTime(getApdt() + getAptm());
        } catch (Exception e) {
            return null;
        }
    }

    public void setApDtTm(Date apDtTm) {
        this.apDtTm = apDtTm;
    }

    public String getApKind() {
        return apKind;
    }

    public void setApKind(String apKind) {
        this.apKind = apKind;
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

    public double getSubAmt() {
        return subAmt;
    }

    public void setSubAmt(double subAmt) {
        this.subAmt = subAmt;
    }

    public double getSubQty() {
        return subQty;
    }

    public void setSubQty(double subQty) {
        this.subQty = subQty;
    }

    public String getApplySt() {
        return applySt;
    }

    public void setApplySt(String applySt) {
        this.applySt = applySt;
    }

    public String getPaySt() {
        return paySt;
    }

    public void setPaySt(String paySt) {
        this.paySt = paySt;
    }

    public Date getAckDt() {
        return ackDt;
    }

    public void setAckDt(Date ackDt) {
        this.ackDt = ackDt;
    }

    public double getAckAmt() {
        return ackAmt;
    }

    public void setAckAmt(double ackAmt) {
        this.ackAmt = ackAmt;
    }

    public double getAckQty() {
        return ackQty;
    }

    public void setAckQty(double ackQty) {
        this.ackQty = ackQty;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public Date getExpAccDt() {
        return expAccDt;
    }

    public void setExpAccDt(Date expAccDt) {
        this.expAccDt = expAccDt;
    }

    public boolean isHistory() {
        return history;
    }

    public void setHistory(boolean history) {
        this.history = history;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getTradeAcco() {
        return tradeAcco;
    }

    public void setTradeAcco(String tradeAcco) {
        this.tradeAcco = tradeAcco;
    }

    /**
     * Only reports the stored flag; nothing here derives it from the status fields.
     */
    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public String getTransStatus() {
        return transStatus;
    }

    public void setTransStatus(String transStatus) {
        this.transStatus = transStatus;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getTransRemark() {
        return transRemark;
    }

    public void setTransRemark(String transRemark) {
        this.transRemark = transRemark;
    }

    public String getWithdrawStatus() {
        return withdrawStatus;
    }

    public void setWithdrawStatus(String withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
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

    public String getPayname() {
        return payname;
    }

    public void setPayname(String payname) {
        this.payname = payname;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getOfundid() {
        return ofundid;
    }

    public void setOfundid(String ofundid) {
        this.ofundid = ofundid;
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

    public String getTransferdt() {
        return transferdt;
    }

    public void setTransferdt(String transferdt) {
        this.transferdt = transferdt;
    }

    public String getTransfertm() {
        return transfertm;
    }

    public void setTransfertm(String transfertm) {
        this.transfertm = transfertm;
    }

    public boolean isIspf() {
        return ispf;
    }

    public void setIspf(boolean ispf) {
        this.ispf = ispf;
    }

    public double getAckNav() {
        return ackNav;
    }

    public void setAckNav(double ackNav) {
        this.ackNav = ackNav;
    }

    /**
     * Raw type string that isZGType compares against.
     */
    public String getZltype() {
        return zltype;
    }

    public void setZltype(String zltype) {
        this.zltype = zltype;
    }

    /**
     * True only for the exact, case-sensitive value CFPZG; a null zltype gives false because the
     * literal is the receiver of equals.
     */
    public boolean isZGType() {
        return "CFPZG".equals(getZltype());
    }

    /**
     * Spelled setExackdt but writes exactDt, the same field setExactDt writes.
     */
    public void setExackdt(String exackdt) {
        this.exactDt = exackdt;
    }

    /**
     * Returns the same value as getExactDt.
     */
    public String getExactdt() {
        return this.exactDt;
    }

    public String getProfitshowdate() {
        return profitshowdate;
    }

    public void setProfitshowdate(String profitshowdate) {
        this.profitshowdate = profitshowdate;
    }

    public String getTransferdtLine() {
        return transferdtLine;
    }

    public void setTransferdtLine(String transferdtLine) {
        this.transferdtLine = transferdtLine;
    }

    public String getOfundnm() {
        return ofundnm;
    }

    public void setOfundnm(String ofundnm) {
        this.ofundnm = ofundnm;
    }

    /**
     * Returns exactDt, which setExackdt also writes.
     */
    public String getExactDt() {
        return exactDt;
    }

    public void setExactDt(String exactDt) {
        this.exactDt = exactDt;
    }

    public String getInfundid() {
        return infundid;
    }

    public void setInfundid(String infundid) {
        this.infundid = infundid;
    }

    public String getInfundnm() {
        return infundnm;
    }

    public void setInfundnm(String infundnm) {
        this.infundnm = infundnm;
    }

    /**
     * Plain string field with its own getter and setter; no other member reads it.
     */
    private String dividendtype;

    public String getDividendtype() {
        return dividendtype;
    }

    public void setDividendtype(String dividendtype) {
        this.dividendtype = dividendtype;
    }

    public String getRechargeackdate() {
        return rechargeackdate;
    }

    public void setRechargeackdate(String rechargeackdate) {
        this.rechargeackdate = rechargeackdate;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public int getSectionType() {
        return sectionType;
    }

    /**
     * Stores any int without range checks.
     */
    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }
}
