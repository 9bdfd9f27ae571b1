/*
 * Parses trimmed integer text; null, out-of-range or non-integer input reaches the catch and
 * becomes 0.
 */
package com.talvenix.mobile.util;

/**
 * 旧版页面的数字转换
 */
public class NumberUtils {

    /** 整数文字的值；空或无效为 0 */
    public static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
