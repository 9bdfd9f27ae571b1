/*
 * Clickable span that draws its text in a fixed blue on a light grey background with no underline;
 * clicking it does nothing.
 */
package com.talvenix.mobile.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class URLClickSpan extends ClickableSpan {
    private Context context;

    public URLClickSpan(Context context) {
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#4664a0"));
        ds.bgColor = Color.parseColor("#F2F2F5");
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {

    }
}
