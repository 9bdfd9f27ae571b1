/*
 * A small popup that shows a date label near a touch point on an anchor view. The constructor
 * inflates the layout and measures it with unspecified specs, so the PopupWindow is built at its
 * natural size. show picks an x that stays inside the anchor's edges and a y from the anchor's
 * screen position, then shows or moves the popup.
 */
package com.talvenix.mobile.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.zlfundlibrary.util.DensityUtils;

public class PopWindowBuilder {

    private PopupWindow mPopupWindow;

    private int deltaX;

    private int deltaY;

    private TextView mTvDate;
    private Context mContext;
    private final View mRootView;

    public PopWindowBuilder(Context context) {
        mContext = context;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_popwindow, null, false);
        View view = mRootView;
        //此行代码必写
        view.measure(0, 0);
        // Dp converted to pixels; deltaY is the vertical gap used in show.
        deltaX = DensityUtils.dp2px(mContext, 5f);
        deltaY = DensityUtils.dp2px(mContext, 10f);
        // The measured size from the measure call above fixes the popup's width and height.
        mPopupWindow = new PopupWindow(view, view.getMeasuredWidth(), view.getMeasuredHeight());
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mTvDate = (TextView) mRootView.findViewById(R.id.tv_date);
    }

    /**
     * 隐藏最后一条分割线
     */
    public void hideLastLine() {
        // Re-measures the current layout and applies only the new height; the width keeps its
        // constructor value.
        View view = mRootView;
        //此行代码必写
        view.measure(0, 0);
        mPopupWindow.setHeight(view.getMeasuredHeight());
    }


    /**
     * Only the date is applied. A null date keeps the previous text, and the other two arguments
     * are ignored.
     */
    public PopWindowBuilder setText(String date, String fund, String interest) {
        if (null != date) {
            mTvDate.setText(date);
        }
        return this;
    }

    public void dismissWindow() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Example for x: with anchor left 20 and right 0.5, the left limit is ceil(20.5) = 21, so an
     * xPos of 15 gives x = 21. An xPos at or past the anchor's right edge aligns the popup's right
     * edge with it. Otherwise the popup is centred on startDate plus the anchor's left.
     */
    public void show(View anchor, int startDate, int endDate, int xPos, int state, float right) {
        int w = mPopupWindow.getContentView().getMeasuredWidth();
        int x = 0, y = 0;

        if (xPos <= (int) Math.ceil(anchor.getLeft() + right)) {
            x = (int) Math.ceil(anchor.getLeft() + right);
        } else if (xPos >= anchor.getRight()) {
            x = anchor.getRight() - w;
        } else {
            x = startDate + anchor.getLeft() - (w / 2);
        }
        int windowPos[] = new int[2];
        anchor.getLocationOnScreen(windowPos);
        //默认弹出方向向上
        y = windowPos[1] + anchor.getHeight() - mPopupWindow.getContentView().getMeasuredHeight() - deltaY;
        // A popup that is already showing is moved with update, keeping its size (-1, -1), instead
        // of being shown a second time.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.update(x, y, -1, -1, true);
        } else {
            mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        }
    }
}
