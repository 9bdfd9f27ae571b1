package com.talvenix.mobile.widget.pinnedrecycleview;

import android.graphics.Rect;

/**
 * 悬停Header Decoration接口
 */
public interface IPinnedHeaderDecoration {

    /**
     * @return 悬停Header的位置
     */
    int getPinnedHeaderPosition();

    /**
     * @return 悬停Header的绘制区域
     */
    Rect getPinnedHeaderRect();
}
