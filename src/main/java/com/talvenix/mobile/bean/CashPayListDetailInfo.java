/*
 * Holds incomeamt and profit totals alongside a list of DatalistBean entries, each pairing a
 * valuedt string with a dayIncome value. Nothing sums the list into the totals.
 */
package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.BaseBean;

import java.util.ArrayList;

public class CashPayListDetailInfo extends BaseBean {
    private double incomeamt;
    private double profit;
    /**
     * Declared as ArrayList rather than List, so setDatalist accepts only ArrayList instances. It
     * is null until set.
     */
    private ArrayList<DatalistBean> datalist;

    public double getIncomeamt() {
        return incomeamt;
    }

    public void setIncomeamt(double incomeamt) {
        this.incomeamt = incomeamt;
    }

    public double getProfit() {
        return profit;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public ArrayList<DatalistBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(ArrayList<DatalistBean> datalist) {
        this.datalist = datalist;
    }

    /**
     * Not declared Serializable, unlike the per-fund entries in CashPayInfo.
     */
    public static class DatalistBean {
        private String valuedt;
        private double dayIncome;

        public String getValuedt() {
            return valuedt;
        }

        public void setValuedt(String valuedt) {
            this.valuedt = valuedt;
        }

        public double getDayIncome() {
            return dayIncome;
        }

        public void setDayIncome(double dayIncome) {
            this.dayIncome = dayIncome;
        }
    }
}
