package com.talvenix.mobile.enums;

/**
 * Marks the filter categories of the history order list.
 */
@SuppressWarnings("unused")
public enum EnumHistoryOrderType {

    ORDER_TYPE,//交易类型
    ORDER_STATUS,//交易状态
    TIME_TYPE,//时间
    CARD_TYPE//银行卡
}
