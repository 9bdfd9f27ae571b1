/*
 * An AppCompatTextView that also carries a separate string, textValue, which the constructors
 * leave null and only the getter and setter touch; it is never shown or synced with the displayed
 * text.
 */
package com.talvenix.mobile.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 带了一个属性value的textView
 */

public class MyTextView extends AppCompatTextView {
    private String textValue;

    public String getTextValue() {
        return textValue;
    }

    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context) {
        super(context);
    }
}
