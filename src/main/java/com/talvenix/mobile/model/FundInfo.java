/*
 * Holds one fund's record, either from the local fund library or from the fund detail call, with
 * trading minimums, flags and display fields. Two sets of names point at the same fields: setName,
 * getName, setType and getType work on fundName and fundType, and the supports and limit getters
 * read the flags and the minimum purchase amount. The setters and getters do no checks, so callers
 * must enforce any range themselves.
 */
package com.talvenix.mobile.model;

import java.io.Serializable;

/**
 * 旧版的基金信息：本地基金库（dao.FundDao）与基金详情（FundDetailRequest，1061）的值。
 * 基金类型即基金库的类别：1 现金宝，2 基金，3 理财，4 组合产品，5 资管
 */
public class FundInfo implements Serializable {

    private String fundCode;
    private String fundName;
    private int fundType;
    private int riskLevel;
    private double minSubscribeAmount;
    private double minPurchaseAmount;
    private double minMipAmount;
    private double minRedQty;
    /**
     * Starts empty, and setProductTags turns null into empty, so getProductTags returns null only
     * if the field is never touched through the setter. That cannot happen, because the
     * initializer runs first.
     */
    private String productTags = "";
    private String discount;
    private String chargeType;
    /**
     * canBuy, canPlan and tradable all start true, so a record whose source never sets them counts
     * as buyable, plannable and tradable.
     */
    private boolean canBuy = true;
    private boolean canPlan = true;
    private boolean tradable = true;
    private boolean favorite;
    private double netValue;
    private String purchaseDate;

    public String getFundCode() { return fundCode; }
    public void setFundCode(String fundCode) { this.fundCode = fundCode; }
    public String getFundName() { return fundName; }
    public void setFundName(String fundName) { this.fundName = fundName; }
    public int getFundType() { return fundType; }
    public void setFundType(int fundType) { this.fundType = fundType; }
    public int getRiskLevel() { return riskLevel; }
    public void setRiskLevel(int riskLevel) { this.riskLevel = riskLevel; }
    public double getMinSubscribeAmount() { return minSubscribeAmount; }
    public void setMinSubscribeAmount(double v) { this.minSubscribeAmount = v; }
    public double getMinPurchaseAmount() { return minPurchaseAmount; }
    public void setMinPurchaseAmount(double v) { this.minPurchaseAmount = v; }
    public double getMinMipAmount() { return minMipAmount; }
    public void setMinMipAmount(double v) { this.minMipAmount = v; }
    public double getMinRedQty() { return minRedQty; }
    public void setMinRedQty(double v) { this.minRedQty = v; }
    public String getProductTags() { return productTags; }
    public void setProductTags(String productTags) { this.productTags = productTags == null ? "" : productTags; }
    public String getDiscount() { return discount; }
    public void setDiscount(String discount) { this.discount = discount; }
    public String getChargeType() { return chargeType; }
    public void setChargeType(String chargeType) { this.chargeType = chargeType; }
    /**
     * Named canBuy rather than isCanBuy. supportsSub below returns the same flag, so setCanBuy
     * changes both.
     */
    public boolean canBuy() { return canBuy; }
    public void setCanBuy(boolean canBuy) { this.canBuy = canBuy; }
    public boolean canPlan() { return canPlan; }
    public void setCanPlan(boolean canPlan) { this.canPlan = canPlan; }

    // 旧写法的同义名
    public String getCode() { return fundCode; }
    public String getName() { return fundName; }
    /**
     * These write the same fields as setFundName and setFundType, so the two spellings can never
     * disagree.
     */
    public void setName(String name) { this.fundName = name; }
    public int getType() { return fundType; }
    public void setType(int type) { this.fundType = type; }
    public boolean supportsSub() { return canBuy; }
    /**
     * Reads the same flag as canPlan. There is no separate field for plan support.
     */
    public boolean supportsMip() { return canPlan; }
    /**
     * getAmountLimit and getMinAmount both return minPurchaseAmount. The subscribe, plan and
     * redeem minimums have no alias.
     */
    public double getAmountLimit() { return minPurchaseAmount; }
    public double getMinAmount() { return minPurchaseAmount; }

    public boolean isTradable() { return tradable; }
    public void setTradable(boolean tradable) { this.tradable = tradable; }
    public boolean isFavorite() { return favorite; }
    public void setFavorite(boolean favorite) { this.favorite = favorite; }
    public double getNetValue() { return netValue; }
    public void setNetValue(double netValue) { this.netValue = netValue; }
    /** 发行（开始认购）时间，yyyyMMddHHmmss */
    public String getPurchaseDate() { return purchaseDate; }
    public void setPurchaseDate(String purchaseDate) { this.purchaseDate = purchaseDate; }
}
