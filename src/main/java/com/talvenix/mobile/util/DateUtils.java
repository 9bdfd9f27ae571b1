/*
 * Formats gateway date strings and Date objects for display, and builds and parses the text for a
 * regular investment's debit day. getMipDate and toCycleDay work as a pair: the first turns a
 * cycle code and a day into text, and the second recovers the day number from that text.
 */
package com.talvenix.mobile.util;

/**
 * 旧版页面的日期文字：网关的 yyyyMMdd / yyyyMMddHHmmss，定投扣款日（每月第几日、每周星期几）
 */
public class DateUtils {

    private static final String[] WEEK_DAYS = {"一", "二", "三", "四", "五"};

    /** yyyyMMdd（或更长）为 yyyy-MM-dd；其他原样 */
    public static String formatDate(String date) {
        // Only the first eight characters must be digits, so "12345678xyz" becomes "1234-56-78".
        // Anything shorter or non-numeric is returned unchanged, and null becomes an empty string.
        if (date == null || date.length() < 8 || !date.substring(0, 8).matches("\\d{8}")) {
            return date == null ? "" : date;
        }
        return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
    }

    /** yyyyMMddHHmmss 为 yyyy-MM-dd HH:mm:ss */
    public static String formatDateTime(String dateTime) {
        // A string that isn't exactly 14 digits falls back to date-only formatting.
        if (dateTime == null || !dateTime.matches("\\d{14}")) {
            return formatDate(dateTime);
        }
        return formatDate(dateTime) + " " + dateTime.substring(8, 10) + ":" + dateTime.substring(10, 12) + ":"
                + dateTime.substring(12, 14);
    }

    /** 扣款日的文字：按月为 "每月N日"，按周为 "每周星期N"（N 为 1-5） */
    public static String getMipDate(String cycleId, int day) {
        if ("MM".equals(cycleId)) {
            return "每月" + day + "日";
        }
        String prefix = "2W".equals(cycleId) ? "每两周" : "每周";
        // The weekday is clamped to 1..5, so 0 maps to the first entry and 7 to the fifth. Any
        // cycle other than MM or 2W is treated as weekly.
        return prefix + "星期" + WEEK_DAYS[Math.max(1, Math.min(5, day)) - 1];
    }

    /** 定投扣款日的文字（同 getMipDate） */
    public static String formatMipDay(String cycleId, int day) {
        return getMipDate(cycleId, day);
    }

    /** 日期为 yyyy-MM-dd；null 为空 */
    public static String formatDate(java.util.Date date) {
        return date == null ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(date);
    }

    /** 选定日期的显示文字（yyyy-MM-dd） */
    public static String formatDisplayDate(java.util.Date date) {
        return formatDate(date);
    }

    /** getMipDate 的文字还原为扣款日的序号（文本） */
    public static String toCycleDay(String mipDate) {
        if (mipDate == null) {
            return "1";
        }
        if (mipDate.startsWith("每月")) {
            // Monthly text keeps only its digits, so "每月15日" gives "15".
            return mipDate.replaceAll("\\D", "");
        }
        for (int i = 0; i < WEEK_DAYS.length; i++) {
            if (mipDate.endsWith(WEEK_DAYS[i])) {
                return String.valueOf(i + 1);
            }
        }
        return mipDate.replaceAll("\\D", "").isEmpty() ? "1" : mipDate.replaceAll("\\D", "");
    }
}
