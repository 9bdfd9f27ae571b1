/*
 * Holds a fund's performance series as a list of daily points, each with fundYieldRate,
 * standardProductYieldRate and an optional buy or redeem marker. The class extends BaseBean from
 * the shared library and exposes getters only.
 */
package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.BaseBean;

import java.util.List;

/**
 * 单只基金业绩表现（2401）。收益率为小数形式，显示时乘以100。
 */
public class PerformanceBean extends BaseBean {

    private List<DatalistBean> datalist;

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public static class DatalistBean {
        /**
         * yyyyMMdd
         */
        private String tradeDate;
        /**
         * A fraction, e.g. 0.0523 displays as 5.23 after multiplying by 100.
         */
        private double fundYieldRate;
        private double standardProductYieldRate;
        /**
         * 当日有买入或卖出时的标记，折线图上画点用
         */
        private String buyOrRedeem;

        public String getTradeDate() {
            return tradeDate;
        }

        public double getFundYieldRate() {
            return fundYieldRate;
        }

        public double getStandardProductYieldRate() {
            return standardProductYieldRate;
        }

        public String getBuyOrRedeem() {
            return buyOrRedeem;
        }
    }
}
