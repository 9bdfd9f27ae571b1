package com.talvenix.zlfundlibrary.util;

import android.text.TextUtils;

/**
 * 布尔类型的帮助类
 */

public class BoolUtils {

    /**
     * 通过一个字符串转换为Bool值
     *
     * @param value 将要被转换的字符串
     * @return bool值
     */
    public static boolean parseBool(String value) {
        // Only "1", after trimming, is true; null, empty or any other text gives false.
        if (!TextUtils.isEmpty(value)) {
            return "1".equals(value.trim());
        }
        return false;
    }

    /**
     * 格式化bool值为字符串
     * @param value bool
     * @return 字符串
     */
    public static String formatBool(boolean value) {
        return value ? "是" : "否";
    }

}
