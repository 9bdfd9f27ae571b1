/*
 * Mutable holder for the values of one plan change. All five fields are strings with no checks, so
 * dates, amounts and cycle codes arrive in whatever text format the sender set.
 */
package com.talvenix.mobile.event;

/**
 * 定投计划变更后发出：暂停/重启/终止时带新状态 type 和下次扣款日 date；
 * 修改计划时带新的每期金额 account、周期文字 cycle 和周期代码 cyclevalue。空字段表示未变。
 */
public class AipResultEvent {

    private String type;
    private String date;
    private String account;
    private String cycle;
    /**
     * Machine code that pairs with the display text held in cycle.
     */
    private String cyclevalue;

    public AipResultEvent() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getCyclevalue() {
        return cyclevalue;
    }

    public void setCyclevalue(String cyclevalue) {
        this.cyclevalue = cyclevalue;
    }
}
