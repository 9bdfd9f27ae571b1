/*
 * Hides the soft keyboard for the window that holds the given view, using the input method service
 * and that view's window token.
 */
package com.talvenix.mobile.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 旧版页面的输入工具
 */
public class DigitUtil {

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
