/*
 * Models one asset account as a category string, stored totals and profits, and child lists:
 * nested AccountInfo details, MyFundInfo holdings, ZlPdtInfo products, a ZlPdtInfo pzb list and
 * MyFundInfo mct funds. The constructor creates every list empty, so the add methods can append
 * straight away. Each getter hands back the live list rather than a copy, so a caller that
 * modifies it changes this object. Only AccountInfo is Serializable; BaseBean and BeanObject are
 * not, so on deserialization their fields are not restored and come back as defaults from
 * BaseBean's no-arg constructor.
 */
package com.talvenix.zlfundlibrary.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 账户信息
 */
public class AccountInfo extends BaseBean implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after compatible edits to the class,
     * instead of depending on a computed identifier.
     */
    private static final long serialVersionUID = -4267166925670419129L;

    /**
     * setCategory accepts any string; nothing in this class checks it against these values.
     */
    public static String ACCOUNT_CATEGORY_FUND="fund";//存量基金
    public static String ACCOUNT_CATEGORY_ZXGS="zxgs";//中小公司
    public static String ACCOUNT_CATEGORY_PZB="pzb";//票据宝
    public static String ACCOUNT_CATEGORY_ZLPDT="zlpdt";//智利宝（优选计划）
    public static String ACCOUNT_CATEGORY_ZLPAY="zlpay";//电子账户（账户余额）
    public static String ACCOUNT_CATEGORY_CFP="cfp";//定投（智投宝）
    public static String ACCOUNT_CATEGORY_MCT="mct";//货币现金

    private String category;

    /**
     * Separate from the private total declared in BaseBean. It is only stored here, and nothing in
     * this class computes it from mTotalAvailable.
     */
    private double total = 0;//当前总资产 = 可用金额+可用份额*净值

    private double profit = 0;//当日收益

    private int mIsShow;//0:不显示； 1:显示

    /**
     * 可以用份额*净值得到
     */
    private double mTotalAvailable;

    private ArrayList<AccountInfo> accountDetails = null;
    //(mTotalAvailable,mTotalExpprofit)相当于ZlPdtInfo总额(TotalAvailableField,TotalExpprofitField)
    private double mTotalExpprofit;//预期总收益
    private double dayprofit;


    private ArrayList<MyFundInfo> myFundList = null;
    private ArrayList<ZlPdtInfo> zlPdtList = null;

    private ArrayList<ZlPdtInfo> pzbList = null;
    private ArrayList<MyFundInfo> mctFundList = null;

    public AccountInfo() {
        accountDetails = new ArrayList<>();
        myFundList = new ArrayList<>();
        zlPdtList = new ArrayList<>();
        pzbList = new ArrayList<>();
        mctFundList = new ArrayList<>();
    }

    /**
     * Stores the given reference in place of the list the constructor made, so later
     * addAccountDetail calls append to the caller's list.
     */
    public void setAccountDetails(ArrayList<AccountInfo> accountDetails) {
        this.accountDetails = accountDetails;
    }

    public double getDayprofit() {
        return dayprofit;
    }

    public void setDayprofit(double dayprofit) {
        this.dayprofit = dayprofit;
    }

    public void setIsShow(int isShow) {
        mIsShow = isShow;
    }

    public int getIsShow() {
        return mIsShow;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getProfit() {
        return profit;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void addAccountDetail(AccountInfo accountInfo) {
        accountDetails.add(accountInfo);
    }

    public ArrayList<AccountInfo> getAccountDetails() {
        return accountDetails;
    }

    public void addMyFund(MyFundInfo myFundInfo) {
        myFundList.add(myFundInfo);
    }

    public ArrayList<MyFundInfo> getMyFunds() {
        return myFundList;
    }

    public void addZlPdt(ZlPdtInfo zlPdtInfo) {
        zlPdtList.add(zlPdtInfo);
    }

    public ArrayList<ZlPdtInfo> getZlPdts() {
        return zlPdtList;
    }

    public ArrayList<ZlPdtInfo> getPzbList() {
        return pzbList;
    }

    public void addPzbList(ZlPdtInfo zlPdtInfo) {
        pzbList.add(zlPdtInfo);
    }

    public void addMctFund(MyFundInfo myFundInfo) {
        mctFundList.add(myFundInfo);
    }

    public ArrayList<MyFundInfo> getMctFunds() {
        return mctFundList;
    }

    public void setTotalAvailable(double totalAvailable) {
        mTotalAvailable = totalAvailable;
    }

    /**
     * @return 当前/可用金额
     */
    public double getTotalAvailable() {
        return mTotalAvailable;
    }

    public void setTotalExpprofit(double totalExpprofit) {
        mTotalExpprofit = totalExpprofit;
    }

    public double getTotalExpprofit() {
        return mTotalExpprofit;
    }
}
