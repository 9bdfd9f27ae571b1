/*
 * Holds cash-fund profit from 1121: the cumulative figure, the total of the listed days, and one
 * DayProfit per day.
 */
package com.talvenix.mobile.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 旧版的现金宝收益（1121）：累计收益、所列各日收益之和与每日收益（日期 yyyyMMdd）
 */
public class ProfitData implements Serializable {

    /**
     * Immutable pair of a date string and that day's profit, both set only in the constructor.
     */
    public static class DayProfit implements Serializable {
        private final String date;
        private final double profit;

        public DayProfit(String date, double profit) {
            this.date = date;
            this.profit = profit;
        }

        public String getDate() { return date; }
        public double getProfit() { return profit; }
    }

    private double profit;
    /**
     * Stored as given. Nothing here sums days into it, so it matches the list only if the filler
     * keeps them in step.
     */
    private double unprofit;
    private ArrayList<DayProfit> days = new ArrayList<>();

    public double getProfit() { return profit; }
    public void setProfit(double profit) { this.profit = profit; }
    public double getUnprofit() { return unprofit; }
    public void setUnprofit(double unprofit) { this.unprofit = unprofit; }
    public ArrayList<DayProfit> getDays() { return days; }
}
