/*
 * Holds one featured fund record: its code, name, description, unit net value, a risk-control star
 * level, and net-value growth rates over a week, one, three and six months, the year to date, one
 * year and a base day. The class extends BaseBean and implements Comparable, so a list of these
 * records can be sorted by one-year growth with the highest first. The getters and setters only
 * read and write the fields, and toString prints every field.
 */
package com.talvenix.mobile.bean;

import android.support.annotation.NonNull;

import com.talvenix.zlfundlibrary.bean.BaseBean;

/**
 * 郑好选精选基金的json数据
 */

public class ZlChoiceFundBean extends BaseBean implements Comparable<ZlChoiceFundBean> {

    /**
     * 基金代码
     */
    private String code;
    
    /**
     * 1月净值增长率
     */
    private double unit_net_chng_pct_1_mon;
    
    /**
     * 详细介绍
     */
    private String extends_description;

    /**
     * 3月净值增长率
     */
    private double unit_net_chng_pct_3_mon;
    
    /**
     * 今年以来净值增长率
     */
    private double unit_net_chng_pct_tyear;
    
    /**
     * 基金单位净值
     */
    private double unit_net;
    
    /**
     * 基金名称
     */
    private String name;

    /**
     * 6月净值增长率
     */
    private double unit_net_chng_pct_6_mon;
    
    /**
     * 1周净值增长率
     */
    private double unit_net_chng_pct_1_week;
    
    /**
     * 1年净值增长率
     */
    private double unit_net_chng_pct_1_year;

    /**
     * 风控判断的星级
     */
    private int level;

    /**
     * 基准日涨跌幅
     */
    private double unit_net_chng_pct_base;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getUnit_net_chng_pct_1_mon() {
        return unit_net_chng_pct_1_mon;
    }

    public void setUnit_net_chng_pct_1_mon(double unit_net_chng_pct_1_mon) {
        this.unit_net_chng_pct_1_mon = unit_net_chng_pct_1_mon;
    }

    public String getExtends_description() {
        return extends_description;
    }

    public void setExtends_description(String extends_description) {
        this.extends_description = extends_description;
    }

    public double getUnit_net_chng_pct_3_mon() {
        return unit_net_chng_pct_3_mon;
    }

    public void setUnit_net_chng_pct_3_mon(double unit_net_chng_pct_3_mon) {
        this.unit_net_chng_pct_3_mon = unit_net_chng_pct_3_mon;
    }

    public double getUnit_net_chng_pct_tyear() {
        return unit_net_chng_pct_tyear;
    }

    public void setUnit_net_chng_pct_tyear(double unit_net_chng_pct_tyear) {
        this.unit_net_chng_pct_tyear = unit_net_chng_pct_tyear;
    }

    public double getUnit_net() {
        return unit_net;
    }

    public void setUnit_net(double unit_net) {
        this.unit_net = unit_net;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getUnit_net_chng_pct_6_mon() {
        return unit_net_chng_pct_6_mon;
    }

    public void setUnit_net_chng_pct_6_mon(double unit_net_chng_pct_6_mon) {
        this.unit_net_chng_pct_6_mon = unit_net_chng_pct_6_mon;
    }

    public double getUnit_net_chng_pct_1_week() {
        return unit_net_chng_pct_1_week;
    }

    public void setUnit_net_chng_pct_1_week(double unit_net_chng_pct_1_week) {
        this.unit_net_chng_pct_1_week = unit_net_chng_pct_1_week;
    }

    public double getUnit_net_chng_pct_1_year() {
        return unit_net_chng_pct_1_year;
    }

    public void setUnit_net_chng_pct_1_year(double unit_net_chng_pct_1_year) {
        this.unit_net_chng_pct_1_year = unit_net_chng_pct_1_year;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public double getUnit_net_chng_pct_base() {
        return unit_net_chng_pct_base;
    }

    public void setUnit_net_chng_pct_base(double unit_net_chng_pct_base) {
        this.unit_net_chng_pct_base = unit_net_chng_pct_base;
    }

    @Override
    public String toString() {
        // String fields are wrapped in quotes and numbers print bare, so a null name prints as
        // name='null'.
        return "ZlChoiceFundBean{" +
                "code='" + code + '\'' +
                ", unit_net_chng_pct_1_mon=" + unit_net_chng_pct_1_mon +
                ", extends_description='" + extends_description + '\'' +
                ", unit_net_chng_pct_3_mon=" + unit_net_chng_pct_3_mon +
                ", unit_net_chng_pct_tyear=" + unit_net_chng_pct_tyear +
                ", unit_net=" + unit_net +
                ", name='" + name + '\'' +
                ", unit_net_chng_pct_6_mon=" + unit_net_chng_pct_6_mon +
                ", unit_net_chng_pct_1_week=" + unit_net_chng_pct_1_week +
                ", unit_net_chng_pct_1_year=" + unit_net_chng_pct_1_year +
                ", level=" + level +
                ", unit_net_chng_pct_base=" + unit_net_chng_pct_base +
                '}';
    }


    /**
     * The order is descending on getUnit_net_chng_pct_1_year, and no other field takes part.
     * Because the argument is dereferenced at once, passing null throws NullPointerException
     * despite the annotation.
     */
    @Override
    public int compareTo(@NonNull ZlChoiceFundBean bean) {
        // Returns 1 when the other fund grew more over one year, so this fund sorts after it. For
        // example, if this fund has 5.0 and the other has 8.0, the result is 1 and the fund with
        // 8.0 comes first.
        if (bean.getUnit_net_chng_pct_1_year() > this.getUnit_net_chng_pct_1_year())
            return 1;
        else if (bean.getUnit_net_chng_pct_1_year() == this.getUnit_net_chng_pct_1_year())
            return 0;
        // Reached when this fund's one-year growth is the larger, so it sorts ahead. Equal values
        // return 0, and the stable List.sort then keeps those funds in their input order.
        return -1;
    }
}
