/*
 * Maps flag strings to booleans and booleans to the display words 是 and 否.
 */
package com.talvenix.mobile.util;

/**
 * 功能描述：对是与否的布尔型之间转换，统一 <br>
 */
public class BoolUtils {

    public static boolean parseBool(String value) {
        if (!StringUtils.isNullOrEmpty(value)) {
            // Only "1" counts as true, after trimming, so " 1 " is true while "true", "0", null
            // and "" are false.
            return "1".equals(value.trim());
        }
        return false;
    }

    public static String formatBool(boolean value) {
        if (value) {
            return "是";
        } else {
            return "否";
        }
    }
}
