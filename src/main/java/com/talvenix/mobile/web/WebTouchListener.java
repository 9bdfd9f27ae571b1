/*
 * From down through move, asks the fragment's list not to intercept touches, and lifts that
 * request on up or cancel.
 */
package com.talvenix.mobile.web;

import android.view.MotionEvent;
import android.view.View;

/**
 * 网页嵌在列表中时，触摸期间不让列表拦截滑动
 */
class WebTouchListener implements View.OnTouchListener {
    private final WebFragment fragment;

    WebTouchListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean down = event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL;
        fragment.listView.requestDisallowInterceptTouchEvent(down);
        // Returning false lets the WebView still handle the event itself.
        return false;
    }
}
