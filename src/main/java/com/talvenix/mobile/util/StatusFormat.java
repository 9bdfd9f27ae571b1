/*
 * Maps single-character trade and payment status codes to fixed Chinese display text; the context
 * argument plays no part in the result. A null code is switched on as an empty string, so it
 * reaches the default branch instead of throwing.
 */
package com.talvenix.mobile.util;

import android.content.Context;

/**
 * 旧版页面的交易状态与支付状态文字（applyst、payst 的代码）
 */
public class StatusFormat {

    public static String getTransStatusText(Context context, String code) {
        switch (code == null ? "" : code) {
            case "Y": return "处理中";
            case "S": return "交易成功";
            case "C": return "已撤单";
            case "A": return "赎回已受理";
            case "B": return "赎回已确认";
            case "D": return "申购已受理";
            case "E": return "申购已确认";
            case "N": return "受理中";
            case "K": return "待付款";
            case "P": return "部分成功";
            // Any unlisted code, including null and empty, shows as a failed trade.
            default: return "交易失败";
        }
    }

    public static String getPayStatusText(Context context, String code) {
        switch (code == null ? "" : code) {
            case "Y": case "1": return "支付成功";
            case "I": return "已退款";
            case "K": return "支付中";
            case "F": case "E": return "支付失败";
            case "N": return "未校验";
            // Unlisted payment codes show nothing.
            default: return "";
        }
    }

    public static String getAltPayStatusText(Context context, String code) {
        return getPayStatusText(context, code);
    }
}
