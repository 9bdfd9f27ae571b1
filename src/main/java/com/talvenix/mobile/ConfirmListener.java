/*
 * A single callback taking two strings, whose meaning depends on which dialog calls it.
 */
package com.talvenix.mobile;

/**
 * 旧版确认框的回调：类型选择框给出选定项的代码与文字，撤销确认框（CancelDialogFragment）给出其标签与输入的交易密码
 */
public interface ConfirmListener {

    void onConfirm(String key, String value);
}
