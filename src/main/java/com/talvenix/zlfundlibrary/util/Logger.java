/*
 * Debug-only logging under fixed tags: errors with stack traces, warnings, and info, network
 * request, network response and lifecycle messages. Each of these except warnings and errors
 * passes through log, which splits long text into consecutive chunks of MAX_LOG_LENGTH characters.
 * Every public method checks LibrarySetting.isDebug.
 */
package com.talvenix.zlfundlibrary.util;

import android.util.Log;

import com.talvenix.zlfundlibrary.LibrarySetting;

public class Logger {

    private static final String TAG_DEFAULT = "TALVENIX_DEFAULT";
    private static final String RUNTIME_WARN = "ZLRuntimeWarn";
    private static final String RUNTIME_ERROR = "ZLRuntimeError";
    private static final String NET_RESPONSE = "ZLNetResponse";
    private static final String NET_REQUEST = "ZLNetRequest";
    private static final String FRAGMENT = "ZLFragment";

    public static void e(String message, Exception e) {
        if (LibrarySetting.isDebug) {
            Log.e(RUNTIME_ERROR, message, e);
        }
    }

    public static void e(Exception e) {
        // e.getMessage() may be null and is passed on as is; a null e makes this throw
        // NullPointerException.
        e(e.getMessage(), e);
    }

    public static void w(String message) {
        if (message == null) {
            return;
        }
        if (LibrarySetting.isDebug) {
            Log.w(RUNTIME_WARN, message);
        }
    }

    public static void i(String message) {
        if (message != null && LibrarySetting.isDebug) {
            log(TAG_DEFAULT, message);
        }
    }

    public static void i(Object message) {
        // String.valueOf turns null into "null", so a null object is still logged.
        i(String.valueOf(message));
    }

    // 分段打印过长的日志
    private static void log(String tag, String message) {
        int maxLength = MAX_LOG_LENGTH;
        int total = 0;
        // With 3000 per chunk and 7000 characters, the loop prints 0–3000 and 3000–6000, leaves
        // total at 2, and 6000–7000 is printed after it; 3000 characters or fewer skip the loop
        // and print whole.
        while (maxLength < message.length()) {
            Log.i(tag, message.substring(total * MAX_LOG_LENGTH, maxLength));
            total += 1;
            maxLength += MAX_LOG_LENGTH;
        }
        int start = total * MAX_LOG_LENGTH;
        if (start == 0) {
            Log.i(tag, message);
        } else {
            Log.i(tag, message.substring(start));
        }
    }

    public static void logNetResponse(String message) {
        if (message == null) {
            return;
        }
        if (LibrarySetting.isDebug) {
            log(NET_RESPONSE, message);
        }
    }

    public static void logNetRequest(String message) {
        if (message == null) {
            return;
        }
        if (LibrarySetting.isDebug) {
            log(NET_REQUEST, message);
        }
    }

    public static void logLifeCycle(String message) {
        if (message == null) {
            return;
        }
        if (LibrarySetting.isDebug) {
            log(FRAGMENT, message);
        }
    }

    /**
     * Declared last, but as a compile-time constant it is usable in log above.
     */
    private static final int MAX_LOG_LENGTH = 3000;

}
