/*
 * Shows one image file scaled to fit and centred. setFilePath frees the previous bitmap, decodes
 * the new one in two passes (bounds only, then pixels with a power-of-two sample size) and
 * redraws. onDraw recomputes the fit on every draw from the current view size.
 */
package com.talvenix.mobile.camera.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 裁剪页显示的图片，按比例缩放后居中
 */
public class CropView extends View {

    /**
     * 图片最长边不超过这个像素数，避免大图占用过多内存
     */
    private static final int MAX_SIDE = 2048;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public CropView(Context context) {
        super(context);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 读入并显示图片；读不出时显示空白
     */
    public void setFilePath(String path) {
        // Recycling first frees the old pixels before a second large bitmap is decoded.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
        if (path != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sampleSize = 1;
            // Doubles until both sides fit: 4000x3000 needs 2 (giving 2000x1500), and 5000x3000
            // needs 4. If the file can't be read, the bounds are -1, the loop never runs, and the
            // second decode gives null.
            while (options.outWidth / sampleSize > MAX_SIDE || options.outHeight / sampleSize > MAX_SIDE) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            bitmap = BitmapFactory.decodeFile(path, options);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0 || getWidth() == 0) {
            return;
        }
        // Fit-centre: a 2000x1500 image in a 1080x1920 view scales by min(0.54, 1.28) = 0.54 to
        // 1080x810 and is shifted down by 555.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
