/*
 * Extends BaseBean with the display values of one recommended service, each kept in a private
 * field behind a plain getter and setter. Nothing is computed or validated, so every value comes
 * back exactly as it was set.
 */
package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.BaseBean;

public class XzgRecommendBean extends BaseBean {

    /**
     * briefIntroduction : 该服务各期限申购金额较小，预期回报合理，是普通投资者及投资经验不足的客户的入门级选择，适合初次投资或急需流动性的投资者。
     * fundPortfolioDesc : 投资于期限短、风险较低的固收类资产。主要为短期债券及同业存单，同时辅以现金等操作流动性高的理财资产。
     * minBidAmt : 32400
     * riskLevel : 低
     * serviceId : ZLIC2018112001
     * serviceNameAbbr : 稳债懒人定制服务01号
     * serviceType : 2
     * serviceTypeName : 懒人
     * yieldPerioDesc : 20天
     * yieldShow : 4.0380%
     */

    private String briefIntroduction;
    private String fundPortfolioDesc;
    /**
     * A free-text String; nothing here maps it to a numeric scale, so comparisons must be textual.
     */
    private String riskLevel;
    private String serviceId;
    private String serviceNameAbbr;
    /**
     * Held as a String even though the sample value is a single digit. Compare it with equals on
     * text, not as a number.
     */
    private String serviceType;
    private String serviceTypeName;
    private String yieldPerioDesc;
    /**
     * Kept as display text, and the sample above ends in a percent sign. Numeric use needs that
     * sign stripped before parsing.
     */
    private String yieldShow;
    /**
     * The only numeric field. Unlike the Strings, which start null, it starts at 0.0. As a double
     * it carries binary rounding, so exact comparisons with computed amounts can miss.
     */
    private double minBidAmt;

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public void setBriefIntroduction(String briefIntroduction) {
        this.briefIntroduction = briefIntroduction;
    }

    public String getFundPortfolioDesc() {
        return fundPortfolioDesc;
    }

    public void setFundPortfolioDesc(String fundPortfolioDesc) {
        this.fundPortfolioDesc = fundPortfolioDesc;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceNameAbbr() {
        return serviceNameAbbr;
    }

    public void setServiceNameAbbr(String serviceNameAbbr) {
        this.serviceNameAbbr = serviceNameAbbr;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public String getYieldPerioDesc() {
        return yieldPerioDesc;
    }

    public void setYieldPerioDesc(String yieldPerioDesc) {
        this.yieldPerioDesc = yieldPerioDesc;
    }

    public String getYieldShow() {
        return yieldShow;
    }

    public void setYieldShow(String yieldShow) {
        this.yieldShow = yieldShow;
    }

    public double getMinBidAmt() {
        return minBidAmt;
    }

    public void setMinBidAmt(double minBidAmt) {
        this.minBidAmt = minBidAmt;
    }
}
