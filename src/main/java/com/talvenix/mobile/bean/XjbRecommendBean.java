/*
 * Only the date text is kept; its separator may be - or /, so any parser has to accept both.
 */
package com.talvenix.mobile.bean;

/**
 * 现金宝推荐数据（/zlpay/ajax_get_zlpay_data/）；date 是七日年化的日期，如 2019-05-20 或 2019/05/20
 */
public class XjbRecommendBean {

    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
