/*
 * Extends widget.LockPatternView with a setDisplayMode overload that takes this package's
 * DisplayMode, plus input switches that only toggle the view's enabled state.
 */
package com.talvenix.mobile.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 旧版页面的手势九宫格，即当前的 widget.LockPatternView；旧版的显示模式与输入开关
 */
public class LockPatternView extends com.talvenix.mobile.widget.LockPatternView {

    public LockPatternView(Context context) {
        super(context);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // the inherited member type DisplayMode hides this package's: name it in full
    public void setDisplayMode(com.talvenix.mobile.view.DisplayMode displayMode) {
        // The conversion goes by constant name, so each constant here needs a same-named one in
        // the widget enum, or valueOf throws IllegalArgumentException.
        setDisplayMode(com.talvenix.mobile.widget.LockPatternView.DisplayMode.valueOf(displayMode.name()));
    }

    public void enableInput() {
        setEnabled(true);
    }

    public void disableInput() {
        setEnabled(false);
    }
}
