/*
 * Stand-in for Tencent MTA's StatService (the SDK is served by no registry here): page
 * statistics are recorded in memory only; nothing is sent.
 */
package com.tencent.stat;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StatService {

    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    public static void onResume(Context context) {
        record("resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        record("pause " + context.getClass().getName());
    }

    static void record(String event) {
        EVENTS.add(event);
    }

    /** What the app reported, oldest first. */
    public static List<String> getRecordedEvents() {
        return new ArrayList<>(EVENTS);
    }
}
