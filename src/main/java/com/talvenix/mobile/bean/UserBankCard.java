/*
 * Extends Bank with card-binding values, keeping each in a private field behind a plain getter and
 * setter, with no checks or derived values.
 */
package com.talvenix.mobile.bean;

public class UserBankCard extends Bank {
    /**
     * Every field here except tradeLimit is a String and starts null until its setter runs.
     */
    private String pzbid; //绑卡Id
    private String bankAcco;
    private String bankKey;
    private String name;
    private String tradeacco;
    private String bankid;
    private String accounttype;
    private String tradeaccost;
    /**
     * The limits are stored as Strings, so a numeric comparison, such as checking an amount
     * against daylimitamt or perlimitamt, needs the caller to parse them first. The caller must
     * also handle null or non-numeric text.
     */
    private String daylimitamt;//单日限额
    private String perlimitamt;//单笔限额
    private String sumAvailable;//可提现（保留）
    /**
     * As a primitive boolean this reads false until setTradeLimit(true) is called. Following
     * JavaBean naming, its getter is isTradeLimit rather than getTradeLimit.
     */
    private boolean tradeLimit;//根据快捷协议判断是否要弹窗

    /**
     * Returns the stored flag unchanged; nothing in this class derives it from the limits or other
     * fields.
     */
    public boolean isTradeLimit() {
        return tradeLimit;
    }

    public void setTradeLimit(boolean tradeLimit) {
        this.tradeLimit = tradeLimit;
    }

    public String getPzbid() {
        return pzbid;
    }

    public void setPzbid(String pzbid) {
        this.pzbid = pzbid;
    }

    public String getBankAcco() {
        return bankAcco;
    }

    public void setBankAcco(String bankAcco) {
        this.bankAcco = bankAcco;
    }

    public String getBankKey() {
        return bankKey;
    }

    public void setBankKey(String bankKey) {
        this.bankKey = bankKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTradeacco() {
        return tradeacco;
    }

    public void setTradeacco(String tradeacco) {
        this.tradeacco = tradeacco;
    }

    public String getBankid() {
        return bankid;
    }

    public void setBankid(String bankid) {
        this.bankid = bankid;
    }

    public String getAccounttype() {
        return accounttype;
    }

    public void setAccounttype(String accounttype) {
        this.accounttype = accounttype;
    }

    public String getTradeaccost() {
        return tradeaccost;
    }

    public void setTradeaccost(String tradeaccost) {
        this.tradeaccost = tradeaccost;
    }

    public String getDaylimitamt() {
        return daylimitamt;
    }

    public void setDaylimitamt(String daylimitamt) {
        this.daylimitamt = daylimitamt;
    }

    public String getPerlimitamt() {
        return perlimitamt;
    }

    public void setPerlimitamt(String perlimitamt) {
        this.perlimitamt = perlimitamt;
    }

    public String getSumAvailable() {
        return sumAvailable;
    }

    public void setSumAvailable(String sumAvailable) {
        this.sumAvailable = sumAvailable;
    }
}
