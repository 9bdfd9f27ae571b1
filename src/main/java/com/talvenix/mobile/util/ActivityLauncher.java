/*
 * Starts the given intent from the given activity, with no extra flags or checks.
 */
package com.talvenix.mobile.util;

import android.app.Activity;
import android.content.Intent;

/**
 * 旧版页面的跳转
 */
public class ActivityLauncher {

    public static void launch(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
