/*
 * Wraps a single firstbuy string, which is null until setFirstbuy is called.
 */
package com.talvenix.mobile.bean;

public class FirstBuyBean {
    private String firstbuy;

    public String getFirstbuy() {
        return firstbuy;
    }

    public void setFirstbuy(String firstbuy) {
        this.firstbuy = firstbuy;
    }
}
