/*
 * Translates numeric sort codes, given as strings, into sort field names or into the matching
 * value of a BestFundBean.ResultBean. It also builds comma-separated lists of field names. Unknown
 * codes give an empty string, and a null code throws NullPointerException because a switch on a
 * String dereferences it.
 */
package com.talvenix.mobile.util;

import com.talvenix.mobile.bean.BestFundBean;

public class FundTypeTransUtils {
  /**
   * 排序方式对应的排序字段
   * 0:单位净值,1:日收益率,2:近一周,3:近一月,4:近三月,5:近半年,6:今年,7:近一年,8:近两年,9:近三年,10:近五年,11:成立以来
   */
  public static String getoOrdering(String item){
    // Each case returns a name that also appears in getAllTypeOrdering, except unit_net.
    switch (item){
      case "0":
        return "unit_net"; // 单位净值
      case "1":
        return "day_income";  // 日收益率
      case "2":
        return "oneweek_income"; // 近一周收益率
      case "3":
        return "onemonth_income"; // 近一月收益率
      case "4":
        return "threemonth_income"; // 近三月收益率
      case "5":
        return "sixmonth_income"; // 近半年收益率
      case "6":
        return "thisyear_income"; // 今年收益率
      case "7":
        return "oneyear_income"; // 近一年收益率
      case "8":
        return "twoyear_income"; // 近两年收益率
      case "9":
        return "threeyear_income"; // 近三年收益率
      case "10":
        return "fiveyear_income"; // 近五年收益率
      case "11":
        return "found_income";// 成立以来收益率
      default:
        return "";
    }
  }

  /**
   * @param item
   * @return
   *
   * 0:单位净值,1:近一年收益率,2:近两年收益率,3:近三年收益率,4:近五年收益率
   */

  public static String getoMipOrdering(String item){
    // Codes 1 to 4 select the yearly _mip_ fields, while 0 shares unit_net with getoOrdering.
    switch (item){
      case "0" :
        return "unit_net";
      case "1" :
        return "oneyear_mip_income";
      case "2" :
        return "twoyear_mip_income";
      case "3" :
        return "threeyear_mip_income";
      case "4":
        return "fiveyear_mip_income";
      default:
        return "";
    }
  }
  /**
   * 返回用于排序
   * @param bean
   * @param item
   * @return
   */
  public static String getTrasOderring(BestFundBean.ResultBean bean,String item){
    // Code 0 has no case and returns an empty string. Codes 6 to 8 pick the oneyear, thisyear and
    // found values, which differ from the fields getoOrdering gives for those codes, so the two
    // tables are not interchangeable.
    switch (item){
      case "1" : //日收益率
        return String.valueOf(bean.getDay_income());
      case "2" : //近一周收益率
        return String.valueOf(bean.getOneweek_income());
      case "3" : //近一月收益率
        return String.valueOf(bean.getOnemonth_income());
      case "4":
        return String.valueOf(bean.getThreemonth_income());
      case "5":
        return String.valueOf(bean.getSixmonth_income());
      case "6":
        return String.valueOf(bean.getOneyear_income());
      case "7":
        return String.valueOf(bean.getThisyear_income());
      case "8":
        return String.valueOf(bean.getFound_income());
      default:
        return "";
    }
  }
  /**
   * 所有支持的排序字段
   *
   * @return
   */
  public static String getAllTypeOrdering() {
    // Eleven names joined by commas with no spaces, in an order different from the codes; unit_net
    // is not included.
    return "day_income" + "," + "oneweek_income" + "," + "onemonth_income" + "," + "threemonth_income" + "," + "sixmonth_income"
        + "," + "thisyear_income" + "," + "found_income" + "," + "oneyear_income" + ","
        + "twoyear_income" + "," + "threeyear_income" + "," + "fiveyear_income";
  }

  /**
   * 所有支持按年进行的定投排序
   *
   * @return
   */
  public static String getAllMipTypeOrdering() {
    // The four yearly fields from getoMipOrdering, without unit_net.
    return "oneyear_mip_income" + "," + "twoyear_mip_income" + "," + "threeyear_mip_income"
        + "," + "fiveyear_mip_income" ;
  }

/**
 *
 * 除掉day_income
 * @return
 */

  public static String getMonTypeOrdering() {
    // Starts with four year_yield_by fields that getoOrdering never returns, followed by seven
    // income fields that it does.
    return "year_yield_by7d" + "," + "year_yield_by14d" + "," + "year_yield_by28d" + "," + "year_yield_by35d" + "," + "oneweek_income"
        + "," + "onemonth_income" + "," + "threemonth_income" + "," + "sixmonth_income" + ","
        + "oneyear_income" + "," + "thisyear_income" + "," + "found_income";
  }

}
