/*
 * Maps an investment cycle code to its display text through two parallel arrays that share one
 * index. A new cycle must therefore be added at the same position in both arrays.
 */
package com.talvenix.mobile.util;

/**
 * 定投扣款周期：周期代码与显示文字。
 * 与 R.array.mip_cycle_id / R.array.mip_cycle 同序：WW 每周、2W 每两周、MM 每月。
 */
public class GetCycleUtil {

    public static final String CYCLE_WEEK = "WW";
    public static final String CYCLE_TWO_WEEK = "2W";
    public static final String CYCLE_MONTH = "MM";

    public static final String[] CYCLE_CODES = {CYCLE_WEEK, CYCLE_TWO_WEEK, CYCLE_MONTH};
    public static final String[] CYCLE_TEXTS = {"每周", "每两周", "每月"};

    /**
     * 周期代码转文字，空代码返回空串，未知代码原样返回
     */
    public static String getCycle(String cycleCode) {
        if (cycleCode == null) {
            return "";
        }
        for (int i = 0; i < CYCLE_CODES.length; i++) {
            if (CYCLE_CODES[i].equalsIgnoreCase(cycleCode.trim())) {
                return CYCLE_TEXTS[i];
            }
        }
        // Unknown codes come back exactly as given and untrimmed, so "XX " stays "XX ".
        return cycleCode;
    }
}
