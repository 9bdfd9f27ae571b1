/*
 * Turns dp and sp values into whole pixels using the display metrics of the given Context.
 */
package com.talvenix.zlfundlibrary.util;

import android.content.Context;

/**
 * dp、sp与px的换算
 */
public class DensityUtils {

    /**
     * dp转px，四舍五入
     */
    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5 =
        // 28.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * sp转px，随系统字体缩放，四舍五入
     */
    public static int sp2px(Context context, float spValue) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scaledDensity + 0.5f);
    }
}
