/*
 * Hands the text to the component library's IntUtils.parseInt and returns its result unchanged.
 */
package com.talvenix.mobile.util;

/**
 * 整数解析的帮助类
 */
public class IntUtils {

    /**
     * 去掉首尾空白后解析；null、空串或非整数返回0
     */
    public static int parseInt(String value) {
        return com.talvenix.zlfundlibrary.util.IntUtils.parseInt(value);
    }
}
