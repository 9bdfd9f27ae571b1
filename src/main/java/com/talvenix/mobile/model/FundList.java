/*
 * Holds the cash-fund account from 1119: balance, available amount, cumulative and latest profit,
 * and the list of cash funds. Only the list lacks a setter.
 */
package com.talvenix.mobile.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 旧版的现金宝账户（1119）：总额、可用金额、累计与最新收益，以及各只现金宝（Fund）
 */
public class FundList implements Serializable {

    private double balance;
    private double availableAmount;
    private double profit;
    private double todayProfit;
    /**
     * Starts as an empty list, and getFunds returns the list itself, so callers fill it with add
     * and it is never null.
     */
    private ArrayList<Fund> funds = new ArrayList<>();

    public double getBalance() { return balance; }
    public void setBalance(double balance) { this.balance = balance; }
    public double getAvailableAmount() { return availableAmount; }
    public void setAvailableAmount(double availableAmount) { this.availableAmount = availableAmount; }
    public double getProfit() { return profit; }
    public void setProfit(double profit) { this.profit = profit; }
    public double getTodayProfit() { return todayProfit; }
    public void setTodayProfit(double todayProfit) { this.todayProfit = todayProfit; }
    public ArrayList<Fund> getFunds() { return funds; }
}
