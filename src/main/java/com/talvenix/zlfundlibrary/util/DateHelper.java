/*
 * Converts dates between compact yyyyMMdd or HHmmss strings and display forms, parses strings into
 * Date, and computes time differences and countdown text. Each conversion builds a new
 * SimpleDateFormat in the default locale and time zone, parses the input and then formats it.
 * Parse failures are mostly swallowed. Depending on the method, the result is then the input
 * unchanged, an empty string, 0 or null.
 */
package com.talvenix.zlfundlibrary.util;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateHelper {
    /**
     * 紧凑的日期时间格式
     */
    public static final String YYYYMMDDHHMMSS = "yyyyMMddHHmmss";
    /**
     * 紧凑的日期格式
     */
    public static final String YYYYMMDD       = "yyyyMMdd";

    public static final String HHMMSS = "HHmmss";

    /**
     * 时间格式
     */
    public static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    public static final String YYYY_MM_DD = "yyyy-MM-dd";

    /**
     * 当前日期字符串
     *
     * @return 格式化后的字符串
     */
    public static String getCurrentDate() {
        // The literal equals YYYYMMDD; getDateDispersion re-parses this string to get today's
        // midnight.
        return formatDate(new Date(), "yyyyMMdd");
    }

    public static String getCurrentTime() {
        return formatDate(new Date(), HHMMSS);
    }

    /**
     * 格式化日期时间
     *
     * @param date           即将被格式化的时间
     * @param formatedString 格式化的时间字符串
     * @return 格式化后的字符串
     */
    public static String formatDate(Date date, String formatedString) {
        SimpleDateFormat format = new SimpleDateFormat(formatedString);
        return format.format(date);
    }

    /**
     * 将数据结果时间格式转换为成结果页面时间显示格式
     *
     * @param dateString 输入的时间字符串
     * @return 处理后的字符串
     */
    public static String getTradeResultDate(String dateString) {
        // Any exception, including a null or malformed input, gives an empty string; an input
        // whose month and day digits are 03 and 07 gives "03-07".
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            Date date = df.parse(dateString);
            SimpleDateFormat sf = new SimpleDateFormat("MM-dd");
            return sf.format(date);
        } catch (Exception ex) {

        }
        return "";
    }

    /**
     * 返回转讯的时间字符串格式
     *
     * @param data 输入值
     * @return 格式化后的字符串
     */
    public static String dateStringFormat(String data) {
        // Starts from the input, so a string that fails to parse as yyyyMMdd comes back unchanged
        // rather than empty.
        String result = data;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            Date date = df.parse(data);
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            String str = sf.format(date);
            result = str;
        } catch (Exception ex) {

        }
        return result;
    }

    /**
     * 转换时间字符串格式
     *
     * @param data         输入值
     * @param formateStyle 转换格式
     * @return 格式化后的字符串
     */
    public static String switchDateStringFormate(String data, String formateStyle) {
        // Same fallback as dateStringFormat, but the output pattern is the caller's; the input
        // must still be yyyyMMdd.
        String result = data;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            Date date = df.parse(data);
            SimpleDateFormat sf = new SimpleDateFormat(formateStyle);
            result = sf.format(date);
        } catch (Exception e) {

        }
        return result;
    }

    public static String switchTimeStringFormate(String data, String formateStyle) {
        // Like switchDateStringFormate, but the input is parsed as HHmmss.
        String result = data;
        try {
            SimpleDateFormat df = new SimpleDateFormat("HHmmss");
            Date date = df.parse(data);
            SimpleDateFormat sf = new SimpleDateFormat(formateStyle);
            result = sf.format(date);
        } catch(Exception e) {

        }

        return result;
    }

    /**
     * 将yyyyMMdd格式的字符串变化成中文的月日形式
     */
    public static String getMDChinese(String dataStr) {
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            // Catches only ParseException, so any other exception from parse reaches the caller.
            Date date = df.parse(dataStr);
            SimpleDateFormat sf = new SimpleDateFormat("MM月dd日");
            return sf.format(date);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * 返回转讯的时间字符串格式
     *
     * @param data 输入值
     * @return 格式化后的字符串
     */
    public static String formatDateStr(String data, String fromStyle) {
        // Unlike dateStringFormat, a parse failure returns an empty string, not the input. The
        // output is always MM-dd, whatever fromStyle is.
        String result = data;
        try {
            SimpleDateFormat df = new SimpleDateFormat(fromStyle);
            Date date = df.parse(data);
            SimpleDateFormat sf = new SimpleDateFormat("MM-dd");
            String str = sf.format(date);
            result = str;
        } catch (ParseException e) {
            return "";
        }
        return result;
    }

    /**
     * 将数据结果时间格式转换为成结果页面时间显示格式
     *
     * @param dateString 输入的时间字符串
     * @return 处理后的字符串
     */
    public static String getTradeResultTime(String dateString) {
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = df.parse(dateString);
            SimpleDateFormat sf = new SimpleDateFormat("HH:mm:ss");
            return sf.format(date);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * 返回不同格式的时间
     *
     * @param originStr 原时间字符串
     * @param formStyle 原字符串样式
     * @param toStyle   期望值的样式
     * @return 结果字符串
     */
    public static String formatDate(String originStr, String formStyle, String toStyle) {
        // Returns an empty string when originStr does not match formStyle.
        String result = "";
        try {
            SimpleDateFormat df = new SimpleDateFormat(formStyle);
            Date date = df.parse(originStr);
            SimpleDateFormat sf = new SimpleDateFormat(toStyle);
            result = sf.format(date);
        } catch (ParseException e) {

        }
        return result;
    }

    /**
     * 获取交易结果中的周
     */
    public static String getTradeResultWeek(String dateString) {
        String weekStr = "";
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        try {
            Date date = df.parse(dateString);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Calendar numbers Sunday as 1 through Saturday as 7. Subtracting 1 maps Sunday to
            // case 0 and Saturday to case 6. Unparseable input leaves the empty string.
            int dayNum = cal.get(Calendar.DAY_OF_WEEK) - 1;
            switch (dayNum) {
                case 0:
                    weekStr = "星期日";
                    break;
                case 1:
                    weekStr = "星期一";
                    break;
                case 2:
                    weekStr = "星期二";
                    break;
                case 3:
                    weekStr = "星期三";
                    break;
                case 4:
                    weekStr = "星期四";
                    break;
                case 5:
                    weekStr = "星期五";
                    break;
                case 6:
                    weekStr = "星期六";
                    break;
                default:
                    break;
            }

        } catch (Exception ex) {

        }
        return weekStr;
    }

    /**
     * 获得当前时间与指定时间之间相差的时间
     *
     * @param dateString 输入的时间字符串
     * @return 时间差，以毫秒为单位
     */
    public static long getDateMiliDispersion(String dateString) {
        // Measures from midnight at the start of the given day to the present moment. A date equal
        // to today gives a value at or below zero, and an unparseable one gives 0.
        Date bathDate = parseString(dateString, "yyyyMMdd");
        Date currentDate = new Date();
        if (bathDate != null) {
            return (bathDate.getTime() - currentDate.getTime());
        } else {
            return 0;
        }
    }

    /**
     * 获得当前日期与指定日期之间相差的时间
     *
     * @param dateString 传入的时间
     * @return 时间差，以毫秒为单位
     */
    public static long getDateDispersion(String dateString) {
        // Both sides are midnight, so the result is whole days in milliseconds except across a
        // daylight-saving change; the day after today gives 86400000. An unparseable input also
        // gives 0.
        Date baseDate = parseString(dateString, "yyyyMMdd");
        Date currentDate = parseString(getCurrentDate(), "yyyyMMdd");
        if (baseDate != null && currentDate != null) {
            return (baseDate.getTime() - currentDate.getTime());
        } else {
            return 0;
        }
    }

    /**
     * 字符串格式化
     *
     * @param dateString  原字符串
     * @param formateType 格式
     * @return 格式化后的日期
     */
    public static Date parseString(String dateString, String formateType) {
        // Gives null instead of throwing when the string does not match the pattern.
        SimpleDateFormat df = new SimpleDateFormat(formateType);
        Date date = null;
        try {
            date = df.parse(dateString);
            return date;
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * 秒数 转 天，小时，分钟，秒
     * @param AllTime 秒数
     * @return <br/>
     * 转换后的格式为XX天XX小时XX分XX秒
     */
    public static String getBackwards(long AllTime) {
        long day = 86400;
        long hour = 3600;
        long min = 60;
        // AllTime % hour yields the minutes left because a day is a whole number of hours. For
        // 90061 seconds: 1 day with 3661 left gives 1 hour, 90061 % 3600 = 61 gives 1 minute and 1
        // second, so "01天01小时01分01秒".
        long mday = AllTime / day;
        long mhour = (AllTime % day) / hour;
        long mminute = (AllTime % hour) / min;
        long smind = AllTime % min;
        return fomatData(mday) + "天" + fomatData(mhour) + "小时" + fomatData(mminute) + "分" + fomatData(smind) + "秒";
    }

    /**
     * 位数判断，不足两位数，用0补齐
     */
    private static String fomatData(long AllSecond) {
        // Pads to at least two digits; values of 100 or more keep all their digits.
        return String.format("%02d", AllSecond);
    }

    /**
     * 将秒级时间戳格式化为yyyy-MM-dd HH:mm
     *
     * @param start_timestamp 传入的时间
     * @return 格式化后的时间字符串
     */
    public static String judgeTodayWithTimeTamp(double start_timestamp) {
        // A zero timestamp counts as absent and yields an empty string.
        if (start_timestamp == 0)return "";
        String timeType  = "yyyy-MM-dd HH:mm";
        // The pattern has no fraction digits, so the double is rounded to whole seconds before
        // being scaled to milliseconds.
        DecimalFormat df = new DecimalFormat("##########");
        String longSeconds = df.format(start_timestamp);
        Long longseconds   = Long.parseLong(longSeconds);
        return getDateToString(longseconds * 1000, timeType);
    }

    public static String getDateToString(long milSecond, String pattern) {
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    public static String translateDateWithDateString(String origin_start_time) {
        SimpleDateFormat formatter = new SimpleDateFormat(YYYY_MM_DD);
        // Compares the first four characters of today's date and of the input, so the input must
        // be yyyyMMdd with at least four characters. The year is dropped only when it matches the
        // current year.
        String nowyear = formatter.format(new Date()).substring(0, 4);
        String commitYear = origin_start_time.substring(0, 4);

        if (nowyear.equals(commitYear)) {
            return switchDateStringFormate(origin_start_time, "MM-dd");
        } else {
            return switchDateStringFormate(origin_start_time, YYYY_MM_DD);
        }
    }

    /*
     * 将时间戳转换为时间
     */
    public static String timeStamp2Date(double seconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Here the seconds are multiplied as a double and truncated by longValue, not rounded
        // first. Zero formats as the epoch day in the default time zone.
        String date = sdf.format(new Date(Double.valueOf(seconds * 1000).longValue()));
        return date;
    }
}
