/*
 * Converts date strings between formats: compact digit strings and slash-separated dates become
 * dash-separated, long date strings are cut to their first ten characters, and getWarnDays
 * computes the expected arrival month and day in the GMT+8 zone, moving past weekends.
 */
package com.talvenix.mobile.util;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 日期辅助类
 */

public class DateUtil {

    /**
     * 格式化日期
     *
     * @param str 20151008 返回2015-10-08
     */
    public static String getDateFormatString(String str) {
        // Blank input, and input that already contains a dash, is returned unchanged; any other
        // string is copied character by character with dashes inserted.
        String result;
        if (StringUtils.isNotBlank(str)) {
            if (str.contains("-")) {  // 已经是日期字符串,直接返回
                result = str;
            } else {
                StringBuilder builder = new StringBuilder();
                char[] chars = str.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    builder.append(chars[i]);
                    // Indexes 3 and 5 are the last year digit and the last month digit, so the
                    // dash follows them; a string shorter than four characters gets no dash.
                    if (i == 3 || i == 5) {
                        builder.append("-");
                    }
                }
                result = builder.toString();
            }
        } else {
            result = str;
        }

        return result;
    }

    /**
     * 格式化日期
     *
     * @param str 2015/10/08 返回2015-10-08
     */
    public static String getDateFormatString2(String str) {
        String result;
        if (StringUtils.isNotBlank(str)) {
            if (str.contains("-")) {  // 已经是日期字符串,直接返回
                result = str;
            } else {
                StringBuilder builder = new StringBuilder();
                // Splitting on the slash and rejoining with dashes keeps each part as it is, so
                // 2015/1/8 becomes 2015-1-8 with no zero padding; trailing empty parts are dropped
                // by String.split.
                String[] strings = str.split("/");
                for (int i = 0; i < strings.length; i++) {
                    builder.append(strings[i]);
                    if (i < strings.length - 1) {
                        builder.append("-");
                    }
                }
                result = builder.toString();
            }
        } else {
            result = str;
        }

        return result;
    }

    /**
     * 获取日期字符串的前10位
     *
     * @param dateString 源日期字符串
     */
    public static String subDateFormatString(String dateString) {
        // Throws StringIndexOutOfBoundsException for strings shorter than ten characters; for
        // example, 2015-10-08 12:30:00 yields 2015-10-08.
        return dateString.substring(0, 10);
    }

    /**
     * 获取预计到账日期(月-日) 例:当天周五, 预计到账日期为下周一
     */
    public static String getWarnDays() {
        Calendar c = Calendar.getInstance();
        //东八区
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so 7 is Saturday and 6 is
        // Friday; both land on Monday, while Sunday through Thursday move to the next day.
        String val = String.valueOf(c.get(Calendar.DAY_OF_WEEK));//周几的标记
        int days;
        if ("7".equals(val)) {
            days = 2; //周六需+2天
        } else if ("6".equals(val)) {
            days = 3; //周五需+3天
        } else {
            days = 1; //其他+1天
        }
        // 按日历推算, 跨月时月份随之变化
        c.add(Calendar.DATE, days);
        // MONTH is zero-based, hence the +1; neither part is zero-padded, so the result looks like
        // 3-7 rather than 03-07.
        String month = String.valueOf(c.get(Calendar.MONTH) + 1);
        int day = c.get(Calendar.DATE);
        return month + "-" + String.valueOf(day);
    }


}
