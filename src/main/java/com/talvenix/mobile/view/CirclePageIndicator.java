/*
 * Subclasses widget.CirclePageIndicator with the same three constructors. Each one forwards its
 * arguments to the matching parent constructor and adds nothing, so the indicator can be used
 * under the view package name.
 */
package com.talvenix.mobile.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 旧版引导页的页码指示器，即当前的 widget.CirclePageIndicator
 */
public class CirclePageIndicator extends com.talvenix.mobile.widget.CirclePageIndicator {

    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
