package com.talvenix.mobile;

/**
 * 旧版确认框（CancelDialogFragment）的确认回调：确认框的标签与输入的交易密码
 */
public interface ConfirmListener {

    void onConfirm(String tag, String password);
}
