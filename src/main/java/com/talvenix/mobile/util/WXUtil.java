/*
 * Passes the bitmap and its recycle flag straight to Util.bmpToByteArray and adds no conversion of
 * its own.
 */
package com.talvenix.mobile.util;

import android.graphics.Bitmap;

import com.talvenix.zlfundlibrary.util.Util;

/**
 * 微信分享用的工具
 */
public class WXUtil {

    /**
     * 图片转成PNG字节，用作分享缩略图
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        return Util.bmpToByteArray(bmp, needRecycle);
    }
}
