/*
 * Pairs the right button's label with whether the button is enabled, for each step of gesture
 * setup.
 */
package com.talvenix.mobile.account;

/**
 * 设置手势时右按钮的作用
 */
enum RightButtonAct {
    /**
     * Each label comes in an enabled form and a disabled form.
     */
    Continue("继续", true), ContinueDisabled("继续", false), Confirm("确认", true), ConfirmDisabled("确认", false);

    final String text;
    final boolean enabled;

    RightButtonAct(String text, boolean enabled) {
        this.text = text;
        this.enabled = enabled;
    }
}
