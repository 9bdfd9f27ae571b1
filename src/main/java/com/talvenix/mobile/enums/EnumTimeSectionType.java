/*
 * Two section kinds as bare constants, with no fields or parsing.
 */
package com.talvenix.mobile.enums;

@SuppressWarnings("unused")
public enum EnumTimeSectionType {
    ORDER_TIME_SECTION,//交易时间段
    ORDER_CONTENT_SECTION,//交易内容段
}
