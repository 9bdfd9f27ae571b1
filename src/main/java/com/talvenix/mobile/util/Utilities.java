/*
 * Colors and formats profit and rate TextViews by sign, merges list fund data with the local fund
 * store, and makes a SwipeRefreshLayout follow a RecyclerView's scroll position. It also maps plan
 * status and network state to simple results. Every coloring method goes through setSignColor,
 * which picks red, green or a caller-given zero color.
 */
package com.talvenix.mobile.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.enums.EnumSubStatus;
import com.talvenix.mobile.repo.FundRepo;
import com.talvenix.zlfundlibrary.bean.FundInfo;

import java.util.Locale;

/**
 * 收益着色、基金信息查询等页面通用方法
 */
public class Utilities {

    /**
     * 按正负着色：正数红、负数绿、0为深灰，文字由调用者设置
     */
    public static void setTextColor(Context context, TextView textView, double value) {
        setSignColor(context, textView, value, R.color._333333);
    }

    /**
     * 同setTextColor，但0显示为浅灰（我的页面各资产项）
     */
    public static void setTextColorLightZero(Context context, TextView textView, double value) {
        setSignColor(context, textView, value, R.color._999999);
    }

    /**
     * 首页收益率：显示为百分比（两位小数，如 5.23%）并按正负着色；NaN显示"- -"
     */
    public static void setHomeTextColor(Context context, TextView textView, double rate) {
        if (textView == null) {
            return;
        }
        // The text comes from DoubleUtils.formatNetValueRate. NaN fails both sign tests in
        // setSignColor and takes the zero color.
        textView.setText(DoubleUtils.formatNetValueRate(rate));
        setSignColor(context, textView, rate, R.color._333333);
    }

    /**
     * 收益率文字（如 "12.34"，带不带%都可以）加上%显示，按数值着色；空值或非数字显示"- -"
     */
    public static void setHomeTextColorWithUnit(Context context, TextView textView, String rate) {
        setHomeTextColor(context, textView, DoubleUtils.parsePercentage(rate));
    }

    /**
     * 以红色显示文字（如起购金额）
     */
    public static void setHomeRedTextColor(Context context, TextView textView, String text) {
        if (textView == null) {
            return;
        }
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(context, R.color.increase_color));
    }

    /**
     * 列表项收益率：isTwoDecimal为true时保留两位小数（近一年收益），否则四位（七日年化），并按正负着色
     */
    public static void setItemHomeTextColor(Context context, TextView textView, double rate, boolean isTwoDecimal) {
        if (textView == null) {
            return;
        }
        if (Double.isNaN(rate)) {
            textView.setText("- -");
        } else {
            // Locale.US keeps a dot as the decimal point whatever the device locale. 5.2345 shows
            // as 5.23% with two decimals and as 5.2345% with four.
            textView.setText(String.format(Locale.US, isTwoDecimal ? "%.2f%%" : "%.4f%%", rate));
        }
        setSignColor(context, textView, rate, R.color._333333);
    }

    /**
     * 涨跌符号：正数为"+"，负数的"-"由数字本身带出
     */
    public static String getTrendIndicator(double value) {
        return value > 0 ? "+" : "";
    }

    /**
     * A null view or context makes this a no-op. NaN is neither above nor below zero, so it gets
     * zeroColorRes, as 0 and -0.0 do.
     */
    private static void setSignColor(Context context, TextView textView, double value, int zeroColorRes) {
        if (textView == null || context == null) {
            return;
        }
        int colorRes;
        if (value > 0) {
            colorRes = R.color.increase_color;
        } else if (value < 0) {
            colorRes = R.color.reduce_color;
        } else {
            colorRes = zeroColorRes;
        }
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    /**
     * 从本地基金库查询基金信息，库中没有时返回null
     */
    public static FundInfo getFundinfoBean(String fundId) {
        if (StringUtils.isBlank(fundId)) {
            return null;
        }
        // A new FundRepo is built on the application instance for each lookup.
        return FundRepo.newInstance(ZlApplication.getInstance()).doGetFund(fundId);
    }

    /**
     * 把列表中的基金（如搜索结果）转为自选用的基金信息：以本地基金库的信息为准，
     * 带上列表中的净值、涨跌幅、年化等行情；库中没有时直接用列表项
     */
    public static FundInfo transFundinfo(FundInfo item) {
        if (item == null) {
            return null;
        }
        // The stored record is the object returned, and it is modified in place. Only the name
        // falls back to the list item; net value, daily rate, yearly rate and the favourite flag
        // always come from the list item.
        FundInfo info = getFundinfoBean(item.getFundId());
        if (info == null) {
            return item;
        }
        if (StringUtils.isBlank(info.getFundName())) {
            info.setFundName(item.getFundName());
        }
        info.setNetValue(item.getNetValue());
        info.setNetValueRate(item.getNetValueRate());
        info.setYearRate(item.getYearRate());
        info.setFavorited(item.isFavorited());
        return info;
    }

    /**
     * 解决下拉刷新与列表滑动的冲突：列表滚到顶部时才允许下拉刷新
     */
    public static void conflictResolution(final SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
        if (refreshLayout == null || recyclerView == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // canScrollVertically(-1) is false only when the list cannot scroll further up,
                // that is at the top, and only then is refresh enabled. The state changes only on
                // scroll events, so the layout keeps its earlier enabled state until the list
                // first scrolls.
                refreshLayout.setEnabled(!view.canScrollVertically(-1));
            }
        });
    }

    /**
     * 预约计划状态的显示文字：N正常，C已撤销
     */
    public static String getType(String status) {
        if (StringUtils.isBlank(status)) {
            return "";
        }
        // Only SUB_STATUS_CANCEL maps to 已撤销; every other value the enum returns shows as 正常.
        switch (EnumSubStatus.getSubStatus(status)) {
            case SUB_STATUS_CANCEL:
                return "已撤销";
            case SUB_STATUS_ACCEPT:
            default:
                return "正常";
        }
    }

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean checkNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one that exists but is not connected, counts as offline.
        return info != null && info.isConnected();
    }
}
