/*
 * Holds one pledge plan product from 3017. Period and yield are kept as strings, and nothing here
 * parses or checks them.
 */
package com.talvenix.mobile.model;

import java.io.Serializable;

/**
 * 旧版的质押宝计划产品（3017 的一行）：名称、期限（月）与预期年化收益率（%）
 */
public class FundProduct implements Serializable {

    private String name;
    private String period;
    private String yieldRate;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPeriod() { return period; }
    public void setPeriod(String period) { this.period = period; }
    public String getYieldRate() { return yieldRate; }
    public void setYieldRate(String yieldRate) { this.yieldRate = yieldRate; }
}
