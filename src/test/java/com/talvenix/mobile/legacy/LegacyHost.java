package com.talvenix.mobile.legacy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talvenix.mobile.AppHost;

import org.robolectric.shadows.ShadowActivity;

/** What the host leaves out for the old screens: results of startActivityForResult. */
final class LegacyHost {

    private LegacyHost() {
    }

    /** Hands the finished child's result to the caller that started it for a result, as Android does. */
    static void deliverResult(AppHost host, Activity caller, Activity child) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        ShadowActivity result = shadowOf(child);
        host.settle();
        shadowOf(caller).receiveResult(started.intent, result.getResultCode(), result.getResultIntent());
        host.settle();
    }

    /** A finger pulling the view down from its top. */
    static void pullDown(android.view.View view) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 300, android.view.MotionEvent.ACTION_UP, 10, 600, 0));
    }
}
