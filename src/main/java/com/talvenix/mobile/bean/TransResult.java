/*
 * Holds one transaction record as flat fields: fund identifiers and names, several date strings,
 * bank and payment details, amounts, status and message codes, and two boolean flags. There is no
 * logic beyond getters and setters, so no value is parsed, formatted or checked against another.
 * Several fields are declared next to their accessors rather than at the top, which Java allows
 * because field placement does not affect method access. The class is Serializable, so every
 * instance field takes part in default Java serialization.
 */
package com.talvenix.mobile.bean;

import java.io.Serializable;

public class TransResult implements Serializable {

    /**
     * Pinned so that instances serialized earlier still deserialize after compatible field
     * changes. Changing it makes such data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -2561138799796952687L;

    /**
     * Payment-status codes shared with callers. payst is a plain String, and this class never
     * compares it against them.
     */
    public static String PAYMENT_STATUS_SUCCESS = "Y";

    public static String PAYMENT_STATUS_FAIL = "F";

    public static String PAYMENT_STATUS_IN_PROCESS = "K";

    private String fundid;//基金代码
    /**
     * Dates are kept as strings; no length or format check runs when they are set.
     */
    private String exackdt;//确认份额日期 8位
    private String profitdt;//确认收益日期 8位
    private String ackdt;//确认日期 8位
    private String fundname;//基金名称
    /**
     * Primitive boolean, so it reads as false when never set.
     */
    private boolean isHistory;//是否为历史交易
    private String transType;//交易分类

    private String apkind;//业务代码
    private String apkindDisplay;//业务名称
    private String payname;//支持银行名字
    private String paymenttype;//支持银行代码
    /**
     * The only numeric amount field. amount and subamt stay Strings, so no arithmetic between them
     * happens here.
     */
    private double subquty;//分额数
    private String amount;//申请金额
    private String workdate;//申请日期
    private String aptm;//申请时间
    private String payst;//支付状态
    private String appno;//申请单号

    /**
     * These field names are capitalized. Their setters assign without this because the parameter
     * names differ from the fields.
     */
    private String ZLAccountName;
    private String ZLAccountBank;
    private String ZLAccountNum;

    private String subamt;//确认金额

    private String apdt;//申请日期
    private String rstmsg;//提示信息
    private String applyst;//基金单笔交易状态
    private String serialno;//交易流水号
    private String productnm;

    private String xjbprofitshowdate;//日期

    public String getProductnm() {
        return productnm;
    }

    public void setProductnm(String productnm) {
        this.productnm = productnm;
    }

    public String getAppno() {
        return appno;
    }

    public void setAppno(String appno) {
        this.appno = appno;
    }

    public String getApkindDisplay() {
        return apkindDisplay;
    }

    public void setApkindDisplay(String apkindDisplay) {
        this.apkindDisplay = apkindDisplay;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    /**
     * The getter isHistory and the setter setHistory name the bean property history, while the
     * field itself is isHistory.
     */
    public boolean isHistory() {
        return isHistory;
    }

    public void setHistory(boolean history) {
        isHistory = history;
    }

    public String getApkind() {
        return apkind;
    }

    public void setApkind(String apkind) {
        this.apkind = apkind;
    }

    public String getPayst() {
        return payst;
    }

    public void setPayst(String payst) {
        this.payst = payst;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSubamt() {
        return subamt;
    }

    public void setSubamt(String subamt) {
        this.subamt = subamt;
    }

    public String getZLAccountName() {
        return ZLAccountName;
    }

    public void setZLAccountName(String accountName) {
        ZLAccountName = accountName;
    }

    public String getZLAccountBank() {
        return ZLAccountBank;
    }

    public void setZLAccountBank(String accountBank) {
        ZLAccountBank = accountBank;
    }

    public String getZLAccountNum() {
        return ZLAccountNum;
    }

    public void setZLAccountNum(String accountNum) {
        ZLAccountNum = accountNum;
    }

    public String getFundid() {
        return fundid;
    }

    public void setFundid(String fundid) {
        this.fundid = fundid;
    }

    public String getFundname() {
        return fundname;
    }

    public void setFundname(String fundname) {
        this.fundname = fundname;
    }

    public String getPaymenttype() {
        return paymenttype;
    }

    public void setPaymenttype(String paymenttype) {
        this.paymenttype = paymenttype;
    }

    public String getPayname() {
        return payname;
    }

    public void setPayname(String payname) {
        this.payname = payname;
    }

    public String getTransferdt() {
        return transferdt;
    }

    public void setTransferdt(String transferdt) {
        this.transferdt = transferdt;
    }

    /**
     * Declared after its accessors; the placement has no effect on behavior.
     */
    private String transferdt;//到账日期

    public String getProfitdt() {
        return profitdt;
    }

    public void setProfitdt(String profitdt) {
        this.profitdt = profitdt;
    }

    public String getExackdt() {
        return exackdt;
    }

    public void setExackdt(String exackdt) {
        this.exackdt = exackdt;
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

    public double getSubquty() {
        return subquty;
    }

    public void setSubquty(double subquty) {
        this.subquty = subquty;
    }


    /**
     * Declared apart from rstmsg, though both are plain strings with no link enforced between
     * them.
     */
    private String rstcode;

    public String getRstcode() {
        return rstcode;
    }

    public void setRstcode(String rstcode) {
        this.rstcode = rstcode;
    }

    public String getAckdt() {
        return ackdt;
    }

    public void setAckdt(String ackdt) {
        this.ackdt = ackdt;
    }

    public String getRstmsg() {
        return rstmsg;
    }

    public void setRstmsg(String rstmsg) {
        this.rstmsg = rstmsg;
    }

    public String getApplyst() {
        return applyst;
    }

    public void setApplyst(String applyst) {
        this.applyst = applyst;
    }

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public String getXjbprofitshowdate() {
        return xjbprofitshowdate;
    }

    public void setXjbprofitshowdate(String xjbprofitshowdate) {
        this.xjbprofitshowdate = xjbprofitshowdate;
    }

    /**
     * Stored independently of fundid; nothing here relates the two.
     */
    private String ofundid;

    public String getOfundid() {
        return ofundid;
    }

    public void setOfundid(String ofundid) {
        this.ofundid = ofundid;
    }

    //是否是组合基金
    private boolean ispf;

    /**
     * Backed by a primitive boolean, so an unset value reads as false.
     */
    public boolean isIspf() {
        return ispf;
    }

    public void setIspf(boolean ispf) {
        this.ispf = ispf;
    }

    public String getTransfertm() {
        return transfertm;
    }

    public void setTransfertm(String transfertm) {
        this.transfertm = transfertm;
    }

    /**
     * Like transferdt, declared after its accessors and left unparsed.
     */
    private String transfertm;
}
