/*
 * Builds y-axis ranges and line data for fund charts drawn by CstView. initFundLine and
 * initPerformanceFundLine each sort their source list in place by date and fill the caller's
 * point, y-label and bottom-label lists. They pad the value range out to whole numbers and split
 * it into four equal steps for five y labels. They then hand the range, labels and lines to the
 * chart in that order. test computes a rounded y-axis range with yCount sections, and getRate
 * scales small rates before calling it.
 */
package com.talvenix.mobile.util;

import com.talvenix.mobile.R;
import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.bean.DailyIncomeBean;
import com.talvenix.mobile.bean.LineBottomBean;
import com.talvenix.mobile.bean.PerformanceBean;
import com.talvenix.mobile.bean.Point;
import com.talvenix.mobile.widget.CstView;
import com.talvenix.zlfundlibrary.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * class 基金详情折线图数据处理类
 */

public class FundLineUtil {

  /**
   * 计算纵坐标区间，返回 {最大值, 最小值, 间隔}
   */
  public static int[] test(int maxValue, int minValue, int yCount) {
    int section = 0;
    // The raw section height is the span divided by yCount, rounded up. Equal max and min give 0,
    // and that case returns a fixed band from min - 1 to min + 3 with a zero section.
    section = (int) Math.ceil((maxValue - minValue) * 1.0 / yCount);
    if (section == 0) {
      return new int[]{minValue + 3, minValue - 1, section};
    }
    // offset is the rounding step: one tenth of the power of ten below section, or 1 for sections
    // of one or two digits. So 234 rounds up to 240, and 11 stays 11.
    int offset = (int) Math.pow(10, String.valueOf(section).length() - 1);
    if (offset != 1) {
      offset = offset / 10;
    }
    if (section % offset != 0) {
      section = (section / offset + 1) * offset;
    }
    int newPeriodMin = 0;
    // Aligns the axis floor down to a multiple of section. Java division truncates toward zero, so
    // a negative min needs one more section: min -7 with section 5 gives -10.
    if (minValue % section != 0) {
      newPeriodMin = (minValue / section) * section;
      if (minValue < 0) {
        newPeriodMin = (minValue / section - 1) * section;
      }
    } else {
      newPeriodMin = minValue;
    }
    // Widens section by offset until yCount sections above the floor reach max. Trace for max 57,
    // min 3, yCount 5: section 11 gives floor 0 and top 55, which falls short, so section 12 gives
    // floor 0 and top 60.
    while (maxValue > newPeriodMin + section * yCount) {
      section = section + offset;
      newPeriodMin = (minValue / section) * section;

      if (minValue < 0 && minValue % section != 0) {
        newPeriodMin = (minValue / section - 1) * section;
      }
    }
    // When the data spans fewer than yCount - 2 sections, the floor moves by one section: down
    // when min lies in the lowest section, up when two or more sections sit below min. In the
    // trace above, ceil(54 / 12) = 5 is not below 3, so the result is {60, 0, 12}.
    if (Math.ceil((maxValue - minValue) * 1.0 / section) < yCount - 2) {
      int sectionsBelowMin = (minValue - newPeriodMin) / section;
      if (sectionsBelowMin == 0) {
        newPeriodMin = newPeriodMin - section;
      } else if (sectionsBelowMin >= 2) {
        newPeriodMin = newPeriodMin + section;
      }
    }
    // On this path, top minus floor is exactly section * yCount.
    int newPeriodMax = newPeriodMin + section * yCount;
    return new int[]{newPeriodMax, newPeriodMin, section};
  }

  public static int[] getRate(double MaxRate, double MinRate, int ylable_count) {
    // A MinRate of magnitude 1 or more uses the truncated integer values. Otherwise both rates are
    // multiplied by 10000 and rounded, so 0.0123 becomes 123 and the returned range is in those
    // scaled units.
    if ((int)(MinRate / 1) != 0){
      return test((int) MaxRate, (int) MinRate, ylable_count);
    } else {
      return test((int) Math.round(MaxRate * 10000), (int) Math.round(MinRate * 10000), ylable_count);
    }
  }

  /**
   * 初始化基金详情折线图
   *
   * @param response          请求数据
   * @param points            折线上的点集合
   * @param ylable_list       y轴对应数值集合
   * @param xline_bottom_list 坐标轴底部对应数值集合
   * @param jb_tops           图表组件
   * @param fieldName         字段名（未使用）
   */
  public static void initFundLine(DailyIncomeBean response, List<Point> points, List<String> ylable_list, List<LineBottomBean> xline_bottom_list, CstView jb_tops, String fieldName) {
    // Any result code other than 000000 leaves every list and the chart untouched; a null code
    // throws NullPointerException.
    if (!response.getRstcode().equals("000000")) {
      return;
    }
    List<DailyIncomeBean.DatalistBean> bottom = response.getDatalist();
    // Sorts the response's own list in place by comparing navdt strings, so dates must order
    // correctly as text. Each point's x is its sorted index.
    Collections.sort(bottom, new Comparator<DailyIncomeBean.DatalistBean>() {
      @Override
      public int compare(DailyIncomeBean.DatalistBean o1, DailyIncomeBean.DatalistBean o2) {
        return o1.getNavdt().compareTo(o2.getNavdt());
      }
    });
    int count = bottom.size();
    if (count == 0)
      return;

    double max = bottom.get(0).getProfit();
    double min = bottom.get(0).getProfit();
    for (int i = 0; i < count; i++) {
      max = Math.max(bottom.get(i).getProfit(), max);
      min = Math.min(bottom.get(i).getProfit(), min);

      points.add(new Point(i, (float) bottom.get(i).getProfit(), bottom.get(i).getNavdt()));
    }
    // The bottom labels mark only the first date at x 0 and, when there are two or more entries,
    // the last date at count - 1.
    if (bottom.size() > 0)
      xline_bottom_list.add(new LineBottomBean(DateUtils.getCompleteDate(bottom.get(0).getNavdt()), 0));
    if (bottom.size() > 1)
      xline_bottom_list.add(new LineBottomBean(DateUtils.getCompleteDate(bottom.get(count - 1).getNavdt()), count - 1));

    // Pads the range outward to whole numbers: an integral max grows by 1 and any other is rounded
    // up, and min mirrors this downward. Profits from 1.2 to 3.0 give max 4 and min 1.
    if ((int) max == max) {//值如果是整数
      max ++;
    } else {
      max = Math.ceil(max);
    }

    if ((int) min == min) {
      min --;
    } else {
      min = Math.floor(min);
    }

    // Four equal steps give five labels from min to max. For min 1 and max 4 the step is 0.75, and
    // remainTwo receives 1, 1.75, 2.5, 3.25 and 4.
    float avg_pace = (float) Math.abs(max - min) / 4.0f;

    for (int i = 0; i < 5; i++) {
      ylable_list.add(com.talvenix.zlfundlibrary.util.StringUtils.remainTwo(i * avg_pace + min));
    }

    // The chart gets the x range 0 to count - 1 and the padded y range before its labels and line.
    jb_tops.setXYValue(0, (float) min, count - 1, (float) max);
    jb_tops.setData(ylable_list, null, xline_bottom_list, ylable_list.size(), 0);
    if (points.size() > 0) {
      int lineNolCol = ZlApplication.getInstance().getResources().getColor(R.color.d91e43);
      int lineNolTopCol = ZlApplication.getInstance().getResources().getColor(R.color._ffc22a);
      int lineCol2 = ZlApplication.getInstance().getResources().getColor(R.color.d91e43);
      int lineCol2Top = ZlApplication.getInstance().getResources().getColor(R.color._ffc22a);
      int markColor = ZlApplication.getInstance().getResources().getColor(R.color._30343c);
      jb_tops.addLine(lineNolCol, lineNolTopCol, lineCol2, lineCol2Top, markColor, points, true, 0, false, false, true);
    }
  }

  /**
   * 初始化基金跑赢基准折线图
   *
   * @param fundPoints        基金盈利折线集合
   * @param standardPoints    基准折线集合
   * @param xline_bottom_list 底部时间轴集合
   * @param ylable_list       纵坐标集合
   * @param price             数据源
   * @param jb_top            折线图
   */
  public static void initPerformanceFundLine(List<Point> fundPoints, List<Point> standardPoints, List<LineBottomBean> xline_bottom_list, List<String> ylable_list, PerformanceBean price, CstView jb_top) {
    // A null bean or an empty list returns before anything is added; getDatalist itself must not
    // return null.
    if (price == null) {
      return;
    }
    int count = price.getDatalist().size();
    if (count == 0) {
      return;
    }
    List<PerformanceBean.DatalistBean> bottom = price.getDatalist();
    Collections.sort(bottom, new Comparator<PerformanceBean.DatalistBean>() {
      @Override
      public int compare(PerformanceBean.DatalistBean o1, PerformanceBean.DatalistBean o2) {
        return o1.getTradeDate().compareTo(o2.getTradeDate());
      }
    });

    // Seeds the range from the first day's two rates, scaled by 100 to percent and ordered so that
    // max is not below min.
    double max = bottom.get(0).getFundYieldRate() * 100;
    double min = bottom.get(0).getStandardProductYieldRate() * 100;
    if (!(max > min)) {
      double swap = max;
      max = min;
      min = swap;
    }

    for (int i = 0; i < count; i++) {
      // For each day, the larger of the two rates can only raise max and the smaller can only
      // lower min. Values go through remainTwo and back through Float.parseFloat, so its text must
      // parse as a number.
      if (bottom.get(i).getFundYieldRate() > bottom.get(i).getStandardProductYieldRate()) {
        max = Math.max(Float.parseFloat(com.talvenix.zlfundlibrary.util.StringUtils.remainTwo(bottom.get(i).getFundYieldRate() * 100)), max);
        min = Math.min(Float.parseFloat(com.talvenix.zlfundlibrary.util.StringUtils.remainTwo(bottom.get(i).getStandardProductYieldRate() * 100)), min);
      } else {
        max = Math.max(Float.parseFloat(com.talvenix.zlfundlibrary.util.StringUtils.remainTwo(bottom.get(i).getStandardProductYieldRate() * 100)), max);
        min = Math.min(Float.parseFloat(com.talvenix.zlfundlibrary.util.StringUtils.remainTwo(bottom.get(i).getFundYieldRate() * 100)), min);
      }
      // Only the fund points carry the buy-or-redeem flag; both series use the sorted index as x.
      fundPoints.add(new Point(i, Float.parseFloat(com.talvenix.zlfundlibrary.util.StringUtils.remainTwo(bottom.get(i).getFundYieldRate() * 100)), bottom.get(i).getTradeDate(), bottom.get(i).getBuyOrRedeem()));
      standardPoints.add(new Point(i, Float.parseFloat(com.talvenix.zlfundlibrary.util.StringUtils.remainTwo(bottom.get(i).getStandardProductYieldRate() * 100)), bottom.get(i).getTradeDate()));

    }
    if (bottom.size() > 0)
      xline_bottom_list.add(new LineBottomBean(DateUtils.getCompleteDate(bottom.get(0).getTradeDate()), 0));
    if (bottom.size() > 1)
      xline_bottom_list.add(new LineBottomBean(DateUtils.getCompleteDate(bottom.get(count - 1).getTradeDate()), count - 1));
    // Same whole-number padding as initFundLine, applied to percent values.
    if ((int) max == max) {
      max++;
    } else {
      max = Math.ceil(max); //向上取整的意思
    }
    if ((int) min == min) {
      min--;
    } else {
      min = Math.floor(min); //向下取整的意思
    }

    float avg_pace = (float) Math.abs(max - min) / 4;
    for (int i = 0; i < 5; i++) {
      // Labels get a % suffix because values were scaled by 100. A padded range of -2 to 6 gives
      // labels in steps of 2.
      ylable_list.add(com.talvenix.zlfundlibrary.util.StringUtils.remainTwo(i * avg_pace + min) + "%");
    }

    jb_top.setXYValue(0, (float) min, count - 1, (float) max);
    jb_top.setData(ylable_list, null, xline_bottom_list, ylable_list.size(), 0);
    if (standardPoints.size() > 0) {
      int lineStarCol1 = ZlApplication.getInstance().getResources().getColor(R.color.blue_dot);
      int lineStarCol2 = ZlApplication.getInstance().getResources().getColor(R.color.blue_dot);
      int lineEndCol1 = ZlApplication.getInstance().getResources().getColor(R.color.d91e43);
      int lineEndCol2 = ZlApplication.getInstance().getResources().getColor(R.color._ffc22a);
      int markColor = ZlApplication.getInstance().getResources().getColor(R.color._30343c);
      jb_top.addLine(lineStarCol1, lineStarCol2, lineEndCol1, lineEndCol2, markColor, standardPoints, false, 0, false, false, false);
    }
    if (fundPoints.size() > 0) {
      int lineNolCol = ZlApplication.getInstance().getResources().getColor(R.color.d91e43);
      int lineNolTopCol = ZlApplication.getInstance().getResources().getColor(R.color._ffc22a);
      int lineCol2 = ZlApplication.getInstance().getResources().getColor(R.color.d91e43);
      int lineCol2Top = ZlApplication.getInstance().getResources().getColor(R.color._ffc22a);
      int markColor = ZlApplication.getInstance().getResources().getColor(R.color._30343c);
      jb_top.addLine(lineNolCol, lineNolTopCol, lineCol2, lineCol2Top, markColor, fundPoints, true, 0, false, false, true);
    }
  }

  public static void initDefaultData(CstView jb_tops) {
    jb_tops.setData(new ArrayList<String>(), null, null, 5, 0);
  }

}
