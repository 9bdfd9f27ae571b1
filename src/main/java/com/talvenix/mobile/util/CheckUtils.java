/*
 * Validates an ID number by handing it entirely to the library's CommonHelper.isIDcard.
 */
package com.talvenix.mobile.util;

import com.talvenix.zlfundlibrary.util.CommonHelper;

/**
 * 输入校验
 */
public class CheckUtils {

    /**
     * 校验15位或18位身份证号
     */
    public static boolean validateCard(String idNo) {
        return CommonHelper.isIDcard(idNo);
    }
}
