/*
 * Parses text as an int and never throws: " 42 " gives 42, while "4.2" gives 0.
 */
package com.talvenix.zlfundlibrary.util;

/**
 * 整数解析的帮助类
 */
public class IntUtils {

    /**
     * 去掉首尾空白后解析；null、空串或非整数返回0
     */
    public static int parseInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
