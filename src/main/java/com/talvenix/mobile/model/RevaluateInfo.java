/*
 * Holds a risk assessment result: the customer account and the chosen level.
 */
package com.talvenix.mobile.model;

import java.io.Serializable;

/**
 * 旧版风险测评结果：客户账号与所选等级
 */
public class RevaluateInfo implements Serializable {

    private String account;
    /**
     * Holds the selected level as an int, with no range check.
     */
    private int q1;

    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public int getQ1() { return q1; }
    public void setQ1(int q1) { this.q1 = q1; }
}
