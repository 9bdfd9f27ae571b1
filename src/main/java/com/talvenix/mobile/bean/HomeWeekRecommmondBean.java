/*
 * Changeable holder for one weekly recommended fund with its code, name and rate, all strings.
 */
package com.talvenix.mobile.bean;

/**
 * 本周推荐基金，来自 CMS items[0].content {code, name, rate}
 */
public class HomeWeekRecommmondBean {

    private String code;
    private String name;
    /**
     * Kept as text, so a display adds the percent sign and any numeric use must parse it; "12.5"
     * is shown as 12.5%.
     */
    private String rate; // 收益率，不带 %

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
