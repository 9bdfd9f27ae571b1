/*
 * Holds one portfolio product with a name, market total, profit and member funds. AccountService
 * builds one per cfp row, containing that row's single holding.
 */
package com.talvenix.mobile.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 旧版的组合产品（3099 cfp 分类的一行）：名称、市值、收益与其中的基金
 */
public class ProductInfo implements Serializable {

    private String name;
    private double total;
    private double profit;
    private ArrayList<Fund> funds = new ArrayList<>();

    /**
     * Name, total and profit are fixed here and have no setters. Only the funds list can change
     * after construction.
     */
    public ProductInfo(String name, double total, double profit) {
        this.name = name;
        this.total = total;
        this.profit = profit;
    }

    public String getName() { return name; }
    public double getTotal() { return total; }
    public double getProfit() { return profit; }
    public ArrayList<Fund> getFunds() { return funds; }
}
