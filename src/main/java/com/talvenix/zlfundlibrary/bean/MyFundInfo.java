/*
 * Mutable serializable snapshot of one fund holding. It covers quantities, cost and profit
 * figures, net value data, action flags such as subable, redable, mipable and sellable, partner
 * fields, contract links and dates. All data moves through paired setters and getters with no
 * validation or computation. Values such as profit or total are therefore not derived here from
 * qty, cost or netValue, and must be set consistently by whoever fills the object. The constructor
 * only delegates to BaseBean.
 */
package com.talvenix.zlfundlibrary.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * No explicit serialVersionUID is declared, so the runtime derives one from the class structure.
 * Adding, removing or retyping members changes it and stops earlier serialized instances from
 * deserializing.
 */
public class MyFundInfo extends BaseBean implements Serializable
{

    /**
     * The field shares its name with the isFavorate() method; Java allows this because fields and
     * methods live in separate namespaces.
     */
    private boolean isFavorate;


    private String contracturl;
    private String fundId;
    private String fundName;
    private String tradeAcco;
    /**
     * Primitive numeric fields default to 0.0 and are never null, so a value that was never set
     * cannot be told apart from a real zero.
     */
    private double qty;
    private double availQty;
    private double cost;
    private double profit;
    private double profitRate;
    private double unprofit;

    /**
     * The field avail is declared just below this accessor, and dailyIncome likewise follows its
     * accessors; declaration order does not affect access from methods.
     */
    public double getAvail() {
        return avail;
    }

    public void setAvail(double avail) {
        this.avail = avail;
    }

    private double avail;
    private int dividend;
    private String payName;
    private double netValue;
    private double netValueRate;
    /**
     * Kept as plain text; no date format is imposed or checked here.
     */
    private String netValueDate;
    private double total;
    private double todayProfit;
    private String zlType;


    private String partnerno;
    private String mctName;
    private double quickApplyMinAmount;



    private boolean canRedeemToXjb;
    /**
     * These flags default to false, so an object that was never filled reports every action as
     * unavailable.
     */
    private boolean subable ;
    private boolean redable ;
    private boolean mipable ;
    private boolean sellable ;
    private double expProfit;
    private double compensate;
    /**
     * Getter and setter share this Date reference without copying, so changes made through either
     * side show up in this object.
     */
    private Date endDate;
    private double incomAmount;

    /**
     * Read and written through isPf and setPf, whose names differ from the field's.
     */
    private boolean isPf;

    private double mPerformanceBenchmark;

    private String mExpiryDate;

    private String mFundType;
    private String mSignedContract;
    private String mRiskContractUrl;

    /**
     * Stored as a primitive while its getter and setter use Boolean; the same mix applies to
     * mSevenDayAnniversary with Double.
     */
    private boolean mCanChangeDividend;
    private long mInnerCode;
    private double mSevenDayAnniversary;
    private String mFundInnerType;


    public boolean isCanRedeemToXjb() {
        return canRedeemToXjb;
    }

    public void setCanRedeemToXjb(boolean canRedeemToXjb) {
        this.canRedeemToXjb = canRedeemToXjb;
    }

    public double getDailyIncome() {
        return dailyIncome;
    }

    public void setDailyIncome(double dailyIncome) {
        this.dailyIncome = dailyIncome;
    }

    private double dailyIncome;


    /**
     * mFundType is accessed through getFundType and setFundType without the m prefix, unlike
     * getmRiskContractUrl and its neighbours, which keep the m in their names.
     */
    public void setFundType(String mFundType) {
        this.mFundType = mFundType;
    }

    public String getFundType() {
        return mFundType;
    }

    public boolean isFavorate() {
        return isFavorate;
    }

    public void setFavorate(boolean favorate) {
        isFavorate = favorate;
    }

    public String getContracturl() {
        return contracturl;
    }

    public void setContracturl(String contracturl) {
        this.contracturl = contracturl;
    }




    /**
     * Delegates to BaseBean's no-argument constructor; every field declared here keeps its default
     * of null, false or zero.
     */
    public MyFundInfo() {
        super();
    }

    public String getTradeAcco() {
        return tradeAcco;
    }
    public void setTradeAcco(String tradeAcco) {
        this.tradeAcco = tradeAcco;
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
    public double getQty() {
        return qty;
    }
    public void setQty(double qty) {
        this.qty = qty;
    }
    public double getAvailQty() {
        return availQty;
    }
    public void setAvailQty(double availQty) {
        this.availQty = availQty;
    }
    /**
     * An int here, not a code string; any integer is accepted.
     */
    public int getDividend() {
        return dividend;
    }
    public void setDividend(int dividend) {
        this.dividend = dividend;
    }
    public double getIncomAmount() {
        return incomAmount;
    }
    public void setIncomAmount(double incomAmount) {
        this.incomAmount = incomAmount;
    }
    public double getCost() {
        return cost;
    }
    public void setCost(double cost) {
        this.cost = cost;
    }
    public double getProfit() {
        return profit;
    }
    public void setProfit(double profit) {
        this.profit = profit;
    }
    public double getProfitRate() {
        return profitRate;
    }
    public void setProfitRate(double profitRate) {
        this.profitRate = profitRate;
    }
    public double getUnprofit() {
        return unprofit;
    }
    public void setUnprofit(double unprofit) {
        this.unprofit = unprofit;
    }
    public String getPayName() {
        return payName;
    }
    public void setPayName(String payName) {
        this.payName = payName;
    }
    public double getNetValue() {
        return netValue;
    }
    public void setNetValue(double netValue) {
        this.netValue = netValue;
    }
    public double getNetValueRate() {
        return netValueRate;
    }
    public void setNetValueRate(double netValueRate) {
        this.netValueRate = netValueRate;
    }
    public String getNetValueDate() {
        return netValueDate;
    }
    public void setNetValueDate(String netValueDate) {
        this.netValueDate = netValueDate;
    }
    public double getTotal() {
        return total;
    }
    public void setTotal(double total) {
        this.total = total;
    }
    public double getTodayProfit() {
        return todayProfit;
    }
    public void setTodayProfit(double todayProfit) {
        this.todayProfit = todayProfit;
    }

    public String getZlType() {
        return zlType;
    }
    public void setZlType(String zlType) {
        this.zlType = zlType;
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
    public double getExpProfit() {
        return expProfit;
    }
    public void setExpProfit(double expProfit) {
        this.expProfit = expProfit;
    }
    public double getCompensate() {
        return compensate;
    }
    public void setCompensate(double compensate) {
        this.compensate = compensate;
    }
    public Date getEndDate() {
        return endDate;
    }
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
    public boolean isSellable() {
        return sellable;
    }
    public void setSellable(boolean sellable) {
        this.sellable = sellable;
    }
    public String getPartnerno() {
        return partnerno;
    }
    public void setPartnerno(String partnerno) {
        this.partnerno = partnerno;
    }
    public String getMctName() {
        return mctName;
    }
    public void setMctName(String mctName) {
        this.mctName = mctName;
    }
    public double getQuickApplyMinAmount() {
        return quickApplyMinAmount;
    }
    public void setQuickApplyMinAmount(double quickApplyMinAmount) {
        this.quickApplyMinAmount = quickApplyMinAmount;
    }

    public boolean isPf() {
        return isPf;
    }

    public void setPf(boolean pf) {
        isPf = pf;
    }

    public void setPerformanceBenchmark(double performanceBenchmark) {
        mPerformanceBenchmark = performanceBenchmark;
    }

    public double getPerformanceBenchmark() {
        return mPerformanceBenchmark;
    }

    public void setExpiryDate(String expiryDate) {
        mExpiryDate = expiryDate;
    }

    public String getExpiryDate() {
        return mExpiryDate;
    }

    public void setSignedContract(String mSignedContract) {
        this.mSignedContract = mSignedContract;
    }

    public String getSignedContract() {
        return mSignedContract;
    }

    public String getmRiskContractUrl() {
        return mRiskContractUrl;
    }

    public void setmRiskContractUrl(String mRiskContractUrl) {
        this.mRiskContractUrl = mRiskContractUrl;
    }

    /**
     * Autoboxes the primitive field, so this never returns null.
     */
    public Boolean getmCanChangeDividend() {
        return mCanChangeDividend;
    }

    /**
     * Unboxes the argument: passing null throws NullPointerException and leaves the field
     * unchanged.
     */
    public void setmCanChangeDividend(Boolean mCanChangeDividend) {
        this.mCanChangeDividend = mCanChangeDividend;
    }

    /**
     * A long, so values beyond the int range fit.
     */
    public long getmInnerCode() {
        return mInnerCode;
    }

    public void setmInnerCode(long mInnerCode) {
        this.mInnerCode = mInnerCode;
    }

    /**
     * Autoboxes the primitive double, so this never returns null.
     */
    public Double getmSevenDayAnniversary() {
        return mSevenDayAnniversary;
    }

    /**
     * Unboxes the argument: passing null throws NullPointerException before anything is stored.
     */
    public void setmSevenDayAnniversary(Double mSevenDayAnniversary) {
        this.mSevenDayAnniversary = mSevenDayAnniversary;
    }

    public String getmFundInnerType() {
        return mFundInnerType;
    }

    public void setmFundInnerType(String mFundInnerType) {
        this.mFundInnerType = mFundInnerType;
    }
}
