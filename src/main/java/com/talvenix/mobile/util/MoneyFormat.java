/*
 * Turns amounts and quantities into text: two-decimal, grouped, minimum-amount hints, signed
 * profits and Chinese uppercase. It also parses rate and discount text. Many public methods are
 * aliases of format, formatMoney, formatHint or toChineseUppercase, so a change to one of those
 * changes all its aliases. A new DecimalFormat is built on each call.
 */
package com.talvenix.mobile.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 旧版页面的金额与份额格式：两位小数、千分位、中文大写
 */
public class MoneyFormat {

    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    private static final String[] SECTIONS = {"", "万", "亿", "万亿"};

    /** 两位小数，不分千位 */
    public static String format(double value) {
        // DecimalFormat rounds half-even by default, so 0.125 gives "0.12" rather than "0.13".
        return new DecimalFormat("0.00").format(value);
    }

    /** 两位小数，千分位 */
    public static String formatMoney(double value) {
        return new DecimalFormat("#,##0.00").format(value);
    }

    public static String formatAmount(double value) {
        return formatMoney(value);
    }

    /** 千分位，不带小数 */
    public static String formatNumber(double value) {
        return new DecimalFormat("#,##0").format(value);
    }

    public static String formatQty(double value) {
        return formatMoney(value);
    }

    /** 输入框的最低金额提示 */
    public static String formatHint(double value) {
        return "最低" + format(value) + "元";
    }

    public static String formatMinAmount(double value) {
        return formatHint(value);
    }

    public static String formatMinAmountHint(double value) {
        return formatHint(value);
    }

    public static String formatLimit(double value) {
        return formatHint(value);
    }

    /** "0.60%"、"0.006" 等费率文字的百分数值；空或无效为 0 */
    public static double parseRate(String rate) {
        if (rate == null) {
            return 0;
        }
        String text = rate.trim();
        try {
            // Only a trailing percent sign is removed and the number is not rescaled, so "0.60%"
            // gives 0.6 and "0.006" gives 0.006. An empty string fails parsing and yields 0.
            return text.endsWith("%") ? Double.parseDouble(text.substring(0, text.length() - 1))
                    : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 折扣文字（"4折"、"0.4"）的值；空或无效为 0 */
    public static double parseDiscount(String discount) {
        // Every 折 character is stripped first, so "4折" parses as 4.0 and "0.4" stays 0.4.
        return parseRate(discount == null ? null : discount.replace("折", ""));
    }

    /** 人民币大写金额，如 1000.5 为 "壹仟元伍角" */
    public static String toChineseUppercase(double value) {
        // Rounds to cents first, then splits the amount into whole yuan and a two-digit cent
        // count. For 1000.5, yuan is 1000 and cents is 50, giving 壹仟元伍角.
        BigDecimal amount = BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP);
        long yuan = amount.longValue();
        int cents = amount.subtract(BigDecimal.valueOf(yuan)).movePointRight(2).intValue();
        StringBuilder sb = new StringBuilder();
        if (yuan > 0) {
            sb.append(integerText(yuan)).append("元");
        }
        if (cents == 0) {
            return sb.length() == 0 ? "零元整" : sb.append("整").toString();
        }
        // A zero jiao digit is written as 零 only when yuan come before it, so 1.05 gives 壹元零伍分
        // while 0.05 gives 伍分.
        if (cents / 10 > 0) {
            sb.append(DIGITS[cents / 10]).append("角");
        } else if (yuan > 0) {
            sb.append("零");
        }
        if (cents % 10 > 0) {
            sb.append(DIGITS[cents % 10]).append("分");
        }
        return sb.toString();
    }

    /**
     * Writes each nonzero digit with its unit inside a four-digit group and collapses a run of
     * zeros into one 零 placed before the next nonzero digit. The group word is added only when the
     * group held a nonzero digit. Tracing 100005: 壹拾, then 万 at position 4, three zeros skipped,
     * then 零伍, giving 壹拾万零伍.
     */
    private static String integerText(long value) {
        String digits = Long.toString(value);
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        boolean inSection = false;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(i) - '0';
            int pos = digits.length() - 1 - i;
            if (d == 0) {
                zero = true;
            } else {
                if (zero && sb.length() > 0) {
                    sb.append("零");
                }
                zero = false;
                sb.append(DIGITS[d]).append(UNITS[pos % 4]);
                inSection = true;
            }
            if (pos % 4 == 0 && pos > 0 && inSection) {
                sb.append(SECTIONS[pos / 4]);
                inSection = false;
            }
        }
        return sb.toString();
    }

    public static String toUppercase(double value) {
        return toChineseUppercase(value);
    }

    public static String toUppercaseAmount(double value) {
        return toChineseUppercase(value);
    }

    /** 份额大写，如 "壹佰份" */
    public static String toUppercaseQuantity(double value) {
        // For 100 the amount text 壹佰元整 becomes 壹佰份, and for 100.5 it becomes 壹佰份伍角.
        return toChineseUppercase(value).replace("元整", "份").replace("元", "份");
    }

    /** 收益，带正号 */
    public static String formatProfit(double value) {
        // Only positive values get a plus sign; negatives keep the minus from formatMoney. So 12.5
        // gives +12.50, -3 gives -3.00 and 0 gives 0.00.
        return (value > 0 ? "+" : "") + formatMoney(value);
    }
}
