package com.talvenix.mobile;

/**
 * 旧版确认框的回调：选定项的代码与文字（或操作与密码）
 */
public interface ConfirmListener {

    void onConfirm(String code, String text);
}
