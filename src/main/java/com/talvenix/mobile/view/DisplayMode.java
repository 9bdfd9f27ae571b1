/*
 * LockPatternView.setDisplayMode maps these two constants by name onto the widget's own mode.
 */
package com.talvenix.mobile.view;

/**
 * 手势的显示模式：正确（默认）或错误（红色）
 */
public enum DisplayMode {
    Correct, Wrong
}
