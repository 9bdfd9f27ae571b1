/*
 * WebView that passes every scroll-offset change to at most one listener, set with
 * setOnScrollChangedListener, after the normal WebView handling has run.
 */
package com.talvenix.zlfundlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ScrollWebView extends WebView {

    private OnScrollChangedListener mScrollChangedListener;

    public ScrollWebView(Context context){
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        mScrollChangedListener = onScrollChangedListener;
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is optional; with none set, scroll changes are handled by WebView alone.
        // Arguments are the new left and top offsets followed by the old ones.
        if (mScrollChangedListener != null) {
            mScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
