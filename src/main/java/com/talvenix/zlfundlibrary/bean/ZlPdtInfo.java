/*
 * Mutable serializable product-level holding that groups MyFundInfo entries under one product id,
 * name and trade account. It also carries its own holds, available and profit totals and action
 * flags. Funds are appended with addMyFund and read back through getMyFunds. The totals and flags
 * are set separately and are never computed from the list.
 */
package com.talvenix.zlfundlibrary.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ZlPdtInfo extends BaseBean implements Serializable
{
    private String pdtId;
    private String pdtNm;
    private String tradeacco;
    private double holds;
    private double avaliable;
    private double profit;
    private boolean subable ;
    private boolean redable ;
    private boolean mipable ;
    private boolean sellable ;
    private String payname;
    /**
     * Replaced with an empty list in the constructor, so after normal construction addMyFund and
     * getMyFunds do not meet null.
     */
    private ArrayList<MyFundInfo> myFundList = null;


    public double getAvaliable() {
        return avaliable;
    }
    public void setAvaliable(double avaliable) {
        this.avaliable = avaliable;
    }

    public boolean isMipable() {
        return mipable;
    }
    public void setMipable(boolean mipable) {
        this.mipable = mipable;
    }

    public String getPayname() {
        return payname;
    }
    public void setPayname(String payname) {
        this.payname = payname;
    }

    public ZlPdtInfo() {
        super();
        myFundList = new ArrayList<MyFundInfo>();
    }
    public String getPdtNm() {
        return pdtNm;
    }
    public void setPdtNm(String pdtNm) {
        this.pdtNm = pdtNm;
    }
    public String getPdtId() {
        return pdtId;
    }
    public void setPdtId(String pdtId) {
        this.pdtId = pdtId;
    }
    public double getHolds() {
        return holds;
    }
    public void setHolds(double holds) {
        this.holds = holds;
    }
    public double getProfit() {
        return profit;
    }
    public void setProfit(double profit) {
        this.profit = profit;
    }

    /**
     * Appends without checks; ArrayList accepts null and duplicate entries and keeps insertion
     * order.
     */
    public void addMyFund(MyFundInfo pg) {
        myFundList.add(pg);
    }

    /**
     * Returns the internal list itself, so callers that add or remove entries change this object.
     */
    public ArrayList<MyFundInfo> getMyFunds() {
        return myFundList;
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
    public boolean isSellable() {
        return sellable;
    }
    public void setSellable(boolean sellable) {
        this.sellable = sellable;
    }

    public String getTradeacco() {
        return tradeacco;
    }
    public void setTradeacco(String tradeacco) {
        this.tradeacco = tradeacco;
    }
}
