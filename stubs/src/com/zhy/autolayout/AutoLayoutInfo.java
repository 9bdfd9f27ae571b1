/*
 * Stand-in for the autolayout library's AutoLayoutInfo (the library is served by no registry
 * here): the px sizes a view declared in its layout XML, applied again (scaled to the design
 * size when the manifest gives one) before each measure.
 */
package com.zhy.autolayout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class AutoLayoutInfo {

    /**
     * Only sizes, text size, padding and margins are kinds here; the library also scales
     * attributes such as minWidth, maxWidth, minHeight and maxHeight, which this stub ignores.
     */
    public static final int WIDTH = 1;
    public static final int HEIGHT = 2;
    public static final int TEXTSIZE = 3;
    public static final int PADDING_LEFT = 4;
    public static final int PADDING_TOP = 5;
    public static final int PADDING_RIGHT = 6;
    public static final int PADDING_BOTTOM = 7;
    public static final int MARGIN_LEFT = 8;
    public static final int MARGIN_TOP = 9;
    public static final int MARGIN_RIGHT = 10;
    public static final int MARGIN_BOTTOM = 11;

    private final List<int[]> attrs = new ArrayList<>();

    /**
     * Takes a kind constant and a px value here, where the library's addAttr takes an AutoAttr
     * object.
     */
    public void addAttr(int kind, int pxValue) {
        attrs.add(new int[]{kind, pxValue});
    }

    public boolean isEmpty() {
        return attrs.isEmpty();
    }

    public void fillAttrs(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        for (int[] attr : attrs) {
            int kind = attr[0];
            boolean vertical = kind == HEIGHT || kind == PADDING_TOP || kind == PADDING_BOTTOM
                    || kind == MARGIN_TOP || kind == MARGIN_BOTTOM;
            int value = vertical ? AutoUtils.getPercentHeightSize(attr[1]) : AutoUtils.getPercentWidthSize(attr[1]);
            switch (kind) {
                case WIDTH:
                    if (lp != null) lp.width = value;
                    break;
                case HEIGHT:
                    if (lp != null) lp.height = value;
                    break;
                case TEXTSIZE:
                    if (view instanceof TextView) {
                        ((TextView) view).setIncludeFontPadding(false);
                        ((TextView) view).setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, value);
                    }
                    break;
                case PADDING_LEFT:
                    view.setPadding(value, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
                    break;
                case PADDING_TOP:
                    view.setPadding(view.getPaddingLeft(), value, view.getPaddingRight(), view.getPaddingBottom());
                    break;
                case PADDING_RIGHT:
                    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), value, view.getPaddingBottom());
                    break;
                case PADDING_BOTTOM:
                    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), value);
                    break;
                default:
                    if (lp instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                        if (kind == MARGIN_LEFT) mlp.leftMargin = value;
                        if (kind == MARGIN_TOP) mlp.topMargin = value;
                        if (kind == MARGIN_RIGHT) mlp.rightMargin = value;
                        if (kind == MARGIN_BOTTOM) mlp.bottomMargin = value;
                    }
                    break;
            }
        }
    }
}
