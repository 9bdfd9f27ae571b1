/*
 * Draws the ID-card viewfinder overlay. Each onDraw sizes a centred frame with the card's aspect
 * ratio, dims everything outside it through an even-odd path, outlines it in white and writes a
 * front or back hint below it. setMaskType only stores the type and requests a redraw, so the hint
 * always follows the latest call.
 */
package com.talvenix.mobile.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 取景遮罩：身份证大小的取景框外盖半透明黑色，框下方提示放正面还是反面
 */
public class MaskView extends View {

    public static final int MASK_TYPE_ID_CARD_FRONT = 1;
    public static final int MASK_TYPE_ID_CARD_BACK = 2;

    /**
     * 身份证宽高比 85.6mm x 54mm
     */
    private static final float CARD_RATIO = 54f / 85.6f;

    private int maskType = MASK_TYPE_ID_CARD_FRONT;
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mFrame = new RectF();

    public MaskView(Context context) {
        this(context, null);
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 153 of 255 dims the surroundings to about 60% black.
        mMaskPaint.setColor(Color.argb(153, 0, 0, 0));
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    /**
     * @param maskType MASK_TYPE_ID_CARD_FRONT 人像面，MASK_TYPE_ID_CARD_BACK 国徽面
     */
    public void setMaskType(int maskType) {
        this.maskType = maskType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        // 取景框占宽度的 80%，居中
        float frameWidth = width * 0.8f;
        float frameHeight = frameWidth * CARD_RATIO;
        // Width-first sizing can overflow a wide view: in 1920x1080 the frame would be 1536 wide
        // and about 969 high, above 864, so the height is capped at 864 and the width becomes
        // about 1370. In 1080x1920 the first guess, 864x545, fits.
        if (frameHeight > height * 0.8f) {
            frameHeight = height * 0.8f;
            frameWidth = frameHeight / CARD_RATIO;
        }
        float left = (width - frameWidth) / 2;
        float top = (height - frameHeight) / 2;
        mFrame.set(left, top, left + frameWidth, top + frameHeight);

        mPath.rewind();
        // With even-odd filling the frame rectangle lies inside both rectangles, so it stays
        // unpainted and the camera preview shows through.
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(0, 0, width, height, Path.Direction.CW);
        mPath.addRect(mFrame, Path.Direction.CW);
        canvas.drawPath(mPath, mMaskPaint);
        canvas.drawRect(mFrame, mFramePaint);

        // Any type other than MASK_TYPE_ID_CARD_BACK gets the portrait-side hint.
        String hint = maskType == MASK_TYPE_ID_CARD_BACK ? "请将身份证国徽面放入框内" : "请将身份证人像面放入框内";
        // The text baseline sits two text heights below the frame's bottom edge.
        canvas.drawText(hint, width / 2f, mFrame.bottom + mTextPaint.getTextSize() * 2, mTextPaint);
    }
}
