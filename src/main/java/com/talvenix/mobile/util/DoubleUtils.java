/*
 * Formats and computes money and number values for display. It builds Chinese uppercase amounts
 * and quantities digit by digit from a count of hundredths, and renders grouped decimal strings,
 * many of which show a "- -" placeholder for NaN. It also scales amounts into 万 or 亿 units, limits
 * what can be typed into an EditText, and does arithmetic through BigDecimal. The parse methods
 * return NaN on bad input, which those placeholder-aware formatters turn into "- -", so a
 * parse-then-format chain needs no extra check. The arithmetic methods pass each double through
 * Double.toString before building a BigDecimal, and computeFee chains div, add and sub to derive a
 * redemption fee.
 */
package com.talvenix.mobile.util;

import android.text.Editable;
import android.util.Log;
import android.widget.EditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 数字工具类
 */
public class DoubleUtils {

  /**
   * Log tag used when parseDouble or parsePercentage catch a parse failure.
   */
  private final static String TAG = DoubleUtils.class.getSimpleName();

  //默认除法运算精度
  private static final int DEF_DIV_SCALE = 10;

  /**--------大写金额需要的数据------------*/

  //最大值
  private static final double MAX_VALUE = 9999999999999.99D;
  /**
   * Place names for each digit of an amount counted in cents, from the 万 above 亿 down to 分. Its 15
   * entries match the 15 digits of MAX_VALUE times 100, so the start index in the uppercase
   * methods never goes below zero. 亿, 万 and 元 are the places whose name is kept even when the
   * digit there is zero.
   */
  private static final String[] UNIT = {"万", "仟", "佰", "拾","亿","仟","佰","拾","万","仟","佰","拾", "元", "角", "分"};
  /**
   * Uppercase digits indexed by the digit's value, so NUM[0] is the 零 inserted between nonzero
   * digits.
   */
  private static final String[] NUM = { "零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖" };
  /**
   * Same integer places as UNIT, but the last three entries hold decimal-part text: 点 sits after
   * the units digit, and the longer prefixes are written before a first nonzero tenths or
   * hundredths digit when the value is below 1.
   */
  private static final String[] UNIT2 = {"万", "仟", "佰", "拾", "亿","仟","佰","拾","万","仟","佰","拾", "点","零点","零点零"};

  /**
   * 格式化为中文大写金额
   */
  public static String formatTotalUppercase(double currencyDigits) {
    // Negative values and values above MAX_VALUE return the error text instead of throwing. NaN
    // passes both tests, and Math.round turns it into 0, giving 零元整.
    if (currencyDigits < 0 || currencyDigits > MAX_VALUE) {
      return "参数非法!";
    }
    // Works in whole cents, so 1005.30 becomes 100530 and anything under half a cent yields 0.
    long number = Math.round(currencyDigits * 100);
    if (number == 0) {
      return "零元整";
    }
    //将金额数字变成字符串
    String numStr = String.valueOf(number);
    //每个字符串的首字母都在unit数组中的位置
    int numIndex = UNIT.length - numStr.length();
    //最后输出的字符串
    String moneyStr = "";

    // Holds a pending 零 across a run of zeros, so only one 零 is written, and only if a nonzero
    // digit follows. Trace for 1005.30: the digits 100530 start at UNIT[9] (仟), giving 壹仟, then
    // two pending zeros, then 零伍元 and 叁角. The final zero at 分 stays pending, so the result is
    // 壹仟零伍元叁角 with no 整.
    boolean lastZero = false;
    //循环截取每一个字符串
    for (int i = 0; i < numStr.length(); i++) {
      char c = numStr.charAt(i);
      // The unit tests in the else branch compare with ==, which holds because the array entries
      // and the compared values are all string literals, and Java interns those.
      if(c != '0'){
        /**
         * 若当前字符为非零，则需要进行以下操作：
         * ①若前一个字符为零，则需要在此字符前添加零；
         * ②若前一个字符为非零，则直接将当前字符拼接即可；
        */
        if (lastZero) {
          moneyStr += NUM[0];
          lastZero = false;
        }
        int index = Integer.parseInt(String.valueOf(c));
        //将此位数字转为大写
        moneyStr = moneyStr + NUM[index] + UNIT[numIndex];
      }else if((UNIT[numIndex] == "亿" || UNIT[numIndex] == "万" || UNIT[numIndex] == "元")){
        //仅当为零且遇到以上三个单位时，保留单位；
        moneyStr += UNIT[numIndex];
        // A zero at 亿, 万 or 元 drops any pending 零 rather than writing it.
        lastZero = false;
      }else{
        //仅当为零，且是非特殊单位，则记录下来，等遇到非零字符且不为特殊单位再添加零
        lastZero = true;
      }
      // One place per digit, so the last digit always lands on 分, the final entry.
      numIndex += 1;
    }
    // 1000000.00 gives digits that end at 元 with zero 角 and 分, so the text is 壹佰万元 and gets 整.
    if(!(moneyStr.endsWith("角") || moneyStr.endsWith("分"))){
      //若未到最后一位(分、角)，则在此处添加一个"整"
      moneyStr += "整";
    }
    //如果出现亿万大写的时候，把亿万换成亿
    moneyStr = moneyStr.replaceAll("亿万","亿");
    // Trace for 100000000: the digits give 壹亿, then 万 and 元 for the zero places, giving 壹亿万元整,
    // which the replace turns into 壹亿元整.
    return moneyStr;
  }

  /**
   * 格式化为中文大写货币量
   */
  public static String formatQtyUppercase(double currencyDigits) {
    String moneyStr="";
    if (currencyDigits < 0 || currencyDigits > MAX_VALUE) {
      return "参数非法!";
    }
    // Like formatTotalUppercase it works in hundredths, so input is rounded to two decimals, and
    // anything under 0.005 returns 零.
    long number = Math.round(currencyDigits*100);
    if (number == 0) {
      return "零";
    }

    //将金额数字变成字符串
    String numStr = String.valueOf(number);

    //每个字符串的首字母都在unit数组中的位置
    int numIndex = UNIT2.length - numStr.length();
    //标记零的标志
    boolean lastZero = false;
    //循环截取每一个字符串
    for (int i = 0; i < numStr.length(); i++) {
      // Below 1, the start index alone picks the prefix: 0.05 is the single digit 5 at UNIT2[14],
      // giving 零点零伍.
      char c = numStr.charAt(i);
      // Trace for 3.05: the digits 305 start at UNIT2[12], giving 叁点. The tenths zero is pending,
      // and the hundredths 5 adds 零伍 with no unit, so the result is 叁点零伍.
      if(c!='0'){
        /**
         * 若当前字符为非零，则需要进行以下操作：
         * ①若前一个字符为零，则需要在此字符前添加零；
         * ②若前一个字符为非零，则直接将当前字符拼接即可；
         */
        if (lastZero) {
          moneyStr += NUM[0];
          lastZero = false;
        }

        // Below 1 the unit text goes before the first digit, so 0.5 → 零点伍. From 1 up the digit goes
        // before its unit, and decimal digits take none.
        if(currencyDigits < 1){
          //将此位数字转为大写
          moneyStr = moneyStr + (moneyStr.isEmpty() ? UNIT2[numIndex] : "") + NUM[Integer.parseInt(String.valueOf(c))];
        }else{
          //将此位数字转为大写
          moneyStr = moneyStr + NUM[Integer.parseInt(String.valueOf(c))] + (numIndex > 12 ? "" : UNIT2[numIndex]);

        }
      }else if((UNIT2[numIndex] == "亿" || UNIT2[numIndex] == "万" || UNIT2[numIndex] == "点")){
        //仅当为零且遇到以上三个单位时，保留单位；
        moneyStr += UNIT2[numIndex];
        // A zero at 点 keeps the point, so 10.5 gives 壹拾点伍. The point is removed afterwards only
        // when nothing follows it.
        lastZero = false;
      }else{
        //仅当为零，且是非特殊单位，则记录下来，等遇到非零字符且不为特殊单位再添加零
        lastZero = true;
      }
      numIndex += 1;
    }

    //小数部分全为零时去掉结尾的"点"
    if (moneyStr.endsWith("点")) {
      // Only one 点 can occur, so whole numbers like 3.00 give 叁点 and become 叁.
      moneyStr = moneyStr.replace("点", "");
    }
    //如果出现亿万大写的时候，把亿万换成亿
    moneyStr = moneyStr.replaceAll("亿万","亿");
    return moneyStr;
  }

  /**
   * 格式化覆盖小数点为固定2位
   */
  public static String formatDoubleVal(double dVal) {
    if (Double.isNaN(dVal)) {
      return "- -";
    }
    // DecimalFormat built from a pattern uses the default locale's symbols and HALF_EVEN rounding,
    // so 1234567.891 becomes 1,234,567.89 where the locale groups with commas.
    DecimalFormat df = new DecimalFormat("###,###,###,##0.00");
    return df.format(dVal);
  }

  /**
   *
   * @param dVal
   * @param rightSubffix 右侧后缀
   * @return
   */
  public static String formatValWithUnit(double dVal, String rightSubffix) {
    if (Double.isNaN(dVal)) {
      return "- -";
    }
    DecimalFormat df = new DecimalFormat("###,###,###,##0.00");
    // Same pattern as formatDoubleVal with the suffix appended, e.g. 12.5 with 元 gives 12.50元.
    return df.format(dVal) + rightSubffix;
  }

  public static String formatValWith4Unit(double dVal, String rightSubffix) {
    // Zero counts as missing here as well as NaN, unlike the two-decimal variant.
    if (dVal == 0 || Double.isNaN(dVal)) {
      return "- -";
    }
    DecimalFormat df = new DecimalFormat("###,###,###,##0.0000");
    return df.format(dVal) + rightSubffix;
  }

  /**
   * Has no NaN check, so NaN reaches DecimalFormat and its NaN symbol is printed before the
   * suffix.
   */
  public static String formatValWithUnitNoPlaceholder(double dVal, String rightSubffix) {
    DecimalFormat df = new DecimalFormat("###,###,###,##0.00");
    return df.format(dVal) + rightSubffix;
  }

  /**
   * 格式化 金额后加 元
   */
  public static String formatAmount(double amount) {
    if (Double.isNaN(amount)) {
      return "- -";
    }
    // Formatting with Locale.US always groups with commas and uses a period, rounding half up:
    // 1234.5 becomes 1,234.50元.
    return String.format(Locale.US, "%,.2f元", amount);
  }

  /**
   * 金额格式化，默认显示两位小数点
   */
  public static String formatTotal(double dVal) {
    if (Double.isNaN(dVal)) {
      return "- -";
    }
    // Gives the same output as formatDoubleVal; formatPercentage builds on this method.
    DecimalFormat df = new DecimalFormat("###,###,###,##0.00");
    return df.format(dVal);
  }

  /**
   * 不保留小数
   */
  public static String formatNotDecimalTotal(double dVal) {
    if (Double.isNaN(dVal)) {
      return "- -";
    }
    // Rounds to a whole number with HALF_EVEN, so 2.5 gives 2 and 3.5 gives 4.
    DecimalFormat df = new DecimalFormat("###,###,###,##0");
    return df.format(dVal);
  }

  /**
   * 格式化金额，显示四位小数
   */
  public static String formatTotal4Decimals(double dVal) {
    if (Double.isNaN(dVal)) {
      return "- -";
    }
    DecimalFormat df = new DecimalFormat("###,###,###,##0.0000");
    return df.format(dVal);
  }

  /**
   * 格式化每元基金净值，保留4位小数
   */
  public static String formatNetValue(double netValue) {
    if (Double.isNaN(netValue)) {
      return "- -";
    }
    // No grouping here, so 1234.56789 gives 1234.5679.
    return String.format(Locale.US, "%.4f", netValue);
  }

  /**
   * 保留2位小数 加百分号
   */
  public static String formatNetValueRate(double rateYul) {
    if (Double.isNaN(rateYul)) {
      return "- -";
    }
    // The value is printed as given, not multiplied by 100, so 3.456 gives 3.46%.
    return String.format(Locale.US, "%.2f%%", rateYul);
  }

  /**
   * 保留两位小数 后面加 元起
   */
  public static String formatMinAmount(double netValue) {
    return String.format(Locale.US, "%,.2f元起", netValue);
  }

  public static String formatProfit(double netValue) {
    // Same grouping and half-up rounding as formatAmount, with no suffix and no NaN check.
    return String.format(Locale.US, "%,.2f", netValue);
  }

  /**
   * 金额按万、亿换算单位，去掉末尾的0，如 1000 → 1000元，50000 → 5万元，15000 → 1.5万元
   */
  public static String formateUnitAmount(double amount) {
    if (Double.isNaN(amount)) {
      return "- -";
    }
    // Chooses 亿 or 万 by absolute value, so negatives scale too, and 0.## drops trailing zeros:
    // 123456789 gives 1.23亿元, while 9999 stays 9999元.
    DecimalFormat df = new DecimalFormat("0.##");
    if (Math.abs(amount) >= 100000000) {
      return df.format(amount / 100000000) + "亿元";
    } else if (Math.abs(amount) >= 10000) {
      return df.format(amount / 10000) + "万元";
    }
    return df.format(amount) + "元";
  }

  /**
   * 保留两位小数并且去掉 两位小数.00 后面加 元起
   */
  public static String formatMinAmount2(double netValue) {
    // Only an exact .00 tail is removed, so 1000 gives 1,000元起 but 1000.5 keeps 1,000.50元起.
    String amount = String.format(Locale.US, "%,.2f", netValue);
    amount = amount.replace(".00", "");
    return amount + "元起";
  }

  /**
   * 获取格式化限额
   */
  public static String formatMinQty(double minQty) {
    return String.format(Locale.US, "%,.2f份起", minQty);
  }

  /**
   * 限制输入：整数部分最多9位，小数部分最多2位
   */

  public static void judgeNumber(Editable s, EditText editText) {
    // Removes the character just before the cursor, taking it to be the one just typed. Without a
    // dot the whole text may hold at most 9 characters; with a dot, more than 9 characters before
    // it or more than 2 after it trigger the delete.
    String temp = s.toString();
    //点位
    int posDot = temp.indexOf(".");
    //光标位置
    int selectionStart = editText.getSelectionStart();

    // A cursor at 0 leaves nothing before it to delete, so no check runs.
    if (selectionStart > 0) {
      if (posDot < 0) {  // 如果没有小数点
        if (temp.length() <= 9) {
          return;
        } else {
          // Deleting from s changes the text again, so a TextWatcher that calls this is re-entered
          // and checks the new text on its own pass.
          s.delete(selectionStart - 1, selectionStart);
          return;
        }
      }
      if (posDot > 9) {// 整数部分超过9位，删除
        s.delete(selectionStart - 1, selectionStart);
        return;
      }
      //文字长度 - 小数在的位置 - 1 = 小数的位数
      if (temp.length() - posDot - 1 > 2) {// 如果.后面的小数位数超过2位，删除
        s.delete(selectionStart - 1, selectionStart);
        return;
      }
    }
  }

  /**
   * Same cursor-based delete as judgeNumber, but with no limit on the integer part.
   */
  public static void judgeMinimumNumber(Editable s, EditText editText) {
    String temp = s.toString();
    //点位
    int posDot = temp.indexOf(".");
    //光标位置
    int selectionStart = editText.getSelectionStart();

    if (selectionStart > 0) {
      // A dot at index 0, as in .123, is treated like no dot, so such text is left unchanged.
      if (posDot <= 0) {  // 如果没有小数点
        return;
      }
      //文字长度 - 小数在的位置 - 1 = 小数的位数
      if (temp.length() - posDot - 1 > 2) {// 如果.后面的小数位数超过2位，删除
        s.delete(selectionStart - 1, selectionStart);
        return;
      }
    }
  }

  /**
   * 字符转双精度型
   */
  public static double parseDouble(String str) {
    // Input that StringUtils.isNullOrEmpty reports as empty, and any parse failure, both give NaN.
    // The failure is logged, not rethrown.
    if (!StringUtils.isNullOrEmpty(str)) {
      try {
        return Double.parseDouble(str);
      } catch (Exception e) {
        Log.e(TAG, e.getMessage() + "");
        return Double.NaN;
      }
    }
    return Double.NaN;
  }

  /**
   * 字符转双精度型(百分比)
   */
  public static double parsePercentage(String str) {
    if (!StringUtils.isNullOrEmpty(str)) {
      try {
        // Every % is stripped and the number is not divided by 100, so 12.5% gives 12.5.
        return Double.parseDouble(str.replace("%", ""));
      } catch (Exception e) {
        Log.e(TAG, e.getMessage() + "");
        return Double.NaN;
      }
    }
    return Double.NaN;
  }


  /**
   * 字符转进度格式
   */
  public static String formatPercentage(String str) {
    if (!StringUtils.isNullOrEmpty(str)) {
      try {
        // 12.3 gives 12.30%. Unlike parseDouble, a failure here returns an empty string rather
        // than NaN.
        return formatTotal(Double.parseDouble(str)) + "%";
      } catch (Exception e) {
        return "";
      }
    }
    return "";
  }

  /**
   * 两个参数的乘法运算
   */
  public static double mul(double v1, double v2) {
    // Going through Double.toString makes the BigDecimal hold the double's shortest decimal form,
    // so mul(0.1, 3) returns 0.3, whereas 0.1 * 3 gives 0.30000000000000004. NaN or infinite
    // arguments make the BigDecimal constructor throw NumberFormatException.
    BigDecimal b1 = new BigDecimal(Double.toString(v1));
    BigDecimal b2 = new BigDecimal(Double.toString(v2));
    return b1.multiply(b2).doubleValue();
  }

  /**
   * 两个参数的乘法运算，精确至小数点第{scale}位，包括第{scale}位
   */
  public static double mul(double v1, double v2, int scale) {
    // Multiplies exactly, then rounds half up once, so mul(2.5, 0.5, 1) turns 1.25 into 1.3.
    return round(mul(v1, v2), scale);
  }

  /**
   * 两个参数的除法运算，#精确到小数点后DEF_DIV_SCALE
   */
  public static double div(double v1, double v2) {
    // With the default 10 places, div(1, 3) gives 0.3333333333.
    return div(v1, v2, DEF_DIV_SCALE);
  }

  /**
   * 两个参数的除法运算，精确至小数点第{scale}位，包括第{scale}位
   */
  public static double div(double v1, double v2, int scale) {
    if (scale < 0) {
      throw new IllegalArgumentException("The scale must be a positive integer or zero");
    }
    BigDecimal b1 = new BigDecimal(Double.toString(v1));
    BigDecimal b2 = new BigDecimal(Double.toString(v2));
    // A zero divisor makes divide throw ArithmeticException; with HALF_UP, div(2, 3, 2) gives
    // 0.67.
    return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
  }

  /**
   * 保留第{scale}位小数，精确至小数点第{scale}位，包括第{scale}位
   */
  public static double round(double v, int scale) {
    if (scale < 0) {
      throw new IllegalArgumentException("The scale must be a positive integer or zero");
    }
    BigDecimal b = new BigDecimal(Double.toString(v));
    BigDecimal one = new BigDecimal("1");
    // Dividing by one at the given scale acts as a half-up setScale. round(2.345, 2) gives 2.35
    // because Double.toString yields 2.345, whereas rounding 2.345 * 100 as a double works on
    // 234.49999999999997 and gives 234.
    return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
  }

  /***
   * 两个参数的减法运算
   */
  public static double sub(double v1, double v2) {
    BigDecimal b1 = new BigDecimal(Double.toString(v1));
    BigDecimal b2 = new BigDecimal(Double.toString(v2));
    // Exact decimal subtraction, so sub(0.3, 0.1) gives 0.2 instead of 0.19999999999999998.
    return b1.subtract(b2).doubleValue();
  }

  /***
   * 两个参数的加法运算
   */
  public static double add(double v1, double v2) {
    BigDecimal b1 = new BigDecimal(Double.toString(v1));
    BigDecimal b2 = new BigDecimal(Double.toString(v2));
    // Exact decimal addition, so add(0.1, 0.2) gives 0.3 instead of 0.30000000000000004.
    return b1.add(b2).doubleValue();
  }

  /**
   * 根据赎回金额计算手续费
   * 赎回费用=赎回金额-赎回本金
   * 赎回本金=赎回金额/（1+费率），费率是百分比形式
   * 参数赎回金额，费率（单位：百分之一）
   * 返回赎回手续费
   */
  public static double computeFee(double redeemAmount, double rate) {
    // The rate is in percent. redeemAmount 1000 with rate 0.5 gives 1 + 0.005 = 1.005, and 1000 /
    // 1.005 rounds half up to a principal of 995.02, leaving a fee of 4.98.
    double redeemPrincipal = div(redeemAmount, add(1, div(rate, 100)), 2); //赎回本金（小数位精确到两位）
    double fee = sub(redeemAmount, redeemPrincipal); //手续费
    return fee;
  }
}
