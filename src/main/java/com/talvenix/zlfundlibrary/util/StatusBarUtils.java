package com.talvenix.zlfundlibrary.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * 状态栏样式的帮助类
 */
public class StatusBarUtils {

    /**
     * 浅色状态栏（深色图标文字），仅 Android 6.0 及以上生效，其它版本不做处理
     */
    public static void setStatusBarLightMode(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        // Keeps the flags already set, e.g. by a translucent status bar.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
