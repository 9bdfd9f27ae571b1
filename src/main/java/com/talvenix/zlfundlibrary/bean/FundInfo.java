/*
 * Describes one fund product: identity, type codes, risk level, category, purchase and redemption
 * limits and a T0 flag, plus market data, return figures, permission flags and fee tables. The
 * fields split on the transient keyword. The seventeen non-transient fields are exactly the ones
 * the long constructor fills, and they are the only ones Java serialization writes. Every
 * transient field, such as net value, the fees and the can-buy flags, comes back as null, 0 or
 * false after deserialization, and so do inherited BaseBean fields, since BaseBean is not
 * Serializable. The accessors only store and return values; none of them converts, checks or
 * derives anything.
 */
package com.talvenix.zlfundlibrary.bean;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONArray;

/**
 * 智利基金的基金产品
 */
public class FundInfo extends BaseBean implements Serializable {

    /**
     * Codes for fundCategory, matching the numbering in that field's comment; setFundCategory
     * takes any int without checking that it is one of them.
     */
    public static final int FUND_CATEGORY_ZL_PAY = 1;//货币基金
    public static final int FUND_CATEGORY_FUND = 2;//首次进入基金
    public static final int FUND_CATEGORY_CFP = 3;//定投基金
    public static final int FUND_CATEGORY_ZL_PDT = 4;//智利宝（优选计划）
    public static final int FUND_CATEGORY_ZXGS = 5;//中小公司（票据宝）

    /**
     * Values for feeType; the field is a free String, so any other value passes through unchanged.
     */
    public static final String FUND_FEE_TYPE_FRONT_END = "A";//前端
    public static final String FUND_FEE_TYPE_BACK_END = "B";//后端

    public static final int FUND_STATUS_BID = 0;
    public static final int FUND_STATUS_SUB = 1;
    /**
     * Pins the serial form so that compatible edits to the class keep stored instances readable.
     */
    private static final long serialVersionUID = -4178250922153533576L;

    // T0 基金
    private boolean isT0FundId;

    /**
     * isT0FundId() and getIsT0FundId() both return this field, and setT0FundId and setIsT0FundId
     * both write it, so either pair can be used.
     */
    public boolean isT0FundId() {
        return isT0FundId;
    }

    public void setT0FundId(boolean t0FundId) {
        isT0FundId = t0FundId;
    }

    /**
     * Leaves every field at its Java default; callers fill it through setters.
     */
    public FundInfo() {
    }

    /**
     * Sets the seventeen fields that serialization keeps. Parameter order differs from declaration
     * order: isT0FundId and maxAmount come first. The four minimum limits are adjacent doubles, so
     * swapped arguments compile silently. Transient fields and BaseBean state stay at their
     * defaults.
     */
    public FundInfo(boolean isT0FundId, double maxAmount, String fundId, String fundName, int fundType,
                    int invstType, int invstStyle, int invstQual, String estabDate, String fundPinyin,
                    double minSubAmount, double minBidAmount, double minMipAmount, double minRedQty,
                    String zlType, int riskLevel, int fundCategory) {
        this.isT0FundId = isT0FundId;
        this.maxAmount = maxAmount;
        this.fundId = fundId;
        this.fundName = fundName;
        this.fundType = fundType;
        this.invstType = invstType;
        this.invstStyle = invstStyle;
        this.invstQual = invstQual;
        this.estabDate = estabDate;
        this.fundPinyin = fundPinyin;
        this.minSubAmount = minSubAmount;
        this.minBidAmount = minBidAmount;
        this.minMipAmount = minMipAmount;
        this.minRedQty = minRedQty;
        this.zlType = zlType;
        this.riskLevel = riskLevel;
        this.fundCategory = fundCategory;
    }

    /**
     * Transient, like every field below that carries the keyword: skipped by serialization, so it
     * is null again after an object is read back.
     */
    private transient String subFee = null;
    private transient String bidFee = null;

    public String getSubFee() {
        return subFee;
    }

    public void setSubFee(String subFee) {
        this.subFee = subFee;
    }

    public String getBidFee() {
        return bidFee;
    }

    public void setBidFee(String bidFee) {
        this.bidFee = bidFee;
    }

    /**
     * These get-prefixed readers duplicate isFavorited, isSubable, isRedable, isMipable and
     * isSellable and return the same transient fields, which are false after deserialization.
     */
    public boolean getFavorited() {
        return favorited;
    }

    public boolean getSubable() {
        return subable;
    }

    public boolean getRedable() {
        return redable;
    }

    public boolean getMipable() {
        return mipable;
    }

    public boolean getSellable() {
        return sellable;
    }

    /**
     * 基金代码
     */
    private String fundId;
    /**
     * 基金名称
     */
    private String fundName;
    /**
     * 基金种类
     */
    private int fundType;
    /**
     * 投资类型
     */
    private int invstType;
    /**
     * 投资风格
     */
    private int invstStyle;
    /**
     * 投资门槛
     */
    private int invstQual;
    /**
     * 成立日期
     */
    private String estabDate;

    /**
     * 基金拼音缩写
     */
    private String fundPinyin;
    /**
     * 最小认购金额
     */
    private double minSubAmount;
    /**
     * 最小申购金额
     */
    private double minBidAmount;
    /**
     * 最小分红方式变更
     */
    private double minMipAmount;
    /**
     * 卖出份额下限
     */
    private double minRedQty;
    /**
     * 最小持有份额
     */
    private transient double minAmount;

    /**
     * 最大金额
     */
    private double maxAmount;
    /**
     * 智利基金类型
     */
    private String zlType;
    /**
     * 风险等级
     */
    private int riskLevel;

    /**
     * 交易费率
     */
    private transient String fee = null;

    /**
     * 基金分类：1：智利货币基金；2：基金；3：智投宝；4:智利宝(优选计划)；5：中小公司（票据宝）
     */
    private int fundCategory;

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

    public int getFundType() {
        return fundType;
    }

    public void setFundType(int fundType) {
        this.fundType = fundType;
    }

    public int getInvstType() {
        return invstType;
    }

    public void setInvstType(int invstType) {
        this.invstType = invstType;
    }

    public int getInvstStyle() {
        return invstStyle;
    }

    public void setInvstStyle(int invstStyle) {
        this.invstStyle = invstStyle;
    }

    public int getInvstQual() {
        return invstQual;
    }

    public void setInvstQual(int invstQual) {
        this.invstQual = invstQual;
    }

    public String getEstabDate() {
        return estabDate;
    }

    /**
     * estabDate is kept as a raw String, unlike valueDate and startIssueDate, which are Date; no
     * parsing happens here.
     */
    public void setEstabDate(String estabDate) {
        this.estabDate = estabDate;
    }

    public String getFundPinyin() {
        return fundPinyin;
    }

    public void setFundPinyin(String fundPinyin) {
        this.fundPinyin = fundPinyin;
    }

    /**
     * minSubAmount, minBidAmount, minMipAmount and minRedQty are independent doubles returned as
     * stored. This class never compares an amount against them or against maxAmount; that is left
     * to callers.
     */
    public double getMinSubAmount() {
        return minSubAmount;
    }

    public void setMinSubAmount(double minSubAmount) {
        this.minSubAmount = minSubAmount;
    }

    public double getMinBidAmount() {
        return minBidAmount;
    }

    public void setMinBidAmount(double minBidAmount) {
        this.minBidAmount = minBidAmount;
    }

    public double getMinMipAmount() {
        return minMipAmount;
    }

    public void setMinMipAmount(double minMipAmount) {
        this.minMipAmount = minMipAmount;
    }

    public double getMinRedQty() {
        return minRedQty;
    }

    public void setMinRedQty(double minRedQty) {
        this.minRedQty = minRedQty;
    }

    public String getZlType() {
        return zlType;
    }

    public void setZlType(String zlType) {
        this.zlType = zlType;
    }

    /**
     * Plain int with no range check. It is persisted, while desc, the risk description, is
     * transient.
     */
    public int getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(int riskLevel) {
        this.riskLevel = riskLevel;
    }

    public int getFundCategory() {
        return fundCategory;
    }

    public void setFundCategory(int fundCategory) {
        this.fundCategory = fundCategory;
    }

    /**
     * 交易日
     */
    private transient Date valueDate;
    /**
     * 单位净值
     */
    private transient double netValue;
    /**
     * 累计净值
     */
    private transient double cumValue;
    /**
     * 日涨跌幅
     */
    private transient double netValueRate;
    /**
     * 是否已经收藏
     */
    private transient boolean favorited;
    /**
     * 是否可认购
     */
    private transient boolean subable;
    /**
     * 是否可申购
     */
    private transient boolean redable;
    /**
     * 是否可分红方式设置
     */
    private transient boolean mipable;
    /**
     * 是否可赎回
     */
    private transient boolean sellable;
    /**
     * 基金日涨跌
     */
    private transient String dayProfit;
    /**
     * 基金周涨跌
     */
    private transient String weekProfit;
    /**
     * 基金月涨跌
     */
    private transient String monthProfit;
    /**
     * 基金季度涨跌
     */
    private transient String seasonProfit;
    /**
     * 基金六月涨跌
     */
    private transient String halfYearProfit;
    /**
     * 基金今年涨跌
     */
    private transient String yearProfit;
    /**
     * 基金三年后涨跌
     */
    private transient String threeYearsProfit;
    /**
     * 基金当前状态
     */
    private transient int fundStatus;
    /**
     * 基金费率类型 : "A"：前端；“B”：后端
     */
    private transient String feeType;
    /**
     * 可认购起始日期
     */
    private transient Date startIssueDate;
    /**
     * 基金七日年化收益率
     */
    private transient double yearRate;

    /**
     * 当天买入份数
     */
    private transient int buyCount;
    /**
     * 控制风险描述
     */
    private transient String desc;

    /**
     * 限额
     */
    private transient double quickApplyMinAmount;


    /*收费方式*/
    private transient JSONArray buyFeeArray;
    /**
     * These, along with buyFeeArray, are fee tables held as org.json arrays exactly as set.
     * Nothing here reads their entries, and because they are transient they are null after
     * deserialization.
     */
    private transient JSONArray mibFeeArray;
    private transient JSONArray t0FeeArray;

    /**
     * Transient, unlike the persisted minimum limits, so it reads 0 after deserialization.
     */
    public double getQuickApplyMinAmount() {
        return quickApplyMinAmount;
    }

    public void setQuickApplyMinAmount(double quickApplyMinAmount) {
        this.quickApplyMinAmount = quickApplyMinAmount;
    }

    /**
     * Unlike the other minimum fields, minAmount is transient and not a constructor parameter, so
     * it resets to 0 after deserialization.
     */
    public double getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    /**
     * zlFee is declared further down. The class holds four fee strings, fee, zlFee, subFee and
     * bidFee, each set separately with no link between them.
     */
    public String getZlFee() {
        return zlFee;
    }

    public void setZlFee(String zlFee) {
        this.zlFee = zlFee;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public boolean isFavorited() {
        return favorited;
    }

    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
    }

    public boolean isSubable() {
        return subable;
    }

    public void setSubable(boolean subable) {
        this.subable = subable;
    }

    public boolean isRedable() {
        return redable;
    }

    public void setRedable(boolean redable) {
        this.redable = redable;
    }

    public boolean isMipable() {
        return mipable;
    }

    public void setMipable(boolean mipable) {
        this.mipable = mipable;
    }

    public boolean isSellable() {
        return sellable;
    }

    public void setSellable(boolean sellable) {
        this.sellable = sellable;
    }

    /**
     * Period returns from dayProfit through threeYearsProfit are stored as text, so formatting and
     * parsing are left to callers; netValueRate, by contrast, is a double.
     */
    public String getDayProfit() {
        return dayProfit;
    }

    public void setDayProfit(String dayProfit) {
        this.dayProfit = dayProfit;
    }

    public String getWeekProfit() {
        return weekProfit;
    }

    public void setWeekProfit(String weekProfit) {
        this.weekProfit = weekProfit;
    }

    public String getMonthProfit() {
        return monthProfit;
    }

    public void setMonthProfit(String monthProfit) {
        this.monthProfit = monthProfit;
    }

    public String getSeasonProfit() {
        return seasonProfit;
    }

    public void setSeasonProfit(String seasonProfit) {
        this.seasonProfit = seasonProfit;
    }

    public String getHalfYearProfit() {
        return halfYearProfit;
    }

    public void setHalfYearProfit(String halfYearProfit) {
        this.halfYearProfit = halfYearProfit;
    }

    public String getYearProfit() {
        return yearProfit;
    }

    public void setYearProfit(String yearProfit) {
        this.yearProfit = yearProfit;
    }

    public String getThreeYearsProfit() {
        return threeYearsProfit;
    }

    public void setThreeYearsProfit(String threeYearsProfit) {
        this.threeYearsProfit = threeYearsProfit;
    }

    public int getFundStatus() {
        return fundStatus;
    }

    public void setFundStatus(int fundStatus) {
        this.fundStatus = fundStatus;
    }

    public String getFeeType() {
        return feeType;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public Date getStartIssueDate() {
        return startIssueDate;
    }

    /**
     * startIssueDate and valueDate are java.util.Date objects stored by reference, so a caller
     * that mutates the Date after setting it also changes this bean.
     */
    public void setStartIssueDate(Date startIssueDate) {
        this.startIssueDate = startIssueDate;
    }

    public double getYearRate() {
        return yearRate;
    }

    public void setYearRate(double yearRate) {
        this.yearRate = yearRate;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the stored array itself, so edits made by the caller show up in this bean.
     */
    public JSONArray getBuyFeeArray() {
        return buyFeeArray;
    }

    public void setBuyFeeArray(JSONArray buyFeeArray) {
        this.buyFeeArray = buyFeeArray;
    }

    public JSONArray getMibFeeArray() {
        return mibFeeArray;
    }

    public void setMibFeeArray(JSONArray mibFeeArray) {
        this.mibFeeArray = mibFeeArray;
    }

    public JSONArray getT0FeeArray() {
        return t0FeeArray;
    }

    public void setT0FeeArray(JSONArray t0FeeArray) {
        this.t0FeeArray = t0FeeArray;
    }

    /**
     * 智利费率
     */
    private transient String zlFee = null;

    public Date getValueDate() {
        return valueDate;
    }

    public void setValueDate(Date valueDate) {
        this.valueDate = valueDate;
    }

    /**
     * netValue and cumValue are plain doubles set from outside; no method here computes one from
     * the other.
     */
    public double getNetValue() {
        return netValue;
    }

    public void setNetValue(double netValue) {
        this.netValue = netValue;
    }

    public double getCumValue() {
        return cumValue;
    }

    public void setCumValue(double cumValue) {
        this.cumValue = cumValue;
    }

    public double getNetValueRate() {
        return netValueRate;
    }

    public void setNetValueRate(double netValueRate) {
        this.netValueRate = netValueRate;
    }

    /**
     * Lists the fund's own fields, transient ones included, but leaves out isT0FundId, maxAmount
     * and everything inherited from BaseBean; the JSONArray fields print through their own
     * toString.
     */
    @Override
    public String toString() {
        return "FundInfo{" + "fundId='" + fundId + '\'' + ", valueDate=" + valueDate + ", netValue=" + netValue
                + ", cumValue=" + cumValue + ", netValueRate=" + netValueRate + ", fundName='" + fundName + '\''
                + ", fundType=" + fundType + ", invstType=" + invstType + ", invstStyle=" + invstStyle + ", invstQual="
                + invstQual + ", estabDate='" + estabDate + '\'' + ", fundPinyin='" + fundPinyin + '\''
                + ", minSubAmount=" + minSubAmount + ", minBidAmount=" + minBidAmount + ", minMipAmount="
                + minMipAmount + ", minRedQty=" + minRedQty + ", minAmount=" + minAmount + ", zlType='" + zlType + '\''
                + ", riskLevel=" + riskLevel + ", subFee='" + subFee + '\'' + ", bidFee='" + bidFee + '\'' + ", zlFee='"
                + zlFee + '\'' + ", fee='" + fee + '\'' + ", fundCategory=" + fundCategory + ", favorited=" + favorited
                + ", subable=" + subable + ", redable=" + redable + ", mipable=" + mipable + ", sellable=" + sellable
                + ", dayProfit='" + dayProfit + '\'' + ", weekProfit='" + weekProfit + '\'' + ", monthProfit='"
                + monthProfit + '\'' + ", seasonProfit='" + seasonProfit + '\'' + ", halfYearProfit='" + halfYearProfit
                + '\'' + ", yearProfit='" + yearProfit + '\'' + ", threeYearsProfit='" + threeYearsProfit + '\''
                + ", fundStatus=" + fundStatus + ", feeType='" + feeType + '\'' + ", startIssueDate=" + startIssueDate
                + ", yearRate=" + yearRate + ", buyCount=" + buyCount + ", desc='" + desc + '\''
                + ", quickApplyMinAmount=" + quickApplyMinAmount + ", buyFeeArray=" + buyFeeArray + ", mibFeeArray="
                + mibFeeArray + ", t0FeeArray=" + t0FeeArray + '}';
    }

    public boolean getIsT0FundId() {
        return isT0FundId;
    }

    public void setIsT0FundId(boolean isT0FundId) {
        this.isT0FundId = isT0FundId;
    }

    /**
     * maxAmount is serialized and set by the long constructor, but its accessors sit here, apart
     * from the other limits.
     */
    public void setMaxAmount(double maxAmount) {
        this.maxAmount = maxAmount;
    }

    public double getMaxAmount() {
        return maxAmount;
    }
}
