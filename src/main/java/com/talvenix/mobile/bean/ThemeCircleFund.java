/*
 * Holds one double and three strings on top of BaseBean, with plain accessors and no derived
 * values.
 */
package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.BaseBean;

public class ThemeCircleFund extends BaseBean {

    /**
     * This is a primitive double, so it reads as 0.0 until set, and an absent value cannot be told
     * apart from a real zero. Nothing here rounds or formats it.
     */
    private double oneweek_income;
    private String code;
    private String name_abbr;
    private String invest_type_display;


    public double getOneweek_income() {
        return oneweek_income;
    }

    public void setOneweek_income(double oneweek_income) {
        this.oneweek_income = oneweek_income;
    }

    public String getInvest_type_display() {
        return invest_type_display;
    }

    public void setInvest_type_display(String invest_type_display) {
        this.invest_type_display = invest_type_display;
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
}
