/*
 * Holds two static helpers that share no state. goToOPenSettings builds an intent for the app's
 * notification settings. If starting it throws, it falls back to the app details screen and logs
 * each failure instead of passing it on. getPayNameLabel turns a pay-method bean into a display
 * string: the two cash-balance pay types get a fund-based label, and every other type gets the
 * bean's own pay name.
 */
package com.talvenix.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.PayListNameBean;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.util.Logger;

/**
 * 通用操作：打开通知设置、支付方式名称
 */
public class ZlCommonUtils {

    /**
     * 打开本应用的通知设置页；系统不支持时打开应用详情页
     */
    public static void goToOPenSettings(Activity activity) {
        Intent intent = new Intent();
        // From API 26 on, the platform action and the package extra are used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            // Below API 26, the same action string is sent with the app_package and app_uid extras
            // instead.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger.e(e);
            // If no screen accepts the notification intent, the app details page for this package
            // is opened; a second failure is only logged.
            Intent detail = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            detail.setData(Uri.fromParts("package", activity.getPackageName(), null));
            try {
                activity.startActivity(detail);
            } catch (Exception e1) {
                Logger.e(e1);
            }
        }
    }

    /**
     * 支付方式的显示名称：银行卡为银行名称，现金宝为"现金宝 - 基金名称（可用余额 x元）"，本地基金库没有该基金时用支付名称
     */
    public static String getPayNameLabel(Context context, PayListNameBean.DatalistBean bean) {
        if (bean == null) {
            return "";
        }
        String payType = bean.getPayType();
        if (PayListNameBean.DatalistBean.PAY_TYPE_ZL_PAY.equals(payType)
                || PayListNameBean.DatalistBean.PAY_TYPE_ZL_PAY_T0.equals(payType)) {
            // The name comes from the local fund lookup; when that returns null, the bean's pay
            // name is used, and a null name becomes empty.
            FundInfo fund = Utilities.getFundinfoBean(bean.getFundid());
            String fundName = fund != null ? fund.getFundName() : bean.getPayName();
            String label = context.getString(R.string.xjb) + " - " + (fundName == null ? "" : fundName);
            double balance = DoubleUtils.parseDouble(bean.getBalance());
            // A NaN parse result leaves the label without the available-balance part.
            if (!Double.isNaN(balance)) {
                label += "（可用余额 " + DoubleUtils.formatTotal(balance) + "元）";
            }
            return label;
        }
        // Every other pay type shows its pay name, with null mapped to an empty string.
        return bean.getPayName() == null ? "" : bean.getPayName();
    }
}
