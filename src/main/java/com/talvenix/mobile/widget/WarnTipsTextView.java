/*
 * Shows a tip string in which fixed marker characters bound clickable ranges. Taps on those ranges
 * call CallUtil.callPhone, open FeedbackActivity, or go to a customer service screen through
 * CodeBlockUtil. Every constructor ends in initText, so the view starts with the upload_tips text,
 * and each public setter replaces the whole text and its spans. Each builder finds its ranges by
 * character search, wraps the text in a SpannableString, attaches recolored ClickableSpans and
 * installs LinkMovementMethod.
 */
package com.talvenix.mobile.widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.set.FeedbackActivity;
import com.talvenix.mobile.util.CallUtil;
import com.talvenix.mobile.util.CodeBlockUtil;
import com.talvenix.zlfundlibrary.util.ActivitysManager;

public class WarnTipsTextView extends TextView {

    /**
     * Constructor context, used only as the package context of the FeedbackActivity intent; the
     * activity that starts it is whatever ActivitysManager reports as current at click time.
     */
    private Context mContext;

    public WarnTipsTextView(Context context) {
        this(context, null);
    }

    public WarnTipsTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WarnTipsTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Runs during construction, so any text that super applied from XML attributes is replaced
        // by the upload_tips text.
        initText();
    }

    /**
     * The string must hold the last "4" before the last "7", and the last "意" before the last "馈";
     * a missing marker gives index -1 and setSpan throws. Example: a last "4" at 6 and a last "7"
     * at 17 give a span over indices 6 to 17 inclusive, since the end passed is indexEnd + 1.
     */
    public void setTipsText(String str) {
        setTextColor(getResources().getColor(R.color._a7aebc));
        final int indexStart = str.lastIndexOf("4");
        final int indexEnd = str.lastIndexOf("7");
        SpannableString spanString = new SpannableString(str);
        final int color = getResources().getColor(R.color._ff641e);
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The activity is looked up when the user taps, not when the span is built.
                CallUtil.callPhone(ActivitysManager.currentActivity());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link color and underline, and the next two calls
                // override both.
                super.updateDrawState(ds);
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        };
        spanString.setSpan(span1, indexStart, indexEnd + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        final int indexStart2 = str.lastIndexOf("意");
        final int indexEnd2 = str.lastIndexOf("馈");
        int color2 = getResources().getColor(R.color.color_black);
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ActivitysManager.currentActivity().startActivity(new Intent(mContext, FeedbackActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color2);
                ds.setUnderlineText(false);
            }
        };
        spanString.setSpan(span2, indexStart2, indexEnd2 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan.onClick,
        // so the ranges would be colored but not clickable.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(spanString);
    }

    /**
     * The phone range is the same as in setTipsText; the second range runs from the last "在" to
     * the first "服" after it. Example: "在" at 10 and the next "服" at 13 span indices 10 to 13.
     */
    public void setFeedTipsText(String str) {
        setTextColor(getResources().getColor(R.color._a7aebc));
        final int color = getResources().getColor(R.color._ff641e);
        final int indexStart = str.lastIndexOf("4");
        final int indexEnd = str.lastIndexOf("7");
        SpannableString spanString = new SpannableString(str);
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                CallUtil.callPhone(ActivitysManager.currentActivity());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        };
        spanString.setSpan(span1, indexStart, indexEnd + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        final int indexStart2 = str.lastIndexOf("在");
        // If "在" is absent, indexStart2 is -1, which indexOf treats as 0.
        final int indexEnd2 = str.indexOf("服", indexStart2);
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                CodeBlockUtil.toCustomerServiceActivity(ActivitysManager.currentActivity(), ActivitysManager.currentActivity().getTitle().toString(), true);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        };
        spanString.setSpan(span2, indexStart2, indexEnd2 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(spanString);
    }

    /**
     * The whole text is set to the accent color here, not grey.
     */
    public void setCallTipsText(String str) {
        setTextColor(getResources().getColor(R.color._ff641e));
        final int indexStart = str.lastIndexOf("4");
        final int indexEnd = str.lastIndexOf("7");
        final int color = getResources().getColor(R.color._ff641e);
        SpannableString spanString = new SpannableString(str);
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                CallUtil.callPhone(ActivitysManager.currentActivity());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        };
        spanString.setSpan(span1, indexStart, indexEnd + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(spanString);
    }

    private void initText() {
        setTextColor(getResources().getColor(R.color._a7aebc));
        String str = getResources().getString(R.string.upload_tips);
        // Unlike the setters, this uses the first "4" in upload_tips, so the range can start
        // earlier than a lastIndexOf search would put it.
        final int indexStart = str.indexOf("4");
        final int indexEnd = str.lastIndexOf("7");
        SpannableString spanString = new SpannableString(str);
        final int color = getResources().getColor(R.color._ff641e);
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                CallUtil.callPhone(ActivitysManager.currentActivity());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        };
        spanString.setSpan(span1, indexStart, indexEnd + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        final int indexStart2 = str.lastIndexOf("意");
        final int indexEnd2 = str.lastIndexOf("馈");
        int color2 = getResources().getColor(R.color.color_black);
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ActivitysManager.currentActivity().startActivity(new Intent(mContext, FeedbackActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color2);
                ds.setUnderlineText(false);
            }
        };
        spanString.setSpan(span2, indexStart2, indexEnd2 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(spanString);
    }
}
