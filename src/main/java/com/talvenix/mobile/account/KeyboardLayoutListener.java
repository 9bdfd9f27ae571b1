/*
 * Hides the login logo while the soft keyboard is up and shows it again afterwards, judged on
 * every layout pass.
 */
package com.talvenix.mobile.account;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出（内容区明显变矮）时隐藏标志图，收起时再显示
 */
class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final LoginActivity activity;
    private final View topView;

    KeyboardLayoutListener(LoginActivity activity, View topView) {
        this.activity = activity;
        this.topView = topView;
    }

    @Override
    public void onGlobalLayout() {
        int screen = topView.getRootView().getHeight();
        // The keyboard counts as shown when topView is more than a third shorter than the root
        // view. Example: root 1800 and top 1100 give 700 > 600, so the logo hides. A root height
        // of zero counts as no keyboard.
        boolean keyboardShown = screen > 0 && screen - topView.getHeight() > screen / 3;
        activity.logoView.setVisibility(keyboardShown ? View.GONE : View.VISIBLE);
    }
}
