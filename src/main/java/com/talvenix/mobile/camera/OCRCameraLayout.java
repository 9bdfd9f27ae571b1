/*
 * A FrameLayout that adds only two orientation constants; its constructors pass straight through,
 * so children follow the plain frame layout rules.
 */
package com.talvenix.mobile.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 拍照、裁剪和确认页面的容器
 */
public class OCRCameraLayout extends FrameLayout {

    public static final int ORIENTATION_PORTRAIT = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;

    public OCRCameraLayout(Context context) {
        super(context);
    }

    public OCRCameraLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OCRCameraLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
