/*
 * Stand-in for the autolayout library's AutoUtils (the library is served by no registry here):
 * scales a view's own sizes from the design size to the screen. The design size comes from the
 * manifest meta-data design_width/design_height; without it the scale is 1 and sizes stay as given.
 */
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

public class AutoUtils {

    /** Views already scaled, so a second call leaves them alone. */
    private static final Map<View, Boolean> SCALED = new WeakHashMap<>();

    private static boolean sInit;
    private static int sDesignWidth;
    private static int sDesignHeight;
    private static int sScreenWidth;
    private static int sScreenHeight;

    static void init(Context context) {
        if (sInit || context == null) {
            return;
        }
        sInit = true;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        sScreenWidth = dm.widthPixels;
        sScreenHeight = dm.heightPixels;
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = ai.metaData;
            if (meta != null) {
                sDesignWidth = meta.getInt("design_width", 0);
                sDesignHeight = meta.getInt("design_height", 0);
            }
        } catch (Exception ignored) {
            // no meta-data: sizes stay as given
        }
    }

    /** True when the manifest names a design size, so px sizes get scaled. */
    static boolean scaling() {
        return sDesignWidth > 0 || sDesignHeight > 0;
    }

    public static int getPercentWidthSize(int val) {
        if (sDesignWidth <= 0 || sScreenWidth <= 0) {
            return val;
        }
        return (int) ((long) val * sScreenWidth / sDesignWidth);
    }

    public static int getPercentHeightSize(int val) {
        if (sDesignHeight <= 0 || sScreenHeight <= 0) {
            return val;
        }
        return (int) ((long) val * sScreenHeight / sDesignHeight);
    }

    /** Scales the view's size, margins and padding once. */
    public static void auto(View view) {
        init(view.getContext());
        if (!scaling()) {
            return;
        }
        if (SCALED.containsKey(view)) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) lp.width = getPercentWidthSize(lp.width);
            if (lp.height > 0) lp.height = getPercentHeightSize(lp.height);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.leftMargin = getPercentWidthSize(mlp.leftMargin);
                mlp.rightMargin = getPercentWidthSize(mlp.rightMargin);
                mlp.topMargin = getPercentHeightSize(mlp.topMargin);
                mlp.bottomMargin = getPercentHeightSize(mlp.bottomMargin);
            }
        }
        view.setPadding(getPercentWidthSize(view.getPaddingLeft()), getPercentHeightSize(view.getPaddingTop()),
                getPercentWidthSize(view.getPaddingRight()), getPercentHeightSize(view.getPaddingBottom()));
        SCALED.put(view, Boolean.TRUE);
    }
}
