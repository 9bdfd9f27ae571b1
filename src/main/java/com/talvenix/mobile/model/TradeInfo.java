/*
 * Holds the fields for binding a card when opening an account. All three are plain strings that
 * are stored without any check.
 */
package com.talvenix.mobile.model;

import java.io.Serializable;

/**
 * 旧版开户绑卡的交易信息：客户账号、银行代码、银行卡号
 */
public class TradeInfo implements Serializable {

    private String account;
    private String bankId;
    private String bankAcco;

    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getBankId() { return bankId; }
    public void setBankId(String bankId) { this.bankId = bankId; }
    public String getBankAcco() { return bankAcco; }
    public void setBankAcco(String bankAcco) { this.bankAcco = bankAcco; }
}
