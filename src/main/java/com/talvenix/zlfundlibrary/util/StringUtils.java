/*
 * Static helpers with no shared state for strings: blank checks, safe substrings, number parsing
 * with defaults, fixed-scale decimal formatting, colored text spans and an upper-case input
 * filter. The parse helpers map any bad input to a default. The formatting helpers round through
 * BigDecimal with HALF_UP.
 */
package com.talvenix.zlfundlibrary.util;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * 字符串的帮助类：判空、截取、容错的数字解析、金额格式化等
 */
public class StringUtils {

    /**
     * 已按4位一组、空格分隔的银行卡号，如 "6222 0200 12"、"6222 "
     */
    private static final Pattern BANK_CARD_FORMATTED = Pattern.compile("^(\\d{4} )*\\d{0,4}$");

    /**
     * null、空串或只含空白字符时为true
     */
    public static boolean isBlank(String str) {
        // trim() removes only characters up to U+0020, so "\t \n" counts as blank but a string of
        // full-width spaces (U+3000) does not.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * null或长度为0时为true，空白字符不算空
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 是否为中文字符；中文标点也算在内，需要排除时配合isChinesePunctuation
     */
    public static boolean isChinese(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        // Full-width forms are included, so a full-width Latin letter such as 'Ａ' also counts. A
        // char outside the BMP arrives as a surrogate half and returns false.
        return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION;
    }

    /**
     * 是否为中文（全角）标点符号
     */
    public static boolean isChinesePunctuation(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        return ub == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS
                || ub == Character.UnicodeBlock.VERTICAL_FORMS;
    }

    /**
     * str是否等于数组中的某一项；null只与null相等
     */
    public static boolean isIn(String str, String[] array) {
        if (array == null) {
            return false;
        }
        for (String item : array) {
            // A null str matches a null array entry, and equals is case-sensitive.
            if (str == null ? item == null : str.equals(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 卡号是否已是4位一组、空格分隔的格式（ViewUtil.formatCardNumber据此停止再次格式化）
     */
    public static boolean isBankCardPatternLegal(String cardNum) {
        // "6222 0200" and "6222 " match. "62220" does not, since a fifth digit needs a space
        // before it, and a double space also fails.
        return cardNum != null && BANK_CARD_FORMATTED.matcher(cardNum).matches();
    }

    /**
     * 左边len个字符；len超过长度时返回原串，null返回null
     */
    public static String left(String str, int len) {
        if (str == null) {
            return null;
        }
        // A non-positive len gives an empty string instead of letting substring throw. For
        // example, left("abcdef", 3) gives "abc".
        if (len <= 0) {
            return "";
        }
        return str.length() <= len ? str : str.substring(0, len);
    }

    /**
     * 右边len个字符；len超过长度时返回原串，null返回null
     */
    public static String right(String str, int len) {
        if (str == null) {
            return null;
        }
        if (len <= 0) {
            return "";
        }
        // Takes the tail from length - len, so right("abcdef", 2) is substring(4), which is "ef".
        return str.length() <= len ? str : str.substring(str.length() - len);
    }

    /**
     * 解析失败（含null、空串）返回0
     */
    public static int parseInt(String str) {
        return parseInt(str, 0);
    }

    public static int parseInt(String str, int defaultValue) {
        if (isBlank(str)) {
            return defaultValue;
        }
        try {
            // Integer.parseInt rejects decimals and values out of int range, so "1.5" and
            // "2147483648" both fall back to the default.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 解析失败（含null、空串）返回0
     */
    public static long parseLong(String str) {
        if (isBlank(str)) {
            return 0L;
        }
        try {
            // The trimmed text must be a plain integer; "12L" or "1e3" returns 0.
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * 解析失败（含null、空串）返回0
     */
    public static double parseDouble(String str) {
        return parseDouble(str, 0);
    }

    public static double parseDouble(String str, double defaultValue) {
        if (isBlank(str)) {
            return defaultValue;
        }
        try {
            // Double.parseDouble also accepts forms such as "1e3" (1000.0) and "NaN".
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 保留两位小数，四舍五入，如 1.005 -> "1.01"、2 -> "2.00"；结果可再用Float.parseFloat解析，
     * NaN、无穷原样返回"NaN"、"Infinity"
     */
    public static String remainTwo(double value) {
        return scale(value, 2, false);
    }

    /**
     * 同remainTwo(double)，无法解析的字符串按0处理
     */
    public static String remainTwo(String value) {
        // Text that cannot be parsed becomes 0, so remainTwo("abc") gives "0.00".
        return remainTwo(parseDouble(value));
    }

    /**
     * 保留四位小数（净值），四舍五入
     */
    public static String remainFour(double value) {
        return scale(value, 4, false);
    }

    /**
     * 保留两位小数后去掉末尾的0，如 1.50 -> "1.5"、2.00 -> "2"
     */
    public static String remainTwoDelZero(double value) {
        return scale(value, 2, true);
    }

    private static String scale(double value, int digits, boolean delZero) {
        // BigDecimal cannot represent NaN or infinity, so these print as "NaN", "Infinity" or
        // "-Infinity".
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        // valueOf uses the shortest decimal form, so 1.005 rounds up as written.
        BigDecimal decimal = BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_UP);
        // HALF_UP rounds away from zero at the half, so -1.005 becomes -1.01.
        if (delZero) {
            decimal = decimal.stripTrailingZeros();
            // Any value that rounds to zero, such as 0.004 or -0.001, is returned as "0".
            if (decimal.signum() == 0) {
                return "0";
            }
        }
        // toPlainString avoids exponent form: 10.00 stripped is 1E+1 but prints as "10".
        return decimal.toPlainString();
    }

    /**
     * content中有"%s"时把secContent填入该处，否则接在content之后；secContent部分用color着色。
     * 如 ("您还可以输入%s次", "3", 红色) 只把"3"标红。
     */
    public static SpannableString getSpannableString(String content, String secContent, int color) {
        String text = content == null ? "" : content;
        String second = secContent == null ? "" : secContent;
        // Only the first "%s" is replaced, and its two characters are removed. With "剩余%s次" and
        // "3", start is 2, the text becomes "剩余3次" and the span covers 2 to 3.
        int start = text.indexOf("%s");
        if (start >= 0) {
            text = text.substring(0, start) + second + text.substring(start + 2);
        } else {
            // Without a placeholder the colored part starts where the original text ends, so the
            // appended part is what gets colored.
            start = text.length();
            text = text + second;
        }
        SpannableString spannableString = new SpannableString(text);
        // A null or empty secContent adds no span, so the text is returned uncolored.
        if (second.length() > 0) {
            spannableString.setSpan(new ForegroundColorSpan(color), start, start + second.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 输入框中的小写字母自动转为大写；保留已有的过滤器（如最大长度）
     */
    public static void changeCharacter(EditText editText) {
        if (editText == null) {
            return;
        }
        InputFilter[] old = editText.getFilters();
        for (InputFilter filter : old) {
            // Returns early if AllCaps is already present, so repeated calls do not stack
            // duplicate filters.
            if (filter instanceof InputFilter.AllCaps) {
                return;
            }
        }
        // AllCaps goes after the existing filters and so runs last, after a length limit for
        // example.
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter.AllCaps();
        editText.setFilters(filters);
    }

    /**
     * 选择弹窗的选中下标：选中项等于第一项文字时为0，否则为1
     */
    public static int DialogSelect(String selectItem, String firstItem) {
        // A null firstItem, or any mismatch including a difference in case, gives 1.
        return firstItem != null && firstItem.equals(selectItem) ? 0 : 1;
    }
}
