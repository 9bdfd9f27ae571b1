/*
 * Response holder extending BaseBean with the total profit, the highest and lowest profit, and a
 * list of per-day entries. Only showLastTip can be set from code, which lets a list add a tip row
 * using the same entry type.
 */
package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.BaseBean;

import java.util.List;

/**
 * 每日收益明细（1195 单只基金 / 1193 全部）。
 */
public class DailyIncomeBean extends BaseBean {

    private double profitTotal;
    private double maxProfit;
    private double minProfit;
    private List<DatalistBean> datalist;

    public double getProfitTotal() {
        return profitTotal;
    }

    public double getMaxProfit() {
        return maxProfit;
    }

    public double getMinProfit() {
        return minProfit;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    /**
     * Each entry is one day. A tip entry carries no server data, so its numeric fields stay 0 and
     * navdt stays null unless they are set.
     */
    public static class DatalistBean {
        /**
         * 净值日期 yyyyMMdd
         */
        private String navdt;
        /**
         * The net value for navdt, kept as a double.
         */
        private double nav;
        /**
         * 持仓收益
         */
        private double profit;
        /**
         * 当日收益
         */
        private double dayprofit;
        /**
         * 持有份额
         */
        private double balance;
        /**
         * 净值涨跌幅，小数形式
         */
        private double chngpct;
        /**
         * 列表末尾的提示行，不是服务端数据
         */
        private boolean showLastTip;

        public String getNavdt() {
            return navdt;
        }

        public double getNav() {
            return nav;
        }

        public double getProfit() {
            return profit;
        }

        public double getDayprofit() {
            return dayprofit;
        }

        public double getBalance() {
            return balance;
        }

        public double getChngpct() {
            return chngpct;
        }

        /**
         * True marks the tip row, whose numbers are only defaults.
         */
        public boolean isShowLastTip() {
            return showLastTip;
        }

        public void setShowLastTip(boolean showLastTip) {
            this.showLastTip = showLastTip;
        }
    }
}
