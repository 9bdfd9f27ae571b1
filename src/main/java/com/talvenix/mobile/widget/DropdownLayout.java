/*
 * Stacks its children vertically and slides a drop view down into place or back up out of sight.
 * The drop view is the first child of the second child, when that child is a ViewGroup. onMeasure
 * records the drop view's height and keeps it hidden while closed, and toggle animates its
 * vertical translation over mDropSpeed milliseconds. toggle relies on onMeasure having found the
 * drop view and its height first.
 */
package com.talvenix.mobile.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvenix.mobile.R;

public class DropdownLayout extends LinearLayout {
  private static final String TAG = "DropdownLayout";

  private boolean isOpen = false;
  private View mDropView;
  /**
   * Height in pixels, read again on each measure pass: a drop view 200 px tall is parked at -200,
   * and toggle animates between -200 and 0.
   */
  private int mDropHeight;
  private int mDropSpeed;


  public DropdownLayout(Context context,
                        AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setOrientation(LinearLayout.VERTICAL);

    // With null attrs, as from the one-argument constructor, the styled attributes fall back to
    // their defaults.
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DropdownLayout);
    // default 300 ms
    mDropSpeed = array.getInteger(R.styleable.DropdownLayout_dropSpeed, 300);
    array.recycle();
  }

  public DropdownLayout(Context context) {
    // Delegates through the two-argument constructor to the three-argument one, which already sets
    // vertical orientation.
    this(context, null);
    setOrientation(LinearLayout.VERTICAL);
  }

  public DropdownLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
    setOrientation(LinearLayout.VERTICAL);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Runs on every measure pass and, while closed, re-hides the drop view above its own top by its
    // current height, which is 0 before the first layout.
    if (getChildAt(1) != null && getChildAt(1) instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) getChildAt(1);
      if (viewGroup.getChildCount() > 0) {
        mDropView = viewGroup.getChildAt(0);
        mDropHeight = mDropView.getHeight();
        Log.i(TAG, "onMeasure dropHeight:" + mDropHeight);
        if (!isOpen) {
          mDropView.setY(-mDropHeight);
        }
      }
    }
  }


  public void toggle() {
    // isOpen only tracks toggle calls; the animation always runs between translationY
    // -mDropHeight and 0 px.
    if (isOpen) {
      ObjectAnimator animator = ObjectAnimator.ofFloat(mDropView, "translationY", 0, -mDropHeight);
      animator.setDuration(mDropSpeed);
      animator.start();

      isOpen = false;
    } else {
      ObjectAnimator animator = ObjectAnimator.ofFloat(mDropView, "translationY", -mDropHeight, 0);
      animator.setDuration(mDropSpeed);
      animator.start();

      isOpen = true;
    }
  }

  /**
   * Only animations started by later toggle calls use the new value; a running animation keeps the
   * duration it started with.
   */
  public void setDropSpeed(int speed) {
    mDropSpeed = speed;
  }

}
