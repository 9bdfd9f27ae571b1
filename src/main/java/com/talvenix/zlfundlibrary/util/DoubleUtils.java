/*
 * Number helpers for fund screens: formatters turn doubles into display strings and show "--" for
 * NaN, which is what parseDouble and parsePercentage return on bad input. Two converters spell a
 * value in Chinese capital numerals by right-aligning its digits against the UNIT or UNIT2 table.
 * add, sub, mul, div and round go through BigDecimal built from Double.toString, so decimal inputs
 * combine as they print, and computeFee chains div, add and sub. All methods are static and share
 * only the constant tables.
 */
package com.talvenix.zlfundlibrary.util;

import android.text.TextUtils;
import android.util.Log;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;

public class DoubleUtils {
    private final static String TAG = "DoubleUtils";

    /**
     * Upper bound for both uppercase converters: times 100 it has at most 15 digits, the length of
     * UNIT and UNIT2, so the start index into those tables is not negative.
     */
    private static final double MAX_VALUE = 9999999999999.99D;// 最大支持大写数值 9999999999999.99

    /**
     * One unit per digit of an amount counted in fen, right-aligned: the last digit lines up with
     * 分 and the third from last with 元.
     */
    private static final String[] UNIT = {"万", "仟", "佰", "拾", "亿", "仟", "佰",
            "拾", "万", "仟", "佰", "拾", "元", "角", "分"}; // 数字位

    private static final String[] NUM = {"零", "壹", "贰", "叁", "肆", "伍", "陆",
            "柒", "捌", "玖"}; // 大写数字

    private static final int DEF_DIV_SCALE = 10;// 默认除法运算精度

    private static final String[] UNIT2 = {"万", "仟", "佰", "拾", "亿", "仟", "佰",
            "拾", "万", "仟", "佰", "拾", "点", "零点",
            "零点零"}; // 数字位

    /**
     * 格式化净值，保留4位小数，四舍五入
     *
     * @param navValue navValue
     * @return String
     */
    public static String formatNetValue(double navValue) {
        // NaN shows as "--"; String.format rounds half up, e.g. 1.23456 gives "1.2346".
        if (!Double.isNaN(navValue)) {
            return String.format(Locale.US, "%.4f", navValue);
        }
        return "--";
    }

    /**
     * 格式化净值，保留2位小数，四舍五入
     *
     * @param navValue navValue
     * @return String
     */
    public static String formatNetValueRate(double navValue) {
        if (!Double.isNaN(navValue)) {
            // The value is taken as already a percentage: 5.126 prints as "5.13%".
            return String.format(Locale.US, "%.2f%%", navValue);
        }
        return "--";
    }

    /**
     * 格式化总额，保留2位小数
     *
     * @param value value
     * @return String
     */
    public static String formatTotal(double value) {
        if (!Double.isNaN(value)) {
            // DecimalFormat rounds half-even by default, so 0.125 gives "0.12" here, and it groups
            // by three: 1234567.8 gives "1,234,567.80".
            return new DecimalFormat("###,###,###,##0.00").format(value);
        }
        return "--";
    }

    /**
     * 格式化元，保留2位小数，四舍五入
     *
     * @param value value
     * @return String
     */
    public static String formatAmount(double value) {
        if (!Double.isNaN(value)) {
            // Rounding happens here, half up (0.125 gives "0.13"); DecimalFormat then receives a
            // value that already has two places and mainly adds grouping.
            String amount = String.format(Locale.US, "%.2f", value);
            return new DecimalFormat(",##0.00").format(Double.parseDouble(amount));
        }
        return "--";
    }

    /**
     * 转换收益，保留2位小数，正数则在前面加+
     *
     * @param value value
     * @return String
     */
    public static String formatProfit(double value) {
        if (!Double.isNaN(value)) {
            String total = new DecimalFormat("###,###,###,##0.00").format(value);
            // Zero and negatives keep their own form; only positives get "+", e.g. 12.5 gives
            // "+12.50".
            if (value > 0) {
                return "+" + total;
            }
            return total;
        }
        return "--";
    }

    public static String formatMinAmount(double amount) {
        // Locale.US fixes "," and "." as separators: 5000 gives "5,000.00元起".
        return String.format(Locale.US, "%,.2f元起", amount);
    }

    public static String formatMinAmount2(double amount) {
        // Drops a ".00" so whole amounts show bare: 1000 gives "1,000元起", while 1000.5 stays
        // "1,000.50元起".
        String result = String.format(Locale.US, "%,.2f", amount).replace(".00", "");
        return result + "元起";
    }

    public static String formatMinQty(double value) {
        return String.format(Locale.US, "%,.2f份起", value);
    }

    /**
     * 金额转大写货币
     *
     * @param d double
     * @return String
     */
    public static String formatTotalUppercase(double d) {
        // Out-of-range input returns an error text instead of throwing, so callers cannot assume a
        // numeral comes back.
        if (d < 0 || d > MAX_VALUE) {
            return "参数非法!";
        }
        // Works on the amount in fen: 1005.3 becomes 100530.
        long l = Math.round(d * 100); // 四舍五入到角分
        if (l == 0) {
            return "零元整";
        }
        String strValue = l + "";
        // i用来控制数
        int i = 0;
        // strOutput 是返回值
        String strOutput = "";
        // j用来控制单位
        int j = UNIT.length - strValue.length();
        String zero = "0";
        boolean needZero = false;
        // Trace for 100530: 壹仟, two zeros set needZero, 5 under 元 gives 零伍元, 3 gives 叁角, and the
        // final 0 under 分 adds nothing, giving 壹仟零伍元叁角.
        while (i < strValue.length()) {
            zero = strValue.charAt(i) + "";
            // A zero under 亿, 万 or 元 still writes the unit so the magnitude is kept; any other
            // zero only sets needZero, so a run of zeros becomes one 零 before the next nonzero
            // digit.
            if (zero.equals("0")) {// 如果数位为0
                if (UNIT[j] == "亿" || UNIT[j] == "万"
                        || UNIT[j] == "元") {
                    strOutput += UNIT[j];
                    needZero = false;
                } else {
                    needZero = true;
                }
            } else {
                // 如果数位不为0,则先应用零，再应用数字
                if (needZero) {
                    strOutput += NUM[0];
                    needZero = false;
                }
                strOutput += (NUM[Integer
                        .parseInt(zero)] + UNIT[j]);
            }
            i++;
            j++;
        }
        // 不以角分结尾时加整
        if (!strOutput.endsWith("角") && !strOutput.endsWith("分")) {
            strOutput += "整";
        }
        // 如果有‘亿万’替换
        strOutput = strOutput.replaceAll("亿万", "亿");
        return strOutput;
    }

    public static String formatQtyUppercase(double value) {
        if (value < 0 || value > MAX_VALUE) {
            return "参数非法!";
        }
        long l = Math.round(value * 100); // 四舍五入到两位小数
        if (l == 0) {
            // Zero gives a bare 零, with no unit and no 整, unlike the amount converter.
            return "零";
        }
        // i用来控制数
        int i = 0;
        // strOutput 是返回值
        String strOutput = "";
        // j用来控制单位
        String strValue = l + "";
        // Same alignment as UNIT, but the last three slots are 点, 零点 and 零点零, so an amount below
        // one prints its decimal prefix in front of its first digit.
        int j = UNIT2.length - strValue.length();
        String zero = "0";
        boolean needZero = false;
        while (i < strValue.length()) {
            zero = strValue.charAt(i) + "";
            if (zero.equals("0")) {// 如果数位为0
                // Among the decimal slots only 点 is written on a zero digit; 零点 and 零点零 appear
                // only as a prefix of a nonzero digit, e.g. 10.5 (1050) gives 壹拾点伍.
                if (UNIT2[j] == "亿" || UNIT2[j] == "万"
                        || UNIT2[j] == "点") {
                    strOutput += UNIT2[j];
                    needZero = false;
                } else {
                    needZero = true;
                }
            } else {
                // 如果数位不为0,则先应用零，再应用数字
                if (needZero) {
                    strOutput += NUM[0];
                    needZero = false;
                }
                // Once 点 is out every later digit is a plain decimal digit: 12.5 (1250) gives 壹拾,
                // 贰点, then 伍, i.e. 壹拾贰点伍; 1.05 gives 壹点零伍.
                if (strOutput.contains("点")) {
                    // 小数点已输出，其后只写数字
                    strOutput += NUM[Integer.parseInt(zero)];
                } else if (l < 100) {
                    strOutput += (UNIT2[j] + NUM[Integer
                            .parseInt(zero)]);
                } else {
                    strOutput += (NUM[Integer
                            .parseInt(zero)] + UNIT2[j]);
                }
            }
            i++;
            j++;
        }
        // 去掉末尾的点
        if (strOutput.endsWith("点")) {
            strOutput = strOutput.replace("点", "");
        }
        // 如果有‘亿万’替换
        strOutput = strOutput.replaceAll("亿万", "亿");
        return strOutput;
    }

    /**
     * 解析数字字符串
     *
     * @param str 数字字符串
     * @return double
     */
    public static double parseDouble(String str) {
        // TextUtils.isEmpty also catches null; empty, null and unparsable text all give NaN, which
        // the format methods show as "--".
        if (!TextUtils.isEmpty(str)) {
            try {
                return Double.parseDouble(str);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage() + "");
            }
        }
        return Double.NaN;
    }

    /**
     * 解析百分比
     *
     * @param str 百分比字符串
     * @return double
     */
    public static double parsePercentage(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                // Strips every "%" so "12.5%" gives 12.5, not 0.125.
                return Double.parseDouble(str.replace("%", ""));
            } catch (Exception e) {
                Log.e(TAG, e.getMessage() + "");
            }
        }
        return Double.NaN;
    }

    /**
     * 格式化百分比
     *
     * @param str 百分比字符串
     * @return 格式化后字符串
     */
    public static String formatPercentage(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                // "%" is not stripped first, so "12.5%" fails to parse and returns ""; "1234.5"
                // gives "1,234.50%".
                return formatTotal(Double.parseDouble(str)) + "%";
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    /**
     * 提供精确的小数位四舍五入处理。
     *
     * @param v     需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    public static double round(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Building from Double.toString keeps the decimal as printed, so 2.675 rounds half up to
        // 2.68 even though its binary value lies just below 2.675.
        BigDecimal b = new BigDecimal(Double.toString(v));
        return b.divide(new BigDecimal("1"), scale, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }

    /**
     * 提供精确加法计算的add方法
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static double add(double v1, double v2) {
        // Going through Double.toString makes 0.1 + 0.2 give 0.3 rather than 0.30000000000000004;
        // NaN or infinite input makes the BigDecimal constructor throw NumberFormatException.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // A zero divisor throws ArithmeticException; div(1, 3, 2) gives 0.33 and the two-argument
        // form gives 0.3333333333.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，精确到小数点以后10位，以后的数字四舍五入。
     *
     * @param v1 被除数
     * @param v2 除数
     * @return 两个参数的商
     */
    public static double div(double v1, double v2) {
        return div(v1, v2, DEF_DIV_SCALE);
    }

    /**
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 提供精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 提供精确的乘法运算。
     *
     * @param v1    被乘数
     * @param v2    乘数
     * @param scale 表示需要精确到小数点以后几位
     * @return 两个参数的积
     */
    public static double mul(double v1, double v2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // The exact product is turned back into a double first, then round rounds it half up to
        // scale.
        return round(b1.multiply(b2).doubleValue(), scale);
    }

    public static double computeFee(double qty, double rate) {
        // rate is a percent: qty 1000 at 1.5 gives 1000 / 1.015 = 985.22 after rounding, and the
        // method returns 1000 − 985.22 = 14.78, the part of qty above that net amount.
        double fee = div(qty, add(1, div(rate, 100)), 2);
        return sub(qty, fee);
    }

}
