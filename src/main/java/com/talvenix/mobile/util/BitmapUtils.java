/*
 * Image helpers for upload. They detect the png, jpg or jpeg format and map it to the upload
 * media-type constant, and they make a rounded-corner copy of a bitmap. getBitmapType returns only
 * values that getUploadMediaType can map, and both return an empty string for formats they don't
 * support.
 */
package com.talvenix.mobile.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.talvenix.mobile.constants.Constants;

import java.util.Locale;

/**
 * 图片工具
 */
public class BitmapUtils {

    /**
     * 图片格式（png、jpg、jpeg），取自图片文件头；读不出时按扩展名；都不是时返回空串
     */
    public static String getBitmapType(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, so no pixel memory is allocated. outMimeType is still filled in
        // when the file is an image that can be decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        String type = "";
        if (!TextUtils.isEmpty(options.outMimeType)) {
            // "image/jpeg" -> "jpeg"
            type = options.outMimeType.substring(options.outMimeType.lastIndexOf('/') + 1);
        } else if (path.lastIndexOf('.') >= 0) {
            // Falls back to the extension when the file can't be decoded: "a/b.PNG" gives "PNG",
            // which is lowercased below to "png". A path with no dot leaves the type empty.
            type = path.substring(path.lastIndexOf('.') + 1);
        }
        type = type.toLowerCase(Locale.ROOT);
        if (Constants.TYPE_PNG.equals(type) || Constants.TYPE_JPG.equals(type) || Constants.TYPE_JPEG.equals(type)) {
            return type;
        }
        return "";
    }

    /**
     * 上传接口的媒体类型，如 jpg -> media/jpg；不支持的格式返回空串
     */
    public static String getUploadMediaType(String type) {
        if (Constants.TYPE_PNG.equals(type)) {
            return Constants.MEDIA_TYPE_PNG;
        } else if (Constants.TYPE_JPG.equals(type)) {
            return Constants.MEDIA_TYPE_JPG;
        } else if (Constants.TYPE_JPEG.equals(type)) {
            return Constants.MEDIA_TYPE_JPEG;
        }
        return "";
    }

    /**
     * 圆角图片
     *
     * @param radius 圆角半径，px
     */
    public static Bitmap getRoundCornerBitmap(Bitmap bitmap, int radius) {
        // ARGB_8888 is used so the cut-off corners can hold transparency.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The rounded rectangle is drawn first as a mask. SRC_IN then keeps the source bitmap's
        // pixels only where that mask is opaque, which leaves the corners transparent.
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}
