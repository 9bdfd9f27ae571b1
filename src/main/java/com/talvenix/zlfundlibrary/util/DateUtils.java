/*
 * Formats Date values into fixed compact and display patterns, parses yyyyMMdd, yyyy-MM-dd and
 * yyyyMMddHHmmss strings back into Date or Calendar, and does small calendar arithmetic through
 * Calendar.add. Most formatters use Locale.US so digits stay ASCII under any device locale. For a
 * null date each returns its own placeholder: an empty string, null, "--" or "- -".
 * getCompleteDate joins getYear, getMonth and getDate, and each of those re-parses the string
 * through parseStrDate; month and day are padded by addZero.
 */
package com.talvenix.zlfundlibrary.util;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateUtils {



    private final static String TAG = "DateUtils";

    /**
     * formatMipDate indexes this with the day number minus one, so only days 1 to 5 have a name.
     */
    private static String[] CnNumbers = {"一", "二", "三", "四", "五"};

    /**
     * 更换时间格式(yyyyMMdd)
     */
    public static String formatDate(Date date) {
        String dateStr = "";
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd",
                    Locale.US);
            dateStr = format.format(date);
        }
        return dateStr;
    }

    /**
     * 更换时间格式(yyyy年MM月)
     */
    public static String formatSectionDate(Date date) {
        String dateStr = "";
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月",
                    Locale.US);
            dateStr = format.format(date);
        }
        return dateStr;
    }

    /**
     * 获取本周 周一
     */
    public static Date getWeekMonday() {
        // Making Monday the first day and then setting DAY_OF_WEEK to it moves to the Monday of
        // the current week; on a Sunday that is six days earlier. The time of day stays that of
        // now.
        Calendar cal = new GregorianCalendar();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.setTime(new Date());
        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek()); // Monday
        Date monday = cal.getTime();
        return monday;
    }

    /**
     * 更换时间格式(HHmmss)
     */
    public static String formatTime(Date date) {
        // Unlike the other formatters, a null date gives null rather than a placeholder string.
        String dateStr = null;
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat("HHmmss",
                    Locale.US);
            dateStr = format.format(date);
        }
        return dateStr;

    }

    /**
     * 返回短格式日期(MM-dd)
     *
     * @param date 日期参数
     * @return "MM-dd"格式的日期字符串
     */
    public static String formatShortDate(Date date) {
        String dateStr = "--";
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.US);
            dateStr = format.format(date);
        }
        return dateStr;
    }

    /**
     * 返回小时分钟(HH:mm)
     */
    public static String formatHMDate(Date date) {
        String dateStr = "--";
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
            dateStr = format.format(date);
        }
        return dateStr;
    }

    /**
     * 返回MM-dd HH:mm
     */
    public static String formatMDHMDate(Date date) {
        String dateStr = "--";
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm",
                    Locale.US);
            dateStr = format.format(date);
        }
        return dateStr;
    }

    /**
     * 格式化时间(yyyy-MM-dd)
     */
    public static String formatMiddleDate(Date date) {
        String dateStr = "--";
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",
                    Locale.US);
            dateStr = format.format(date);
        }
        return dateStr;
    }

    /**
     * 根据身份证号 获取 年龄
     */
    public static String getAgeFromIdNo(String idNo) {
        try {
            // Only 18- and 15-character numbers are accepted; a null idNo throws here and the
            // catch turns that into an empty string.
            if (idNo.length() != 18 && idNo.length() != 15) {
                return "";
            }
            int birthYear;
            // An 18-character number has a four-digit year at positions 6 to 9. A 15-character one
            // has two digits at 6 and 7, which are read as 19xx.
            if (idNo.length() == 18)
                birthYear = Integer.parseInt(idNo.substring(6, 10));// 截取出身份证所代表的出生日期的年量
            else
                birthYear = Integer.parseInt("19" + idNo.substring(6, 8));// 截取出身份证所代表的出生日期的年量
            Calendar now = Calendar.getInstance();// 取得系统当前时间

            // 出生年份不合理时返回为空
            if (birthYear > now.get(Calendar.YEAR) || birthYear < now.get(Calendar.YEAR) - 200)
                return "";
            // Age is the difference of calendar years alone, whatever the month and day; a birth
            // year 40 below the current year gives "40".
            return String.valueOf(now.get(Calendar.YEAR) - birthYear);
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * 格式化时间(yyyy-MM-dd)
     */
    public static String formatLongDate(Date date) {
        String dateStr = "- -";
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",
                    Locale.US);
            dateStr = format.format(date);
        }
        return dateStr;
    }

    /**
     * 格式化时间(yyyyMMdd)
     */
    public static String formatLongDate1(Date date) {
        String dateStr = "- -";
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd",
                    Locale.US);
            dateStr = format.format(date);
        }
        return dateStr;
    }

    /**
     * 格式化时间(HH:mm:ss)
     */
    public static String formatHMSDate(Date date) {
        String dateStr = "- -";
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss",
                    Locale.US);
            dateStr = format.format(date);
        }
        return dateStr;
    }

    /**
     * 格式化时间(yyyy-MM-dd HH:mm:ss)
     */
    public static String formatLongDateTime(Date date) {
        String dateStr = "--";
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss", Locale.US);
            dateStr = format.format(date);
        }
        return dateStr;
    }

    /**
     * 格式化时间(yyyy-MM-dd HH:mm)
     */
    public static String formatLongDateTime2(Date date) {
        String dateStr = "--";
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm", Locale.US);
            dateStr = format.format(date);
        }
        return dateStr;
    }

    public static String formatDateTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss",
                Locale.US);
        return format.format(date);
    }

    /**
     * 当前时间字符串(yyyyMMddHHmmss)
     */
    public static String getCurrentYMDHMS() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss",
                Locale.US);
        Date date = new Date();
        return format.format(date);
    }

    /**
     * 解析时间(yyyyMMdd or yyyy-MM-dd)
     */
    public static Date parseDate(String dateStr) throws ParseException {
        // Tries yyyyMMdd first and falls back to yyyy-MM-dd only when that left date null.
        // Failures are logged, so an empty or unparseable string yields null and the declared
        // ParseException is never thrown.
        Date date = null;
        if (!TextUtils.isEmpty(dateStr)) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd",
                        Locale.US);
                date = format.parse(dateStr);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage() + "");
            }
            if (date == null) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat(
                            "yyyy-MM-dd", Locale.US);
                    date = format.parse(dateStr);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage() + "");
                }
            }
        }
        return date;
    }

    /**
     * 解析时间(yyyy-MM-dd)
     *
     * @throws ParseException
     */
    public static Date parseTimeLineDate(String dateStr)
            throws ParseException {
        // Unlike parseDate, a string that does not match yyyy-MM-dd throws ParseException to the
        // caller; an empty or null string gives null.
        Date date = null;
        if (!TextUtils.isEmpty(dateStr)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            date = format.parse(dateStr);
        }
        return date;
    }

    /**
     * 解析时间(yy-MM-dd)
     *
     * @throws ParseException
     */
    public static Date parseShortTimeLineDate(String dateStr)
            throws ParseException {
        Date date = null;
        if (!TextUtils.isEmpty(dateStr)) {
            // SimpleDateFormat places a two-digit year within about 80 years before and 20 years
            // after now.
            SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd", Locale.US);
            date = format.parse(dateStr);
        }
        return date;
    }

    // 判断输出格式
    public static String gettimeOrhour(String str) {
        String result = "";
        Date date = new Date();
        SimpleDateFormat nowdf = new SimpleDateFormat("yyyy-MM-dd");
        String todayString = nowdf.format(date);
        try {
            // For today's entries in "yyyy-MM-dd HH:mm:ss" form, characters length-8 to length-3
            // are HH:mm; a 19-character string gives indices 11 to 15. Other dates fall back to
            // their MM-dd part, and a null string gives "----".
            if (str.contains(todayString)) {
                result = str.substring(str.length() - 8, str.length() - 3);
            } else {
                result = getMonthAndDay(str);
            }
        } catch (Exception e) {
            result = "----";
        }
        return result;
    }

    // 如果不是当天需要截取出月份和日期作为显示
    public static String getMonthAndDay(String dateString) {
        String result = "";
        try {
            // Positions 5 to 9 of a yyyy-MM-dd string are MM-dd; a shorter or null string gives
            // "----".
            result = dateString.substring(5, 10);
        } catch (Exception e) {
            result = "----";
        }
        return result;
    }

    // 截取出月份和日期作为显示.之后插入-
    public static String getSimpleMonthAndDay(String dateString) {
        StringBuilder result = new StringBuilder();
        try {
            // yyyyMMdd 截取出mmdd
            String month = dateString.substring(4, 6);
            // Takes everything after the month, so characters past the eighth are appended too. An
            // input shorter than six characters fails before anything is appended and gives an
            // empty string.
            String day   = dateString.substring(6);

            result.append(month).append("-").append(day);
        } catch (Exception e) {
        }
        return result.toString();
    }

    /**
     * 将yyyyMMddHHmmss格式的字符串转化成date
     *
     * @param dateString 需要转化的日期字符串
     * @return Date
     */
    public static Date parseDateTime(String dateString) {
        Date date = null;
        try {
            if (!TextUtils.isEmpty(dateString)) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                        "yyyyMMddHHmmss", Locale.US);
                date = simpleDateFormat.parse(dateString);
            }
        } catch (ParseException e) {
        }
        return date;
    }

    /**
     * 获得制定日期型字符串
     *
     * @param dateType   日期类型：月（MM）、周（EE）
     * @param dateNumber 日期数字（1号：1，2号：2.或周一：1，周二：2.）
     * @return 日期型字符串（1号、周一）
     */
    public static String formatMipDate(String dateType, int dateNumber) {
        String date = null;
        // Zero is treated as 1. For any type other than "MM" the number indexes CnNumbers, so 6, 7
        // or a negative value raises an index error. That error is logged and leaves null, as a
        // null dateType does.
        if (dateNumber == 0) {
            dateNumber = 1;
        }
        try {
            if (dateType.equals("MM")) {
                date = dateNumber + "号";
            } else {
                date = "周" + CnNumbers[dateNumber - 1];
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage() + "");
        }
        return date;
    }

    public static boolean whetherOverTime(Date date) {
        Date nonDate = new Date();
        // True only when the date is strictly earlier than now; a null date throws.
        if (date.before(nonDate)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获得日期之后的时间
     */
    public static Date nextWeekDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // add carries into the next month, so e.g. the 28th of a 31-day month moves forward to
        // the 4th of the following month.
        cal.add(Calendar.DATE, 7);
        return cal.getTime();
    }

    /**
     * 获得之后的月份时间
     */
    public static String getPassMonthDate(Date date, int n) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.add clamps the day to the target month's length, so the 31st plus one month in
        // a 30-day month lands on the 30th. The result is a yyyyMMdd string.
        cal.add(Calendar.MONTH, n);
        return formatDate(cal.getTime());
    }

    /**
     * 获的传入日期几个月后的时间
     * @param date
     * @param monthNum 月量
     */
    public static Date isInternalMonthDate(Date date, int monthNum) {
        Calendar helpCalendar = Calendar.getInstance();
        helpCalendar.setTime(date);
        // Same month arithmetic as getPassMonthDate but returns the Date; a negative monthNum goes
        // backwards.
        helpCalendar.add(Calendar.MONTH, monthNum);
        return helpCalendar.getTime();
    }

    /**
     * 获得传入日期之后的几年
     * @param date 传入日期
     * @param n 年数
     */
    public static Date getPassYearDate(Date date, int n) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Adding years to February 29 in a non-leap target year gives February 28.
        cal.add(Calendar.YEAR, n);
        return cal.getTime();
    }


    /**
     * 获得传入某个日期之后或者之前的时间
     *
     * @param date 传入某个日期
     * @param n    多久之后或者之前（之后：n传正值，之前：n传负值）
     * @return Calendar
     */
    public static Calendar getPassYearCalendar(Date date, int n) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.YEAR, n);
        return cal;
    }


    /**
     * 输入的必须是yyyyMMdd型的字符串
     */
    public static String getCompleteDate(String shortTimeStr) {
        // Each part re-parses the string, so an unparseable input gives "-" in every slot, "-----"
        // in all.
        return getYear(shortTimeStr) + "-" + getMonth(shortTimeStr) + "-"
                + getDate(shortTimeStr);
    }

    public static String getYear(String shortTimeStr) {
        Calendar cal = parseStrDate(shortTimeStr);
        if (cal == null) {
            return "-";
        }
        return String.valueOf(cal.get(Calendar.YEAR));
    }

    public static String getMonth(String shortTimeStr) {
        Calendar cal = parseStrDate(shortTimeStr);
        if (cal == null) {
            return "-";
        }
        return addZero(cal.get(Calendar.MONTH) + 1);
    }

    public static String getDate(String shortTimeStr) {
        Calendar cal = parseStrDate(shortTimeStr);
        if (cal == null) {
            return "-";
        }
        return addZero(cal.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 将yyyyMMdd格式的输入转成Calendar
     */
    public static Calendar parseStrDate(String shortTimeStr) {
        Calendar instance = Calendar.getInstance();
        try {
            // Calendar is lenient, so digits that parse but are out of range roll over; month 13
            // becomes January of the next year. Input shorter than eight characters, or with
            // non-digits, throws and gives null. Milliseconds keep the value from getInstance.
            instance.set(Integer.parseInt(shortTimeStr.substring(0, 4)),
                    Integer.parseInt(shortTimeStr.substring(4, 6)) - 1,
                    Integer.parseInt(shortTimeStr.substring(6, 8)), 0, 0, 0);
            return instance;
        } catch (Exception e) {
            return null;
        }
    }

    private static String addZero(int value) {
        String result = "";
        // Pads a single-character value with a leading zero, so 7 becomes "07" and 12 stays "12".
        if (String.valueOf(value).length() == 1) {
            result = "0" + value;
        } else {
            result = value + "";
        }
        return result;
    }
}
