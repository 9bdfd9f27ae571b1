/*
 * Chooses the three column titles of the holdings list from a fund sub-type code. getFundType maps
 * the code to an enum, ignoring case and surrounding spaces, and falls back to NET. The middle and
 * right titles depend on that enum, while the left title is always the assets string.
 */
package com.talvenix.mobile.util;

import android.content.Context;

import com.talvenix.mobile.R;

/**
 * 持仓列表按基金子类型（3099 的 zlbalancesubtype）决定三列的标题。
 * 三列依次为：资产、中间列（日收益 / 未付收益 / 业绩比较基准）、右列（累计收益 / 可用份额）。
 */
public class FundTypeUtils {

    public enum FundTypes {
        NET,    // 净值型，默认
        INCM,   // 货币型
        FIX,    // 定期型，中间列显示未付收益
        PFGQ    // 固收型，中间列显示业绩比较基准，右列显示可用份额
    }

    /**
     * 子类型代码不区分大小写，空或无法识别时按净值型处理
     */
    public static FundTypes getFundType(String fundType) {
        if (fundType != null) {
            for (FundTypes type : FundTypes.values()) {
                // " fix " matches FIX after the trim, while an unknown code such as "ABC" falls
                // through to NET.
                if (type.name().equalsIgnoreCase(fundType.trim())) {
                    return type;
                }
            }
        }
        return FundTypes.NET;
    }

    public static String getFundTypeLeft(Context context, String fundType) {
        return context.getString(R.string.assets);
    }

    public static String getFundTypeMiddle(Context context, String fundType) {
        switch (getFundType(fundType)) {
            case PFGQ:
                return context.getString(R.string.prefrence_compare_rate);
            case FIX:
                return context.getString(R.string.unpay_daily_income);
            default:
                return context.getString(R.string.latest_daily_income);
        }
    }

    public static String getFundTypeRight(Context context, String fundType) {
        // Only PFGQ shows the available share; every other type, including unknown codes, shows
        // cumulative income.
        if (getFundType(fundType) == FundTypes.PFGQ) {
            return context.getString(R.string.available_share);
        }
        return context.getString(R.string.cumulative_income);
    }
}
