/*
 * Static helpers for an Android fund library. They mask phone and ID numbers for display, and
 * validate phone numbers, names, passwords and mainland ID numbers; check18 and check15 share
 * isValidDate, and check18 also uses getVerify. They turn amounts into Chinese capital numerals,
 * wrap DESEncHelper encryption with fallbacks, and map transaction, status, risk and dividend
 * codes to display text through string resources or a lookup map. All state is static and private:
 * two ID patterns, the numeral and unit tables, the code sets and the transaction map, none of
 * which this class changes after class initialisation. The resource and package helpers need a
 * live Context.
 */
package com.talvenix.zlfundlibrary.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.util.security.DESEncHelper;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Only static members; the methods keep no state of their own and read only the static tables,
 * Android resources and their arguments.
 */
public class CommonHelper {

    /**
     * Seventeen digits, then a digit or an uppercase X; check18 uppercases a lowercase x before
     * matching, so both cases pass.
     */
    private static Pattern ID_CARD_18 = Pattern.compile("\\d{17}(\\d|X)");
    /**
     * Exactly fifteen digits: the older ID layout with a two-digit birth year and no check
     * character.
     */
    private static Pattern ID_CARD_15 = Pattern.compile("\\d{15}");

    /**
     * Largest amount either uppercase converter accepts. Times 100 it gives 999999999999999,
     * fifteen digits, one per slot in UNIT and UNIT2, so the starting unit index can never go
     * negative.
     */
    private static final double MAX_VALUE = 9999999999999.99D;

    /* 汉语中数字大写 */
    private static final String[] UNIT = {"万", "仟", "佰", "拾", "亿",
            "仟", "佰", "拾", "万", "仟", "佰", "拾", "元", "角", "分"};

    /**
     * Chinese capital digits indexed by digit value, so NUM[7] is the capital for 7; both
     * uppercase converters use this table.
     */
    private static final String[] NUM = {"零", "壹", "贰", "叁", "肆",
            "伍", "陆", "柒", "捌", "玖"};

    /**
     * Same slot layout as UNIT, but the last three slots hold decimal-point text. For values below
     * one, formatQtyUppercase writes the slot text before the digit.
     */
    private static final String[] UNIT2 = {"万", "仟", "佰", "拾", "亿",
            "仟", "佰", "拾", "万", "仟", "佰", "拾", "点", "零点", "零点零"};

    private static HashSet<String> subTransList = new HashSet<>(Arrays.asList("020","022","039","120","122","130","139","622","922","939"));

    /**
     * Fund type codes that isMonValue counts as money-market; membership is an exact,
     * case-sensitive string match.
     */
    private static HashSet<String> monZlTypeList = new HashSet<String>(Arrays.asList("MON", "7D", "14D", "21D", "1M", "2M", "3M", "6M","FIN"));

    /**
     * 交易类型描述
     */
    private static HashMap<String, TransDisplayOption> transDisplayOptions = buildTransDisplayOptions();


    /**
     * Chooses the mask by length only: exactly 11 characters is treated as a phone number, any
     * other non-empty value as an ID number, and null or empty gives an empty string.
     */
    public static String formatId(String id) {
        String ret = "";
        if (!TextUtils.isEmpty(id)) {
            if (id.length() == 11) {  // 显示手机号码
                ret = formatMobile(id);
            } else {   // 显示身份证号码
                ret = formatIdNo(id);
            }
        }
        return ret;
    }

    /**
     * 显示身份证号码,只显示首位和末位
     */
    public static String formatIdNo(String id) {
        String ret = "";
        if (!TextUtils.isEmpty(id) && id.length() > 8) {
            // Keeps only the first and last characters around a fixed run of 16 stars, so the
            // masked text is always 18 characters whatever the input length; inputs of 8
            // characters or fewer give an empty string.
            ret = id.substring(0, 1) + "****************" + id.substring(id.length() - 1, id.length());
        }
        return ret;
    }

    public static String formatProfit(String dayProfit) {
        String ret = "";
        if (!TextUtils.isEmpty(dayProfit)) {
            // No number formatting is done; the text is passed through with the suffix, e.g.
            // "1.23" becomes "1.23元".
            ret = dayProfit + "元";
        }
        return ret;
    }

    public static String formatProfit1(String profitRate) {
        String ret = "";
        if (!TextUtils.isEmpty(profitRate)) {
            ret = profitRate + "%";
        }
        return ret;
    }

    /**
     * fundType 1 gets the currency suffix, any other type only the sign, e.g. ("50", 1) gives
     * "+50元". Empty input yields "0", while formatHistoryExit yields an empty string.
     */
    public static String formatHistoryJoin(String amount, int fundType) {
        String ret = "0";
        if (!TextUtils.isEmpty(amount)) {
            if (fundType == 1) {
                ret = "+" + amount + "元";
            } else {
                ret = "+" + amount;
            }
        }
        return ret;
    }

    public static String formatHistoryExit(String amount, int fundType) {
        String ret = "";
        if (!TextUtils.isEmpty(amount)) {
            if (fundType == 1) {
                ret = "-" + amount + "元";
            } else {
                ret = "-" + amount;
            }
        }
        return ret;
    }


    /**
     * 格式化时间,去掉末尾三个字符
     */
    public static String formatTime(String time) {
        String ret = "";
        if (!TextUtils.isEmpty(time) && time.length() > 7) {
            // Drops the last three characters, e.g. "12:30:45" becomes "12:30"; strings of 7
            // characters or fewer give an empty string.
            ret = time.substring(0, time.length() - 3);
        }
        return ret;
    }

    /**
     * 显示手机号码,隐藏中间四位
     */
    public static String formatMobile(String mobile) {
        String ret = "";
        if (!TextUtils.isEmpty(mobile) && mobile.length() > 7) {
            // The first three and last four characters stay visible, e.g. "12345678901" becomes
            // "123****8901". Any length over 7 is accepted, so a 9-character input also comes out
            // as 11 characters.
            ret = mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4, mobile.length());
        }
        return ret;
    }




    /**
     * 手机号码
     */
    public static boolean isHandset(String str) {
        // Stricter than isMobile: the regex requires all 11 characters to be digits, the first
        // being 1.
        return match("^1\\d{10}$", str);
    }

    public static boolean match(String regex, String str) {
        // Compiles the pattern on every call and uses matches(), so the whole string must match,
        // not only part of it.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * Checks only for length 11 and a leading 1, so unlike isHandset it accepts non-digit
     * characters after the first; null gives false.
     */
    public static boolean isMobile(String mobile) {
        if (mobile != null) {
            return mobile.length() == 11 && mobile.startsWith("1");
        }
        return false;
    }


    public static boolean nameLegal(String name) {
        // Each character must be Chinese according to StringUtils.isChinese and not Chinese
        // punctuation, or be a literal '.'. An empty name passes because the loop never runs, and
        // a null name throws.
        for (int i = 0, n = name.length(); i < n; i++) {
            char charAt = name.charAt(i);
            boolean isChinesePunctuation = false; // 是否属于标点符号
            // Punctuation is screened only on API 19 and above; below that isChinesePunctuation
            // stays false, so any character isChinese accepts is allowed.
            if (Build.VERSION.SDK_INT >= 19)
                isChinesePunctuation = StringUtils.isChinesePunctuation(charAt);
            boolean isChar = StringUtils.isChinese(charAt) && !isChinesePunctuation;
            if ((isChar || (charAt == '.'))) {
                continue;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断是否为合法的15位或18位身份证号码
     */
    public static boolean isIDcard(String idNo) {
        // && binds tighter than ||, so each length is paired with its own checker; null or any
        // length other than 15 or 18 gives false.
        return idNo != null && (idNo.length() == 18 && check18(idNo) || idNo.length() == 15 && check15(idNo));
    }

    /**
     * <p>
     * 判断18位身份证的合法性
     * </p>
     * 根据〖中华人民共和国国家标准GB11643-1999〗中有关公民身份号码的规定，公民身份号码是特征组合码，由十七位数字本体码和一位数字校验码组成。
     * 排列顺序从左至右依次为：六位数字地址码，八位数字出生日期码，三位数字顺序码和一位数字校验码。 顺序码: 表示在同一地址码所标识的区域范围内，对同年、同月、同
     * 日出生的人编定的顺序号，顺序码的奇数分配给男性，偶数分配给女性。 1.前1、2位数字表示：所在省份的代码； 2.第3、4位数字表示：所在城市的代码； 3.第5、6位数字表示：所在区县的代码；
     * 4.第7~14位数字表示：出生年、月、日； 5.第15、16位数字表示：所在地的派出所的代码； 6.第17位数字表示性别：奇数表示男性，偶数表示女性；
     * 7.第18位数字是校检码，用来检验身份证的正确性。校检码可以是0~9的数字，有时也用x表示。
     * <p>
     * 设：身份证号码为Q1Q2Q3Q4Q5Q6Q7Q8Q9Q10Q11Q12Q13Q14Q15Q16Q17Q18，则其校验位按照以下方法获得： 1.将前面的身份证号码17位数分别乘以不同的系数：
     * Q1*7+Q2*9+Q3*10+Q4*5+Q5*8+Q6*4+Q7*2+Q8*1+Q9*6+Q10*3+Q11*7+Q12*9+Q13*10+Q14*5+Q15*8+Q16*4+Q17*2 2.所有积的和除以11取余，也就是MOD(SUM,11)
     * ； 3.余数M的范围为0~10，其对应的校验码末位为： M ： 0 1 2 3 4 5 6 7 8 9 10 Y ： 1 0 X 9 8 7 6 5 4 3 2
     */

    public static boolean check18(String idNo) {
        // Turning x into X lets both the pattern and the checksum comparison accept a lowercase
        // check character, since getVerify produces an uppercase X.
        idNo = idNo.replace('x', 'X');
        if (!ID_CARD_18.matcher(idNo).matches())
            return false;
        // Characters 7 to 14 are the eight-digit birth date in yyyyMMdd form.
        String d = idNo.substring(6, 14);
        // 检查日期是否合理
        if (!isValidDate(d)) {
            return false;
        }
        // 出生日期不能晚于当前日期
        long nowD = Long.parseLong(DateHelper.getCurrentDate());
        // Both dates are compared as plain numbers, which orders them correctly only if
        // DateHelper.getCurrentDate returns the same eight-digit yyyyMMdd shape.
        long pD = Long.parseLong(d);
        if (nowD < pD) {
            return false;
        }
        String verify = idNo.substring(17);
        if (verify == null)
            return false;
        // The check character is recomputed from the first 17 digits and compared as text.
        String vef = getVerify(idNo.substring(0, 17));
        return verify.equals(vef);
    }

    /**
     * <p>
     * 判断15位身份证的合法性
     * </p>
     * 15位身份证号码排列顺序从左至右依次为：六位数字地址码，六位数字出生日期码，三位数字顺序码。
     * 1.前1、2位数字表示：所在省份的代码； 2.第3、4位数字表示：所在城市的代码；
     * 3.第5、6位数字表示：所在区县的代码；4.第7、8位数字表示：出生年份的后两位;
     * 5.第9、10位数字表示：出生月份;6.第11、12位数字表示：出生日期；
     * 7.第13、14位数字表示：所在地的派出所的代码；8.第15位数字表示性别：奇数表示男性，偶数表示女性。
     * <p>
     * 出生年份前面加19后校验出生日期
     * </p>
     */

    public static boolean check15(String idNo) {
        if (!ID_CARD_15.matcher(idNo).matches())
            return false;
        // The 15-digit format stores a two-digit year, so 19 is prefixed to form a yyyyMMdd date.
        // The same date checks as in check18 follow, but there is no check digit to verify.
        String d = "19" + idNo.substring(6, 12);
        // 检查日期是否合理
        if (!isValidDate(d)) {
            return false;
        }
        // 出生日期不能晚于当前日期
        long nowD = Long.parseLong(DateHelper.getCurrentDate());
        long pD = Long.parseLong(d);
        if (nowD < pD) {
            return false;
        }
        return true;
    }

    /**
     * 判断日期是否有效,包括闰年的情况
     */

    public static boolean isValidDate(String datetime) {
        // SimpleDateFormat is lenient by default, so an impossible day such as February 30 parses
        // and rolls into March. Formatting the date back and comparing it with the input rejects
        // such values; unparseable text throws and returns false.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        try {
            Date date = simpleDateFormat.parse(datetime);
            String date2 = simpleDateFormat.format(date);
            if (datetime.equals(date2)) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }



    /**
     * <p>
     * 18位身份证中最后一位校验码
     * </p>
     */
    public static String getVerify(String eightcardid) {

        // The loop below reads only the first 17 weights.
        int[] c = new int[]{7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4,
                2, 1};// 将前面的身份证号码17位数分别乘以不同的系数。
        int[] r = new int[]{1, 0, 88, 9, 8, 7, 6, 5, 4, 3, 2};// 这是除以11后，可能产生的11位余数、验证码，也不能乱改
        int[] n = new int[18];
        int sn = 0;
        int mn = 0;
        try {

            // 18位身份证只取前17位
            if (eightcardid.length() == 18) {
                // An 18-character input is trimmed to its 17 body digits. Any other length skips
                // the split below, leaving n all zero, so the sum is 0 and the result is "1".
                eightcardid = eightcardid.substring(0, 17);
            }
            // 拆分17位本体码
            if (eightcardid.length() == 17) {
                for (int i = 0; i < 17; i++) {
                    String k = eightcardid.substring(i, i + 1);
                    // A non-digit character makes parseInt throw, and the catch turns that into a
                    // null result.
                    n[i] = Integer.parseInt(k);
                }
            }
            // 计算身份证验证码
            for (int i = 0; i < 17; i++) {
                sn = sn + n[i] * c[i];
            }
            // Worked example: seventeen 1s give a weighted sum of 100; 100 % 11 = 1 and r[1] = 0,
            // so the check character is "0".
            mn = sn % 11;

            // Remainder 2 is mapped to the letter X here instead of reading r.
            eightcardid = (mn == 2) ? "X" : String.valueOf(r[mn]);

            return eightcardid;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean checkPassword(String paswoard) {
        // Only a minimum length of 6 is enforced; the content is not checked.
        return !TextUtils.isEmpty(paswoard) && paswoard.length() >= 6;
    }

    /**
     * 将浮点型数据转换成大写中文
     */
    public static String formatTotalUppercase(double num) {
        // Negative amounts and amounts above MAX_VALUE return the error text instead of numerals.
        if (num < 0 || num > MAX_VALUE)
            return "金额错误";
        // Works in whole cents so that every digit lines up with a unit slot, the last two being 角
        // and 分. Rounding absorbs binary fraction errors such as 0.29 * 100 = 28.999999999999996.
        long number = Math.round(num * 100);

        if (number == 0)
            return "零元整";

        String numString = String.valueOf(number);
        String result = "";
        // Right-aligns the digit string against UNIT so the last digit always lands on 分, e.g.
        // 1005.5 becomes 100550, six digits, starting at index 9 (仟).
        int numIndex = UNIT.length - numString.length();

        boolean hastZero = false;
        for (int i = 0; i < numString.length(); i++, numIndex++) {
            char num1 = numString.charAt(i);
            // A zero prints nothing except at 亿, 万 and 元, which still need their unit. Elsewhere a
            // pending zero is flagged, so one 零 is written before the next non-zero digit.
            if (num1 == '0') {
                if (UNIT[numIndex].equals("亿") || UNIT[numIndex].equals("万")
                        || UNIT[numIndex].equals("元")) {
                    result = result + UNIT[numIndex];
                    hastZero = false;
                } else
                    hastZero = true;
            } else {
                // Tracing 100550: 壹仟, two zeros set the flag, then 零伍元 and 伍角, and the final zero
                // at 分 is dropped. The result is 壹仟零伍元伍角, with no 整 because it ends in 角.
                if (hastZero) {
                    result = result + "零";
                    hastZero = false;
                }
                result = result
                        + NUM[Integer.parseInt(String.valueOf(num1))]
                        + UNIT[numIndex];
            }
        }

        // 整 is added only when both 角 and 分 are zero, because then the text ends in 元, e.g. 100
        // gives 壹佰元整.
        if (!result.endsWith("角") && !result.endsWith("分"))
            result = result + "整";

        // Removes the 万 written for an all-zero 万 group directly after 亿, e.g. one hundred million
        // first builds 壹亿万元整 and ends as 壹亿元整.
        return result.replaceAll("亿万", "亿");
    }

    /**
     * 将浮点型数据转换成大写中文
     */
    public static String formatQtyUppercase(double num) {
        if (num < 0 || num > MAX_VALUE)
            return "参数非法!";

        // Uses the same cent-based slot alignment as formatTotalUppercase, but against UNIT2.
        long number = Math.round(num * 100);

        if (number == 0)
            return "零";

        String numString = String.valueOf(number);

        String result = "";
        int numIndex = UNIT2.length - numString.length();

        boolean hastZero = false;

        for (int i = 0; i < numString.length(); i++, numIndex++) {
            char num1 = numString.charAt(i);
            if (num1 == '0') {
                // A zero in the 点 slot still writes 点, which keeps the decimal marker; the check
                // below strips it if the text ends there.
                if (UNIT2[numIndex].equals("亿") || UNIT2[numIndex].equals("万") || UNIT2[numIndex].equals("点")) {
                    result = result + UNIT2[numIndex];
                    hastZero = false;
                } else
                    hastZero = true;
            } else {
                if (hastZero) {
                    result = result + "零";
                    hastZero = false;
                }
                // Below one, the slot text is written before the digit, e.g. 0.05 is 5 cents at
                // index 14 and gives 零点零伍, and 0.5 gives 零点伍.
                if (num < 1) {
                    result = result + UNIT2[numIndex]
                            + NUM[Integer.parseInt(String.valueOf(num1))];
                } else {
                    result = result
                            + NUM[Integer.parseInt(String.valueOf(num1))]
                            + UNIT2[numIndex];
                }

            }
        }

        // A whole number ends with 点, e.g. 20 becomes 2000 and is traced to 贰拾点; replace then
        // drops every 点 in the text, giving 贰拾.
        if (result.endsWith("点"))
            result = result.replace("点", "");

        return result.replaceAll("亿万", "亿");

    }

    /**
     * 浮点型转格式化字符串
     *
     * @param value 浮点数
     */
    public static String formatDouble(double value) {
        // DecimalFormat("0") rounds to a whole number in its default half-even mode, so 2.5 gives
        // "2" and 3.5 gives "4"; NaN shows as "--".
        return !Double.isNaN(value) ? new DecimalFormat("0").format(value) : "--";
    }

    /**
     * Returns an empty string when the password is accepted, otherwise the message of the first
     * failing check. The checks run in this order: space, length under 6, all digits, all letters,
     * then mixed content.
     */
    public static String verifyPassword(String password1,String password2){
        String errorMsg="";
        if (password1.contains(" ")) {
            errorMsg="登录密码不能包含空格";
        } else if (password1.length() < 6) {
            errorMsg="请设置6-20位数字和字母的登录密码";
        } else if (match("^\\d*$", password1)) {
            errorMsg="登录密码不能全是数字";
        } else if (match("^[a-zA-Z]*$", password1)) {
            errorMsg="登录密码不能全是字母";
        } else {
            // Reached only when the text is neither all digits nor all letters. Purely
            // alphanumeric text here must mix both kinds and passes; text with other characters
            // passes only if it also has a letter and a digit, e.g. "abc!!!" fails and "ab1!!!"
            // passes.
            if (!match("^[a-zA-Z0-9]*$", password1)) {
                if (password1.matches(".*[a-zA-Z]+.*") && password1.matches(".*\\d+.*")) {
                    errorMsg="";
                } else {
                    errorMsg="登录密码必须包含数字和字母";
                }
            }

        }
        return errorMsg;
    }
    /**
     * 性别判断
     *
     * @param idCode 身份证号码
     */
    public static int getSexById(String idCode) {
        //1代表男；0代表女；2代表未知
        int sex = 2;
        /**
         *身份证分为15位和18位，其中第15位或者第17位表示性别，并且该位数字为奇数表示男性，为偶数表示女性
         */
        //判断身份证不为空
        if (!TextUtils.isEmpty(idCode)) {
            //身份证为VID开头的不获取性别
            if (!idCode.startsWith("VID")) {
                //根据身份证长度来取出对应的值
                if (idCode.length() == 15) {
                    Integer i;
                    // A 15-digit number carries the gender digit last, and odd gives 1, even 0.
                    // sex stays 2 when the code is empty, starts with VID or has any other length.
                    i = Integer.valueOf(StringUtils.right(idCode, 1)) % 2;
                    sex = i;
                } else if (idCode.length() == 18) {
                    Integer i;
                    // For 18 digits the gender digit is the second-to-last character, taken as the
                    // left character of the last two, so the check character is skipped.
                    i = Integer.valueOf(StringUtils.left(StringUtils.right(idCode, 2), 1)) % 2;
                    sex = i;
                }
            }
        }
        return sex;
    }

    /**
     * 将资金流水中的余额不足描述转换为余额不足
     *
     * @param summary 资金流水描述
     */
    public static String convertSummary(String summary) {
        // A summary containing the phrase is replaced by the phrase alone; any other summary,
        // including null, is returned unchanged.
        if (!TextUtils.isEmpty(summary) && summary.contains("余额不足")) {
            summary = "余额不足";
        }
        return summary;
    }

    /**
     * 获取版本号
     */
    public static int getVersionCode(Context context) {
        try {
            // Returns 0 if the package lookup throws.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取版本名称
     */
    public static String getVersion(Context context) {
        try {
            // Returns null on failure, unlike getVersionCode, which returns 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getAppPackageName(Context context) {
        String packageName = null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // packageName stays null if the package cannot be found.
            packageName = packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return packageName;
    }

    /**
     * 获取外存缓存目录
     * @param context 上下文
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    public static File getExternalCacheDir(Context context){
        // Prefers the platform cache directory, which can be null when external storage is
        // unavailable. The fallback path under the external storage root is only built as a File;
        // nothing here creates the folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
            File file = context.getExternalCacheDir();
            if (file != null){
                return file;
            }
        }

        String path = "/Android/data/" + context.getPackageName() + "/cache/";
        return new File(Environment.getExternalStorageDirectory().getPath() + path);
    }

    public static boolean checkInputs(Context context, String inputCode, EditText editPwd) {
        boolean flag = false;
        // An empty code fails silently, while password problems also show a toast. Only a
        // non-empty code with a password of at least 6 characters returns true.
        if (TextUtils.isEmpty(inputCode)){
            flag = false;
        } else if (TextUtils.isEmpty(editPwd.getText().toString())) {
            ToastUtil.showShort("登录密码不能为空");
            flag = false;
        } else if (editPwd.getText().toString().length() < 6) {
            ToastUtil.showShort("登录密码输入错误");
            flag = false;
        } else {
            flag = true;
        }
        return flag;
    }

    public static boolean checkSms(String smsCode) {
        boolean flag = false;
        // True exactly when the code is neither null nor empty.
        if (TextUtils.isEmpty(smsCode)){
            flag = false;
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 调用拨号界面
     */
    public static void callPhone(Activity activity){
        // ACTION_DIAL with no data opens the dialer with an empty number and does not place a
        // call.
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
        activity.startActivity(phoneIntent);
    }

    /**
     * 控制editText中X的显式与不显式
     */
    public static void changeX(EditText editText, final ImageView x) {
        // 给editText输入框添加文本监听
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checked on every text change, so the clear icon follows the field as text is
                // typed or deleted.
                if (s.length() == 0) {// editText中没有内容时，X不显示
                    x.setVisibility(View.GONE);
                } else {// editText中有内容时，X显示
                    x.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * 控制editText中X的显式与不显式,且控制验证码登录button是否可用
     */
    public static void changeX2(EditText editText, final ImageView x, final Button button) {
        // 给editText输入框添加文本监听
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() == 0) {// editText中没有内容时，X不显示
                    button.setEnabled(false);
                    x.setVisibility(View.GONE);
                } else if (s.length() > 5) {
                    button.setEnabled(true);
                    x.setVisibility(View.VISIBLE);

                }else {
                    button.setEnabled(false);
                    x.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 加密
     * @param originStr 原字符串
     */
    public static String encrypt(String originStr){
        String result = originStr;
        try {
            // If encryption throws, the original text is returned, so the result may be plain
            // text.
            result = DESEncHelper.getInstance().encrypt(originStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String encrypt(int originNum){
        // Numbers and booleans are encrypted as their String.valueOf text; on failure that plain
        // text is returned. The long and boolean overloads below work the same way.
        String result = String.valueOf(originNum);
        try {
            result = DESEncHelper.getInstance().encrypt(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String encrypt(long originNum){
        String result = String.valueOf(originNum);
        try {
            result = DESEncHelper.getInstance().encrypt(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String encrypt(boolean originBoolean){
        String result = String.valueOf(originBoolean);
        try {
            result = DESEncHelper.getInstance().encrypt(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 解密
     * @param encryptedStr 加密字符串
     */
    public static String decrypt(String encryptedStr){
        String result = "";
        // Null or empty input is returned as is without calling the cipher; a decryption failure
        // yields an empty string.
        if (TextUtils.isEmpty(encryptedStr)){
            result = encryptedStr;
            return result;
        } else {
            try {
                result = DESEncHelper.getInstance().decrypt(encryptedStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 解密成int类型
     */
    public static int decryptInt(String encryptedInt) {
        if (TextUtils.isEmpty(encryptedInt))
            return -1;
        // Empty input gives -1; otherwise the decrypted text goes to StringUtils.parseInt, so a
        // failed decryption passes it an empty string.
        return StringUtils.parseInt(decrypt(encryptedInt));
    }
    /**
     * 解密成long类型
     */
    public static long decryptLong(String encryptedLong) {
        if (TextUtils.isEmpty(encryptedLong))
            return -1;
        // Same flow as decryptInt, parsed as a long.
        return StringUtils.parseLong(decrypt(encryptedLong));
    }
    /**
     * 解密成boolean类型
     */
    public static Boolean decryptBoolean(String encryptedBool) {
        // Boolean.parseBoolean is true only for "true" in any letter case, so null, empty or
        // failed decryption all give false; the boxed result is never null.
        return Boolean.parseBoolean(decrypt(encryptedBool));
    }

    /**
     * 投资人国籍或地区
     * @param nationalityCode 投资人国籍或地区代码（0:中国 1:外国 2:双重）
     */
    public static String getNationality(String nationalityCode){
        String nationality = "";
        // A switch on a null String throws NullPointerException; unknown codes give an empty
        // string.
        switch (nationalityCode){
            case "0":
                nationality = "中国税收居民";
                break;
            case "1":
                nationality = "非中国税收居民";
                break;
            case "2":
                nationality = "既是中国税收居民,又是其他国家(地区)税收居民";
                break;
        }
        return nationality;
    }

    //一个文字占多高
    public static float getTextHeight(Paint paint){
        // ascent is negative above the baseline, so descent minus ascent is the full height of a
        // line of text.
        return paint.descent()-paint.ascent();
    }
    //一行文字占多宽
    public static float getTextWidth(Paint paint, String text){
        return paint.measureText(text);
    }

    //根据key获取mipmap下银行图标的资源id
    public static int getBankIconResId(Context context, String key){
        if (context != null) {
            // getIdentifier returns 0 when no mipmap has this name; -1 is returned only for a null
            // context.
            return context.getResources().getIdentifier(key, "mipmap", context.getPackageName());
        } else {
            return -1;
        }
    }

    //根据key获取银行卡底色的资源id
    public static int getBankColor(Context context, String key){
        // Returns 0 when no color resource matches; unlike getBankIconResId, the context must be
        // non-null.
        return context.getResources().getIdentifier(key, "color", context.getPackageName());
    }

    /**
     * 解析日期
     */
    public static Date parseDate(String date) {
        Date result = null;
        if (!TextUtils.isEmpty(date)) {
            try {
                // yyyyMMdd is tried first, and on any failure the dash-separated form is tried.
                // The result is null if both fail or the input is empty.
                result = new SimpleDateFormat("yyyyMMdd", Locale.US)
                        .parse(date);
            } catch (Exception e) {
            }

            if (result == null) {
                try {
                    result = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                            .parse(date);
                } catch (Exception e) {
                }
            }
        }
        return result;
    }

    /**
     * 解析是否
     */
    public static boolean parseBool(String obj) {
        if (!TextUtils.isEmpty(obj)) {
            // Only "1", ignoring surrounding spaces, counts as yes.
            return "1".equals(obj.trim());
        }

        return false;
    }

    /**
     * 是否货币基金类型
     */
    public static boolean isMonValue(String fundTypes) {
        if (!TextUtils.isEmpty(fundTypes)) {
            // The -1 limit keeps empty tokens, which never match. Any single listed code makes the
            // whole list count, e.g. "STK,MON" gives true.
            String[] types = fundTypes.split(",", -1);
            for (String fundType : types) {
                if (monZlTypeList.contains(fundType)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 解码
     */
    public static String unicodeToString(String source) {
        if (source == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        char ch;
        int length = source.length();
        for (int i = 0; i < length; i++) {
            ch = source.charAt(i);
            // Only a backslash followed by u or U and four more characters is decoded; any other
            // backslash is copied as is.
            if (ch == '\\') {
                // 读取unicode位
                if (i < length - 5 && (source.charAt(i + 1) == 'u' || source.charAt(i + 1) == 'U')) {
                    try {
                        ch = (char) Integer.parseInt(source.substring(i + 2, i + 6), 16);
                        i += 5;
                    } catch (NumberFormatException e) {   // 异常添加原值
                        // On invalid hex only the backslash is written, and the characters after
                        // it are copied one by one on later iterations.
                        sb.append(source.charAt(i));
                        continue;
                    }
                } else {   // 添加原值
                    sb.append(source.charAt(i));
                    continue;
                }
            }
            sb.append(ch);
        }
        return sb.toString();
    }


    /**
     * 构建交易显示数据
     */
    private static HashMap<String, TransDisplayOption> buildTransDisplayOptions() {
        // Runs once during class initialisation to fill transDisplayOptions. Keys are transaction
        // codes, some with a suffix such as _PZB or M that must be part of the key passed to
        // getDisplayOption.
        HashMap<String, TransDisplayOption> transDisplayOptionHashMap = new HashMap<>();

        transDisplayOptionHashMap.put("020",  TransDisplayOption.ApKind020);
        transDisplayOptionHashMap.put("022",  TransDisplayOption.ApKind022);
        transDisplayOptionHashMap.put("320",  TransDisplayOption.ApKind320);
        transDisplayOptionHashMap.put("024",  TransDisplayOption.ApKind024);
        transDisplayOptionHashMap.put("024_PZB",  TransDisplayOption.ApKind024_PZB);
        transDisplayOptionHashMap.put("026",  TransDisplayOption.ApKind026);

        transDisplayOptionHashMap.put("027",  TransDisplayOption.ApKind027);
        transDisplayOptionHashMap.put("028",  TransDisplayOption.ApKind028);

        transDisplayOptionHashMap.put("032",  TransDisplayOption.ApKind032);
        transDisplayOptionHashMap.put("033",  TransDisplayOption.ApKind033);
        transDisplayOptionHashMap.put("034",  TransDisplayOption.ApKind034);
        transDisplayOptionHashMap.put("035",  TransDisplayOption.ApKind035);
        transDisplayOptionHashMap.put("036",  TransDisplayOption.ApKind036);
        transDisplayOptionHashMap.put("039",  TransDisplayOption.ApKind039);
        transDisplayOptionHashMap.put("098",  TransDisplayOption.ApKind098);


        transDisplayOptionHashMap.put("120",  TransDisplayOption.ApKind120);
        transDisplayOptionHashMap.put("122",  TransDisplayOption.ApKind122);
        transDisplayOptionHashMap.put("124",  TransDisplayOption.ApKind124);
        transDisplayOptionHashMap.put("124_PZB",  TransDisplayOption.ApKind124_PZB);
        transDisplayOptionHashMap.put("126",  TransDisplayOption.ApKind126);
        transDisplayOptionHashMap.put("127",  TransDisplayOption.ApKind127);
        transDisplayOptionHashMap.put("128",  TransDisplayOption.ApKind128);

        transDisplayOptionHashMap.put("130",  TransDisplayOption.ApKind130);
        transDisplayOptionHashMap.put("133",  TransDisplayOption.ApKind133);
        transDisplayOptionHashMap.put("134",  TransDisplayOption.ApKind134);

        transDisplayOptionHashMap.put("135",  TransDisplayOption.ApKind135);
        transDisplayOptionHashMap.put("137",  TransDisplayOption.ApKind137);
        transDisplayOptionHashMap.put("138",  TransDisplayOption.ApKind138);
        transDisplayOptionHashMap.put("139",  TransDisplayOption.ApKind139);

        transDisplayOptionHashMap.put("142",  TransDisplayOption.ApKind142);
        transDisplayOptionHashMap.put("143",  TransDisplayOption.ApKind143);
        transDisplayOptionHashMap.put("143M",  TransDisplayOption.APKIND143_MOENY);
        transDisplayOptionHashMap.put("144",  TransDisplayOption.ApKind144);
        transDisplayOptionHashMap.put("145",  TransDisplayOption.ApKind145);

        transDisplayOptionHashMap.put("198",  TransDisplayOption.ApKind198);

        transDisplayOptionHashMap.put("622",  TransDisplayOption.ApKind622);
        transDisplayOptionHashMap.put("624",  TransDisplayOption.ApKind624);

        transDisplayOptionHashMap.put("820",  TransDisplayOption.ApKind820);
        transDisplayOptionHashMap.put("822",  TransDisplayOption.ApKind822);
        transDisplayOptionHashMap.put("824",  TransDisplayOption.ApKind824);

        transDisplayOptionHashMap.put("955",  TransDisplayOption.ApKind955);
        transDisplayOptionHashMap.put("998",  TransDisplayOption.ApKind998);

        transDisplayOptionHashMap.put("230",  TransDisplayOption.ApKind230);
        transDisplayOptionHashMap.put("220",  TransDisplayOption.ApKind220);
        transDisplayOptionHashMap.put("239",  TransDisplayOption.ApKind239);

        transDisplayOptionHashMap.put("222",  TransDisplayOption.ApKind222);
        transDisplayOptionHashMap.put("242",  TransDisplayOption.ApKind242);
        transDisplayOptionHashMap.put("243",  TransDisplayOption.ApKind243);
        transDisplayOptionHashMap.put("252",  TransDisplayOption.ApKind252);

        transDisplayOptionHashMap.put("224",  TransDisplayOption.ApKind224);

        transDisplayOptionHashMap.put("322",  TransDisplayOption.ApKind322);

        transDisplayOptionHashMap.put("088",  TransDisplayOption.ApKind088);
        transDisplayOptionHashMap.put("188",  TransDisplayOption.ApKind188);


        return transDisplayOptionHashMap;
    }

    public static TransDisplayOption getDisplayOption(String transType){
        // Returns null for any code that is not in the map.
        return transDisplayOptions.get(transType);
    }

    public static boolean isZlPayFund(String fundID, List<FundInfo> FundPayList) {
        // A null list gives false; fundID must be non-null whenever the list has entries.
        boolean ret = false;
        if (FundPayList != null) {
            for (FundInfo fundInfo : FundPayList) {
                if (fundID.equals(fundInfo.getFundId())) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    public static boolean contain(String[] strs, String str) {
        for (String string : strs) {
            // str must be non-null; the first equal element returns true.
            if (str.equals(string)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取交易类型
     *
     * @param transType TA返回的交易类型
     */
    public static String getTransType(Context context, String transType, String fundId, String othName, List<FundInfo> FundPayList) {
        // Checks run in this order: a pay fund with 022, then the quick-redeem codes, then the ZYB
        // fund codes, and only then the string resource. e.g. fundId ZYB01 with 022, not in the
        // pay list, gives 购买, while 033 gives 转让.
        if (CommonHelper.isZlPayFund(fundId, FundPayList) && "022".equals(transType)) {
            return "充值";
        } else if ("956".equals(transType) || "快速转换".equals(transType)) {
            return "快速赎回";
        } else if (fundId.startsWith("ZYB") && contain(new String[]{"033", "022", "032", "198", "322"}, transType)) {
            return "033".equals(transType) ? "转让" : "购买";
        } else {
            // An empty string, which getString returns for a missing resource, falls back to
            // showing the raw code.
            String transTypeStr = CommonHelper.getTransType(context, transType);
            if (!TextUtils.isEmpty(transTypeStr)) {
                return transTypeStr;
            } else {
                return transType;
            }
        }
    }

    /**
     * 获取交易类型
     *
     * @param transType TA返回的交易类型
     */
    public static String getTransType(Context context, String transType) {
        // Looks up a string resource named trans_type_ plus the code, e.g. 022 reads
        // trans_type_022. A missing resource gives an empty string; an empty code gives --.
        if (!TextUtils.isEmpty(transType))
            return getString(context, "trans_type_" + transType);
        else
            return "--";
    }

    /**
     * 获取交易类型
     *
     * @param transType TA返回的交易类型
     * @return 交易类型对应的参数
     */
    public static String[] getTransTypeCodes(Context context, String transType) {
        // Uses the same naming rule as getTransType, but for a string array; returns null for an
        // empty code or a missing resource.
        if (!TextUtils.isEmpty(transType))
            return getStringArray(context, "trans_type_" + transType);
        else
            return null;
    }

    public static String[] getStringArray(Context context, String name) {
        // getIdentifier gives 0 for an unknown name, and reading resource 0 throws, which the
        // catch turns into null.
        int resId = context.getResources().getIdentifier(name, "array", context.getPackageName());
        try {
            return context.getResources().getStringArray(resId);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取交易状态
     *
     * @param transStatus TA返回的交易状态
     */
    public static String getTransStatus(Context context, String transStatus) {
        // Uses the trans_status_ prefix and handles missing resources and empty codes the same way
        // as getTransType.
        if (!TextUtils.isEmpty(transStatus))
            return getString(context, "trans_status_" + transStatus);
        else
            return "--";
    }

    public static void setTextColor(TextView textView, String dealStatus) {
        // Only F gets a distinct color; S and every other value, including null, share the first
        // one.
        if ("S".equals(dealStatus)) {
            textView.setTextColor(Color.parseColor("#4664a0"));
        } else if ("F".equals(dealStatus)) {
            textView.setTextColor(Color.parseColor("#ee3a4a"));
        } else {
            textView.setTextColor(Color.parseColor("#4664a0"));
        }
    }

    public static String getString(Context context, String name) {
        // An unknown name yields id 0, whose lookup throws and becomes an empty string, which
        // callers treat as not found.
        int resId = context.getResources().getIdentifier(name, "string", context.getPackageName());
        try {
            return context.getResources().getString(resId);
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * 分红方式
     * bonusType 0 : 红利再投； 1 : 现金分红；
     */
    public static String bonusType(int bonusType) {
        // Any value other than 0 or 1 gives an empty string.
        if (bonusType == 0) {
            return "红利再投";
        } else if (bonusType == 1) {
            return "现金分红";
        }
        return "";
    }


    public static String getRisk(int risk) {
        String result;
        // Levels 1 to 5 each have a label; any other value, including 0 or a negative, falls to
        // the default label.
        switch (risk) {
            case 1:
                result = "安全型";
                break;
            case 2:
                result = "保守型";
                break;
            case 3:
                result = "稳健型";
                break;
            case 4:
                result = "积极型";
                break;
            case 5:
                result = "进取型";
                break;
            default:
                result = "未测评";
                break;
        }
        return result;
    }
}
