/*
 * Left button text and enabled state for each gesture setup stage; Gone has no text and is
 * disabled.
 */
package com.talvenix.mobile.account;

/**
 * 设置手势时左按钮的作用
 */
enum LeftButtonAct {
    Cancel("取消", true), Retry("重试", true), Gone(null, false);

    final String text;
    final boolean enabled;

    LeftButtonAct(String text, boolean enabled) {
        this.text = text;
        this.enabled = enabled;
    }
}
