package com.talvenix.mobile.bean;

/**
 * 银行卡的公共父类（UserBankCard、NewBankCard）
 */
public class Bank {
}
