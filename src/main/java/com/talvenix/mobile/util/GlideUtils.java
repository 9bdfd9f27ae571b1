/*
 * Loads a drawable resource or a URL into an ImageView with Glide, bound to the given context. A
 * null context or a null view makes the call do nothing.
 */
package com.talvenix.mobile.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 用Glide加载图片到ImageView
 */
public class GlideUtils {

    /**
     * 加载本地图片资源
     */
    public static void setBitmapFromResource(Context context, int resId, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * 加载网络图片
     */
    public static void setBitmapFromUrl(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        // Glide ties the request to the lifecycle of the given context.
        Glide.with(context).load(url).into(imageView);
    }
}
