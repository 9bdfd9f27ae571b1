/*
 * Converts dp and sp to px by delegating to the library's DensityUtils of the same name, so
 * callers in this package don't need the fully qualified name.
 */
package com.talvenix.mobile.util;

import android.content.Context;

/**
 * dp、sp与px的换算
 */
public class DensityUtils {

    /**
     * dp转px，四舍五入
     */
    public static int dp2px(Context context, float dpValue) {
        return com.talvenix.zlfundlibrary.util.DensityUtils.dp2px(context, dpValue);
    }

    /**
     * sp转px，随系统字体缩放，四舍五入
     */
    public static int sp2px(Context context, float spValue) {
        return com.talvenix.zlfundlibrary.util.DensityUtils.sp2px(context, spValue);
    }
}
