/*
 * Resizes an activity's content view to the visible window height after each global layout pass
 * that changes that height, so content is not covered by the soft keyboard. The instance stays
 * alive only through the layout listener it registers. It must be created after the content view
 * is set, because it reads the first child of the content frame.
 */
package com.talvenix.zlfundlibrary.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private View mChildOfContent;

    private int usableHeightPrevious;

    private FrameLayout.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    /**
     * 计算可用的高度，从而调整
     */
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A drop of more than a quarter of the root height counts as the keyboard showing.
            // With a root of 2000 and a visible height of 1200, the difference of 800 exceeds 500,
            // so the height becomes 1200; a visible height of 1900 restores 2000.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // 收缩的高度
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // 键盘隐藏的时候全部显示
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            // Updating this only after a change makes later passes with the same visible height do
            // nothing, including the pass requestLayout triggers. It starts at 0, so the first
            // pass always applies.
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * 获取可用的高度
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

}
