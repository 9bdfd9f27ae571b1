/*
 * A Serializable pair of strings, from and fundId. Both fields are package-private, so
 * same-package code can bypass the setters.
 */
package com.talvenix.mobile.bean;

import java.io.Serializable;

public class CommonBuyBean implements Serializable {
    String from;
    String fundId;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFundId() {
        return fundId;
    }

    public void setFundId(String fundId) {
        this.fundId = fundId;
    }
}
