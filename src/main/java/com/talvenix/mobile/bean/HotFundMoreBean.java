/*
 * Holds one fund entry with a name, an id, a description, a yearly rate and a favourite flag, all
 * with plain accessors; it is Serializable as well as a BaseBean.
 */
package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.BaseBean;

import java.io.Serializable;

public class HotFundMoreBean extends BaseBean implements Serializable {

    private String desc;
    private String fundname;
    private String fundid;
    /**
     * A double, so it reads as 0.0 when unset.
     */
    private double yearRate;
    /**
     * A boolean named isFavorate whose accessors are isFavorate and setFavorate; it stays false
     * until set.
     */
    private boolean isFavorate ;

    public boolean isFavorate() {
        return isFavorate;
    }

    public void setFavorate(boolean favorate) {
        isFavorate = favorate;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFundid() {
        return fundid;
    }

    public void setFundid(String fundid) {
        this.fundid = fundid;
    }

    public String getFundname() {
        return fundname;
    }

    public void setFundname(String fundname) {
        this.fundname = fundname;
    }

    public double getYearRate() {
        return yearRate;
    }

    public void setYearRate(double yearRate) {
        this.yearRate = yearRate;
    }
}
