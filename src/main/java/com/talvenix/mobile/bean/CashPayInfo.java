/*
 * Models an account summary in the top-level fields and a per-fund breakdown in datalist. Nothing
 * computes the top-level numbers from the list, so the two can disagree when they are filled
 * separately.
 */
package com.talvenix.mobile.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Cash account summary plus one DatalistBean per fund; serializing it needs DatalistBean to be
 * Serializable, which it is declared to be.
 */
public class CashPayInfo implements Serializable {
    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape. Renaming or
     * retyping any field here, including the spellings banlace and avaliable, makes previously
     * serialized instances fail to read back.
     */
    private double banlace;
    private double profit;
    private double avaliable;
    private String incomeDate;
    private double todayProfit;
    private String multiple;
    /**
     * Null until setDatalist is called, so callers that iterate it must check for null. The getter
     * returns the stored list itself, so changes made through it show up in this object.
     */
    private List<DatalistBean> datalist;

    public double getBanlace() {
        return banlace;
    }

    public void setBanlace(double banlace) {
        this.banlace = banlace;
    }

    public double getProfit() {
        return profit;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public double getAvaliable() {
        return avaliable;
    }

    public void setAvaliable(double avaliable) {
        this.avaliable = avaliable;
    }

    public String getIncomeDate() {
        return incomeDate;
    }

    public void setIncomeDate(String incomeDate) {
        this.incomeDate = incomeDate;
    }

    public double getTodayProfit() {
        return todayProfit;
    }

    public void setTodayProfit(int todayProfit) {
        this.todayProfit = todayProfit;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<DatalistBean> datalist) {
        this.datalist = datalist;
    }

    /**
     * A per-fund entry keyed by fundid. Because it is static, each entry carries no hidden
     * reference to an outer CashPayInfo when it is written.
     */
    public static class DatalistBean implements Serializable {
        private String fundid;
        private double profit;
        private double todayProfit;
        private double avaliable;
        private double balance;
        /**
         * netdate is kept as a string, so no date parsing or validation happens here. netvalue and
         * cumvalue are stored beside it exactly as given.
         */
        private String netdate;
        private double netvalue;
        private double cumvalue;

        public double getAvaliable() {
            return avaliable;
        }

        public void setAvaliable(double avaliable) {
            this.avaliable = avaliable;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public double getCumvalue() {
            return cumvalue;
        }

        public void setCumvalue(double cumvalue) {
            this.cumvalue = cumvalue;
        }


        public String getFundid() {
            return fundid;
        }

        public void setFundid(String fundid) {
            this.fundid = fundid;
        }

        public String getNetdate() {
            return netdate;
        }

        public void setNetdate(String netdate) {
            this.netdate = netdate;
        }

        public double getNetvalue() {
            return netvalue;
        }

        public void setNetvalue(double netvalue) {
            this.netvalue = netvalue;
        }

        public double getProfit() {
            return profit;
        }

        public void setProfit(double profit) {
            this.profit = profit;
        }

        public double getTodayProfit() {
            return todayProfit;
        }

        public void setTodayProfit(int todayProfit) {
            this.todayProfit = todayProfit;
        }
    }
}
