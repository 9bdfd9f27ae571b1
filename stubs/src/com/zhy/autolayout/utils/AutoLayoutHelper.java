/*
 * Stand-in for the autolayout library's AutoLayoutHelper (the library is served by no registry
 * here): reads the px sizes of a child's layout attributes and re-applies them to the children
 * before each measure. Sizes stay as given unless the manifest names design_width/design_height.
 */
package com.zhy.autolayout.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.autolayout.AutoLayoutInfo;

public class AutoLayoutHelper {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final ViewGroup mHost;

    public AutoLayoutHelper(ViewGroup host) {
        mHost = host;
    }

    public void adjustChildren() {
        AutoUtils.init(mHost.getContext());
        if (!AutoUtils.scaling()) {
            // Sizes stay as the layout gave them; re-applying them would undo changes made in code.
            return;
        }
        for (int i = 0, n = mHost.getChildCount(); i < n; i++) {
            View view = mHost.getChildAt(i);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof AutoLayoutParams) {
                AutoLayoutInfo info = ((AutoLayoutParams) params).getAutoLayoutInfo();
                if (info != null) {
                    info.fillAttrs(view);
                }
            }
        }
    }

    /** Collects the attributes written in px; dp and sp sizes are left to the platform. */
    public static AutoLayoutInfo getAutoLayoutInfo(Context context, AttributeSet attrs) {
        AutoLayoutInfo info = new AutoLayoutInfo();
        if (attrs == null) {
            return info;
        }
        AutoUtils.init(context);
        add(info, attrs, "layout_width", AutoLayoutInfo.WIDTH);
        add(info, attrs, "layout_height", AutoLayoutInfo.HEIGHT);
        add(info, attrs, "textSize", AutoLayoutInfo.TEXTSIZE);
        int padding = px(attrs.getAttributeValue(ANDROID_NS, "padding"));
        int margin = px(attrs.getAttributeValue(ANDROID_NS, "layout_margin"));
        if (padding >= 0) {
            info.addAttr(AutoLayoutInfo.PADDING_LEFT, padding);
            info.addAttr(AutoLayoutInfo.PADDING_TOP, padding);
            info.addAttr(AutoLayoutInfo.PADDING_RIGHT, padding);
            info.addAttr(AutoLayoutInfo.PADDING_BOTTOM, padding);
        }
        if (margin >= 0) {
            info.addAttr(AutoLayoutInfo.MARGIN_LEFT, margin);
            info.addAttr(AutoLayoutInfo.MARGIN_TOP, margin);
            info.addAttr(AutoLayoutInfo.MARGIN_RIGHT, margin);
            info.addAttr(AutoLayoutInfo.MARGIN_BOTTOM, margin);
        }
        add(info, attrs, "paddingLeft", AutoLayoutInfo.PADDING_LEFT);
        add(info, attrs, "paddingTop", AutoLayoutInfo.PADDING_TOP);
        add(info, attrs, "paddingRight", AutoLayoutInfo.PADDING_RIGHT);
        add(info, attrs, "paddingBottom", AutoLayoutInfo.PADDING_BOTTOM);
        add(info, attrs, "layout_marginLeft", AutoLayoutInfo.MARGIN_LEFT);
        add(info, attrs, "layout_marginTop", AutoLayoutInfo.MARGIN_TOP);
        add(info, attrs, "layout_marginRight", AutoLayoutInfo.MARGIN_RIGHT);
        add(info, attrs, "layout_marginBottom", AutoLayoutInfo.MARGIN_BOTTOM);
        return info;
    }

    private static void add(AutoLayoutInfo info, AttributeSet attrs, String name, int kind) {
        int px = px(attrs.getAttributeValue(ANDROID_NS, name));
        if (px >= 0) {
            info.addAttr(kind, px);
        }
    }

    /** "120px" or "120.0px" gives 120; anything else (dp, sp, match_parent, refs) gives -1. */
    private static int px(String value) {
        if (value == null || !value.endsWith("px")) {
            return -1;
        }
        try {
            return Math.round(Float.parseFloat(value.substring(0, value.length() - 2)));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Layout params that carry the px sizes read from XML. */
    public interface AutoLayoutParams {
        AutoLayoutInfo getAutoLayoutInfo();
    }
}
