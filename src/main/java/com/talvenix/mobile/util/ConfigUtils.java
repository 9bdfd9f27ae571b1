/*
 * Thin lookups for the legacy screens: a type's value is its own id, its name comes from
 * ResourceUtils, and URLs are built with String.format.
 */
package com.talvenix.mobile.util;

import android.content.Context;


/**
 * 旧版页面的配置：交易类别（trans_type_id 与 trans_type 按位置对应）与网址格式
 */
public class ConfigUtils {

    /** 类别的取值即其标识（TransItem.getTransType 为所属类别的标识） */
    public static String getTypeValue(Context context, String typeId) {
        return typeId;
    }

    public static String getTypeName(Context context, String typeId) {
        return ResourceUtils.getTransTypeById(context, typeId);
    }

    public static String formatUrl(String url, Object... args) {
        // String.format here uses the default locale.
        return String.format(url, args);
    }
}
