/*
 * Changeable holder for one filter option. Options of one category share filterType, title is the
 * text shown, filterParam is the value sent and selected marks the current choice. The bean itself
 * does not keep selection to one option per category; that is left to the caller.
 */
package com.talvenix.mobile.bean;

import com.talvenix.mobile.enums.EnumHistoryOrderType;

/**
 * 交易记录/收益明细筛选弹框中的一项：所属筛选类别、显示文字、请求参数和是否选中。
 */
public class HistoryFilterBean {

    private EnumHistoryOrderType filterType;
    private String filterParam;
    private String title;
    private boolean selected;
    /**
     * 银行卡筛选项的银行图标，其他类别不用
     */
    private int iconResId;
    /**
     * 银行卡筛选项对应的交易账号，“全部”为空串
     */
    private String tradeacco;

    public EnumHistoryOrderType getFilterType() {
        return filterType;
    }

    public void setFilterType(EnumHistoryOrderType filterType) {
        this.filterType = filterType;
    }

    public String getFilterParam() {
        return filterParam;
    }

    public void setFilterParam(String filterParam) {
        this.filterParam = filterParam;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 0 when never set, which is not a valid Android resource id.
     */
    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getTradeacco() {
        return tradeacco;
    }

    public void setTradeacco(String tradeacco) {
        this.tradeacco = tradeacco;
    }
}
