/*
 * Makes every web address in a TextView's text clickable and sends all taps to one listener: a tap
 * on an address calls onLinkClicked, and any other tap on the view calls onClicked. The view's tag
 * carries state from the span to the view's click listener within one tap.
 */
package com.talvenix.mobile.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;

/**
 * 文本中的网址变为可点击的链接；点链接回调 onLinkClicked，点其余文字回调 onClicked
 */
public class LinkUtils {

    public interface OnClickListener {
        void onLinkClicked(String url);

        void onClicked();
    }

    public static void autoLink(final TextView textView, final OnClickListener listener) {
        CharSequence text = textView.getText();
        if (text == null) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        // Patterns.WEB_URL also matches addresses without a scheme, so a bare domain in the text
        // becomes a link too.
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            final String url = matcher.group();
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // 点中链接时不再当作普通点击
                    widget.setTag(url);
                    listener.onLinkClicked(url);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Within one tap, the span's onClick is expected to run before this listener. A non-null
        // tag marks a link tap, and clearing the tag afterwards lets the next plain tap reach
        // onClicked.
        textView.setOnClickListener(v -> {
            if (v.getTag() == null) {
                listener.onClicked();
            }
            v.setTag(null);
        });
    }
}
