/*
 * Pairs a String fundid with a double year_yld through plain accessors; year_yld reads 0.0 until
 * its setter runs.
 */
package com.talvenix.mobile.bean;

public class XjbRecommendRateBean {

    /**
     * fundid : 888802
     * year_yld : 1.862
     */

    private String fundid;
    private double year_yld;

    public String getFundid() {
        return fundid;
    }

    public void setFundid(String fundid) {
        this.fundid = fundid;
    }

    public double getYear_yld() {
        return year_yld;
    }

    public void setYear_yld(double year_yld) {
        this.year_yld = year_yld;
    }
}
