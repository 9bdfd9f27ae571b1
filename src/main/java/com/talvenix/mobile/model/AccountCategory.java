/*
 * Serializable node in a tree of account totals. Each instance holds a code, total, profit and day
 * profit, plus child categories and holdings in lists that start empty and have no setters, so
 * callers fill them through the getters.
 */
package com.talvenix.mobile.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 旧版的账户分类（3099 的一个分类：代码、总额、收益与持仓）；总览为根，各分类为其子项
 */
public class AccountCategory implements Serializable {

    public static final String ZL_PAY = "zlpay";
    /**
     * The default is the same code as ZL_PAY.
     */
    public static final String DEFAULT_CATEGORY = ZL_PAY;
    public static final String ZL_PDTS = "cfp";
    public static final String PZBS = "xzg";
    public static final String ZYB = "zxgs";
    public static final String MCT = "mct";

    private String code;
    private double total;
    private double profit;
    private double dayProfit;
    private ArrayList<AccountCategory> children = new ArrayList<>();
    /**
     * Raw list, so holdings are stored without a declared element type.
     */
    private ArrayList funds = new ArrayList();

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    /**
     * Returns the code; type and code are the same value.
     */
    public String getType() { return code; }
    public double getTotal() { return total; }
    public void setTotal(double total) { this.total = total; }
    public double getProfit() { return profit; }
    public void setProfit(double profit) { this.profit = profit; }
    public double getDayProfit() { return dayProfit; }
    public void setDayProfit(double dayProfit) { this.dayProfit = dayProfit; }
    public ArrayList<AccountCategory> getChildren() { return children; }
    public ArrayList getFunds() { return funds; }
}
