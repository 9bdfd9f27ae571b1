/*
 * A callback taking a payment's name and an int id.
 */
package com.talvenix.mobile;

/**
 * 旧版页面选定支付方式的回调：名称与在可选列表中的位置
 */
public interface PayPicker {
    void onPayPicked(String payName, int payId);
}
