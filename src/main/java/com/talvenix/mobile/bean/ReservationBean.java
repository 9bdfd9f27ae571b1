/*
 * Serializable record of one fund reservation, kept as plain properties. Each getter and setter
 * stores and returns its value unchanged; no method computes, validates or converts. Two fields,
 * subquty and preyield, are doubles that start at 0.0. Every other field is a String that starts
 * null, so dates and status codes pass through in whatever form the data carries.
 */
package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.BaseBean;

import java.io.Serializable;

/**
 *         description 标的基金预约记录bean
 */
public class ReservationBean extends BaseBean implements Serializable {
    /**
     * 交易账号
     */
    private String tradeacco;
    /**
     * 转换申请单号
     */
    private String serialno;

    /**
     * serialno is independent of tradeacco, and either may be null.
     */
    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public String getTradeacco() {
        return tradeacco;
    }

    public void setTradeacco(String tradeacco) {
        this.tradeacco = tradeacco;
    }

    public String getInserttimestamp() {
        return inserttimestamp;
    }

    public void setInserttimestamp(String inserttimestamp) {
        this.inserttimestamp = inserttimestamp;
    }

    //预约时间
    private String inserttimestamp;
    //转出基金代码
    private String srcfundid;
    //转入基金代码
    private String destfundid;

    /**
     * srcfundid and destfundid are separate fields, and nothing prevents them from being equal or
     * from disagreeing with srcfundnm and destfundnm.
     */
    public String getSrcfundid() {
        return srcfundid;
    }

    public void setSrcfundid(String srcfundid) {
        this.srcfundid = srcfundid;
    }

    public String getDestfundid() {
        return destfundid;
    }

    public void setDestfundid(String destfundid) {
        this.destfundid = destfundid;
    }

    /**
     * Like the rest, this field is only stored and returned; no other member reads it.
     */
    private String drcltype;
    /**
     * 产品类型
     */
    private String producttype;
    /**
     * 结束日期
     */
    private String enddt;
    /**
     * 开始日期
     */
    private String opendt;
    /**
     * 业务受理种类
     */
    private String apkind;
    /**
     * 申请份额
     */
    private double subquty;
    /**
     * 预约状态
     */
    private String status;
    /**
     * 参考七日年化
     */
    private double preyield;
    /**
     * 封闭期
     */
    private String closperiod;
    /**
     * 转入基金名称
     */
    private String destfundnm;
    /**
     * 转出基金名称
     */
    private String srcfundnm;
    /**
     * 备注
     */
    private String remark;

    /**
     * Free text that may be null, returned unchanged.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDrcltype() {
        return drcltype;
    }

    public void setDrcltype(String drcltype) {
        this.drcltype = drcltype;
    }

    public String getProducttype() {
        return producttype;
    }

    public void setProducttype(String producttype) {
        this.producttype = producttype;
    }

    /**
     * opendt and enddt are independent strings, and nothing checks that opendt comes before enddt.
     */
    public String getEnddt() {
        return enddt;
    }

    public void setEnddt(String enddt) {
        this.enddt = enddt;
    }

    public String getOpendt() {
        return opendt;
    }

    public void setOpendt(String opendt) {
        this.opendt = opendt;
    }

    public String getApkind() {
        return apkind;
    }

    public void setApkind(String apkind) {
        this.apkind = apkind;
    }

    /**
     * Returns 0.0 when never set, which cannot be told apart from an actual request of zero
     * shares.
     */
    public double getSubquty() {
        return subquty;
    }

    public void setSubquty(double subquty) {
        this.subquty = subquty;
    }

    /**
     * A raw string; no mapping to any status enum is done here.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returned as stored with no scaling, so whether a value such as 3.5 means a percentage
     * depends on the data source.
     */
    public double getPreyield() {
        return preyield;
    }

    public void setPreyield(double preyield) {
        this.preyield = preyield;
    }

    /**
     * Kept as text, so a period is not parsed into a number or a duration.
     */
    public String getClosperiod() {
        return closperiod;
    }

    public void setClosperiod(String closperiod) {
        this.closperiod = closperiod;
    }

    public String getDestfundnm() {
        return destfundnm;
    }

    public void setDestfundnm(String destfundnm) {
        this.destfundnm = destfundnm;
    }

    public String getSrcfundnm() {
        return srcfundnm;
    }

    public void setSrcfundnm(String srcfundnm) {
        this.srcfundnm = srcfundnm;
    }
}
