package com.talvenix.mobile;

/**
 * 旧版确认框（CancelDialogFragment）的回调：确认框的标签（操作）与输入的交易密码
 */
public interface ConfirmListener {

    void onConfirm(String operation, String password);
}
