/*
 * Lets a ScrollView pass horizontal drags to its children while keeping vertical drags for itself.
 * ACTION_DOWN resets the direction state. Each ACTION_MOVE that the ScrollView would intercept is
 * checked against the touch slop and classified by its larger axis. The last touch point is kept
 * between calls for these distance checks.
 */
package com.talvenix.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * 根据滑动方向决定是否拦截触摸事件的ScrollView
 */

public class FundLineScrollView extends ScrollView {

  /**
   * Value returned by calls that reach the end of onInterceptTouchEvent; it is set from the
   * ScrollView's own decision or from the direction check.
   */
  private boolean mIntercept;
  private boolean mHasMoveIn;
  //记录每次ACTION_DOWN，ACTION_MOVE发生时，x,y的值
  private float mLastX;
  private float mLastY;

  public FundLineScrollView(Context context) {
    super(context);
  }

  public FundLineScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FundLineScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_MOVE:
        if (super.onInterceptTouchEvent(ev)) {//父类默认应拦截事件
          if (mHasMoveIn) return false;//已经进入过滑动方向判断，返回
          // Squared distance is compared with squared slop, so no square root is needed. With slop
          // 8, dx 6 and dy 3 give 45, under 64, and the event is intercepted through an early
          // return that leaves mLastX and mLastY unchanged. dx 10 and dy 4 give 116 and count as a
          // horizontal drag.
          if (Math.pow(Math.abs(ev.getX() - mLastX), 2)
                  + Math.pow(Math.abs(ev.getY() - mLastY), 2)//未超过滑动阈值，不认为是滑动
                  > Math.pow(ViewConfiguration.get(getContext())
                  .getScaledTouchSlop(), 2)) {
            if (Math.abs(ev.getX() - mLastX)
                    > Math.abs(ev.getY() - mLastY)) {//判断滑动方向，x方向不拦截，y方向拦截
              mIntercept = false;//x轴滑动，不拦截
              mHasMoveIn = true;//进入过滑动方向判断
            } else {
              mIntercept = true;//y轴滑动，拦截
            }
          } else {
            return true;//未超过滑动阈值，拦截
          }
        } else {
          return false;//父类不拦截，直接返回
        }
        break;
      case MotionEvent.ACTION_DOWN:
        mIntercept = super.onInterceptTouchEvent(ev);
        mHasMoveIn = false;//重置
        break;
      case MotionEvent.ACTION_UP:
      default:
        mIntercept = super.onInterceptTouchEvent(ev);
        break;
    }
    mLastX = ev.getX();
    mLastY = ev.getY();
    return mIntercept;
  }
}
