/*
 * One page of a preferred-fund list: count, page, page_size and a list of ResultBean entries. Each
 * ResultBean holds one fund's figures as plain fields with getters and setters. getRightDataList
 * turns eleven of those figures into strings in a fixed column order.
 */
package com.talvenix.mobile.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 优选基金
 */

public class BestFundBean {

    /**
     * count : 100
     * page : 1
     * page_size : 100
     * result : [{"can_buy":true,"code":"000125","name_abbr":"国方柳烟1号","tradedate":20170627,"thisyear_income":0.1383,"unit_net":1.665,"sixmonth_income":0.014,"threemonth_income":0.0225,"found_income":0.665,"onemonth_income":0.0014,"day_income":-0.0019,"oneyear_income":0.0425,"can_fixed":true,"oneweek_income":0.0031}]
     */
    private int count;
    /**
     * page and page_size echo the paging values of the response, as in the sample above.
     */
    private int page;
    private int page_size;
    /**
     * Null if the response carried no result array, since nothing here initializes it.
     */
    private List<ResultBean> result;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One fund's row. The numeric figures are doubles, so any field absent from the response reads
     * as 0.0, and getRightDataList then shows it as "0.0".
     */
    public static class ResultBean {
        /**
         * can_buy : true
         * code : 000125
         * name_abbr : 国方柳烟1号
         * tradedate : 20170627
         * thisyear_income : 0.1383
         * unit_net : 1.665
         * sixmonth_income : 0.014
         * threemonth_income : 0.0225
         * found_income : 0.665
         * onemonth_income : 0.0014
         * day_income : -0.0019
         * oneyear_income : 0.0425
         * can_fixed : true
         * oneweek_income : 0.0031
         */

        private boolean can_buy;
        private String code;
        private String name_abbr;
        /**
         * tradedate is stored as a double. Java prints doubles of 10^7 or more in scientific
         * notation, so String.valueOf on an eight-digit value such as 12345678 gives
         * "1.2345678E7". It is not part of getRightDataList.
         */
        private double tradedate;
        private double thisyear_income;
        private double unit_net;
        private double sixmonth_income;
        private double threemonth_income;
        private double found_income;
        private double onemonth_income;
        private double day_income;
        private double oneyear_income;
        private boolean can_fixed;
        private double oneweek_income;
        /**
         * This field is rebuilt on every getRightDataList call, so anything stored through
         * setRightDataList lasts only until the next get.
         */
        private List<String> rightDataList;
        private String type;
        /**
         * Not in the sample response. The boolean accessors are isFavorited and setFavorited.
         */
        private boolean isFavorited;
        /**
         * twoyear, threeyear and fiveyear incomes fill columns 7 to 9 of getRightDataList.
         */
        private double twoyear_income, threeyear_income, fiveyear_income;
        /**
         * The X-day annualized yields, like oneyear_income, are not in getRightDataList.
         */
        private double year_yield_by7d, year_yield_by14d, year_yield_by28d, year_yield_by35d;//X日年化收益

        /**
         * The getter comes before its field's declaration, which Java allows within a class.
         */
        public double getTenthou_unit_incm() {
            return tenthou_unit_incm;
        }

        public void setTenthou_unit_incm(double tenthou_unit_incm) {
            this.tenthou_unit_incm = tenthou_unit_incm;
        }

        private double tenthou_unit_incm;//每日万份净收益

        public double getYear_yield_by7d() {
            return year_yield_by7d;
        }

        public void setYear_yield_by7d(double year_yield_by7d) {
            this.year_yield_by7d = year_yield_by7d;
        }

        public double getYear_yield_by14d() {
            return year_yield_by14d;
        }

        public void setYear_yield_by14d(double year_yield_by14d) {
            this.year_yield_by14d = year_yield_by14d;
        }

        public double getYear_yield_by28d() {
            return year_yield_by28d;
        }

        public void setYear_yield_by28d(double year_yield_by28d) {
            this.year_yield_by28d = year_yield_by28d;
        }

        public double getYear_yield_by35d() {
            return year_yield_by35d;
        }

        public void setYear_yield_by35d(double year_yield_by35d) {
            this.year_yield_by35d = year_yield_by35d;
        }

        /**
         * None of these four figures is included in getRightDataList. They are reachable only
         * through their own getters.
         */
        private double oneyear_mip_income, threeyear_mip_income, twoyear_mip_income, fiveyear_mip_income;

        public double getOneyear_mip_income() {
            return oneyear_mip_income;
        }

        public void setOneyear_mip_income(double oneyear_mip_income) {
            this.oneyear_mip_income = oneyear_mip_income;
        }

        public double getThreeyear_mip_income() {
            return threeyear_mip_income;
        }

        public void setThreeyear_mip_income(double threeyear_mip_income) {
            this.threeyear_mip_income = threeyear_mip_income;
        }

        public double getTwoyear_mip_income() {
            return twoyear_mip_income;
        }

        public void setTwoyear_mip_income(double twoyear_mip_income) {
            this.twoyear_mip_income = twoyear_mip_income;
        }

        public double getFiveyear_mip_income() {
            return fiveyear_mip_income;
        }

        public void setFiveyear_mip_income(double fiveyear_mip_income) {
            this.fiveyear_mip_income = fiveyear_mip_income;
        }

        public boolean isFavorited() {
            return isFavorited;
        }

        public void setFavorited(boolean favorited) {
            isFavorited = favorited;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Builds a new list on each call, with index 0 unit_net, 1 day, 2 one week, 3 one month, 4
         * three months, 5 six months, 6 this year, 7 two years, 8 three years, 9 five years and 10
         * since founding. Values are not formatted, so with the sample figures index 0 is "1.665"
         * and index 1 is "-0.0019". A magnitude under 0.001, such as 0.0001, prints as "1.0E-4".
         */
        public List<String> getRightDataList() {
            rightDataList = new ArrayList<>();
            rightDataList.add(String.valueOf(unit_net));
            rightDataList.add(String.valueOf(day_income));
            rightDataList.add(String.valueOf(oneweek_income));
            rightDataList.add(String.valueOf(onemonth_income));
            rightDataList.add(String.valueOf(threemonth_income));
            rightDataList.add(String.valueOf(sixmonth_income));
            rightDataList.add(String.valueOf(thisyear_income));
            rightDataList.add(String.valueOf(twoyear_income));
            rightDataList.add(String.valueOf(threeyear_income));
            rightDataList.add(String.valueOf(fiveyear_income));
            rightDataList.add(String.valueOf(found_income));
            return rightDataList;
        }

        /**
         * A list set here is replaced the next time getRightDataList runs.
         */
        public void setRightDataList(List<String> rightDataList) {
            this.rightDataList = rightDataList;
        }

        public double getTwoyear_income() {
            return twoyear_income;
        }

        public void setTwoyear_income(double twoyear_income) {
            this.twoyear_income = twoyear_income;
        }

        public double getThreeyear_income() {
            return threeyear_income;
        }

        public void setThreeyear_income(double threeyear_income) {
            this.threeyear_income = threeyear_income;
        }

        public double getFiveyear_income() {
            return fiveyear_income;
        }

        public void setFiveyear_income(double fiveyear_income) {
            this.fiveyear_income = fiveyear_income;
        }

        /**
         * can_buy and can_fixed come straight from the response flags. No other field affects them
         * here.
         */
        public boolean isCan_buy() {
            return can_buy;
        }

        public void setCan_buy(boolean can_buy) {
            this.can_buy = can_buy;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName_abbr() {
            return name_abbr;
        }

        public void setName_abbr(String name_abbr) {
            this.name_abbr = name_abbr;
        }

        public double getTradedate() {
            return tradedate;
        }

        public void setTradedate(double tradedate) {
            this.tradedate = tradedate;
        }

        public double getThisyear_income() {
            return thisyear_income;
        }

        public void setThisyear_income(double thisyear_income) {
            this.thisyear_income = thisyear_income;
        }

        public double getUnit_net() {
            return unit_net;
        }

        public void setUnit_net(double unit_net) {
            this.unit_net = unit_net;
        }

        public double getSixmonth_income() {
            return sixmonth_income;
        }

        public void setSixmonth_income(double sixmonth_income) {
            this.sixmonth_income = sixmonth_income;
        }

        public double getThreemonth_income() {
            return threemonth_income;
        }

        public void setThreemonth_income(double threemonth_income) {
            this.threemonth_income = threemonth_income;
        }

        public double getFound_income() {
            return found_income;
        }

        public void setFound_income(double found_income) {
            this.found_income = found_income;
        }

        public double getOnemonth_income() {
            return onemonth_income;
        }

        public void setOnemonth_income(double onemonth_income) {
            this.onemonth_income = onemonth_income;
        }

        public double getDay_income() {
            return day_income;
        }

        public void setDay_income(double day_income) {
            this.day_income = day_income;
        }

        /**
         * oneyear_income is kept but skipped by getRightDataList, which jumps from this year
         * straight to two years.
         */
        public double getOneyear_income() {
            return oneyear_income;
        }

        public void setOneyear_income(double oneyear_income) {
            this.oneyear_income = oneyear_income;
        }

        public boolean isCan_fixed() {
            return can_fixed;
        }

        public void setCan_fixed(boolean can_fixed) {
            this.can_fixed = can_fixed;
        }

        /**
         * oneweek_income fills index 2 of getRightDataList.
         */
        public double getOneweek_income() {
            return oneweek_income;
        }

        public void setOneweek_income(double oneweek_income) {
            this.oneweek_income = oneweek_income;
        }
    }
}
