/*
 * Builds styled fee hint text for a TextView from string pieces joined in order. Each setter
 * appends its pieces to a SpannableStringBuilder and colors the second piece with R.color.ee3a4a.
 * The fee variants also strike through the third piece. Span offsets are the running sums of the
 * piece lengths.
 */
package com.talvenix.mobile.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talvenix.mobile.R;

/**
 * 手续费字符串显示工具类
 */

public class FeeTipsTextView extends TextView {
  public FeeTipsTextView(Context context) {
    this(context,null);
  }

  public FeeTipsTextView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs,0);
  }

  public FeeTipsTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Offsets are cumulative lengths: with pieces of lengths 3, 2 and 4, the color covers 3 to 5 and
   * the strike-through covers 5 to 9, which is the end of the text. Every piece must be non-null,
   * since its length is read, and an empty piece yields a zero-length span.
   */
  public void setFeeTipsText(String beforeEduStr,String eduStr,String feeStr){
    int beforeEduIndex = beforeEduStr.length();
    SpannableStringBuilder style=new SpannableStringBuilder();
    style.append(beforeEduStr).append(eduStr).append(feeStr);
    int eduIndex = beforeEduIndex + eduStr.length();
    style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ee3a4a)),beforeEduIndex,
            eduIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    int feeIndex = eduIndex + feeStr.length();
    style.setSpan(new StrikethroughSpan(),eduIndex,feeIndex,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    setText(style);
  }

  /**
   * Appends two more pieces after the fee piece but adds no span to them, so they show in the
   * TextView's default style. Only the first three lengths feed the offsets.
   */
  public void setFeeTipsText(String beforeEduStr,String eduStr,String feeStr, String beforeSecondEduStr,
                             String sceondEduStr){
    int beforeEduIndex = beforeEduStr.length();
    SpannableStringBuilder style=new SpannableStringBuilder();
    style.append(beforeEduStr).append(eduStr).append(feeStr).append(beforeSecondEduStr).append(sceondEduStr);
    int eduIndex = beforeEduIndex + eduStr.length();
    style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ee3a4a)),beforeEduIndex,
            eduIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    int feeIndex = eduIndex + feeStr.length();
    style.setSpan(new StrikethroughSpan(),eduIndex,feeIndex,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    setText(style);
  }

  /**
   * Only the middle piece is colored; the third piece gets no span, unlike in the fee variants.
   */
  public void setMaxFeeTipsText(String beforeEduStr,String eduStr,String beforeSecondEduStr){
    int beforeEduIndex = beforeEduStr.length();
    SpannableStringBuilder style=new SpannableStringBuilder();
    style.append(beforeEduStr).append(eduStr).append(beforeSecondEduStr);
    int eduIndex = beforeEduIndex + eduStr.length();
    style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ee3a4a)),beforeEduIndex,
            eduIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    setText(style);
  }

}
