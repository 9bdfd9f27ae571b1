/*
 * Stand-in for the SensorsData AspectJ runtime's DialogOnClickAspectj (absent from the served
 * SensorsAnalyticsSDK versions): after-advice of woven dialog click handlers; it tracks nothing.
 */
package com.sensorsdata.analytics.android.runtime;

import org.aspectj.lang.JoinPoint;

public class DialogOnClickAspectj {

    private static final DialogOnClickAspectj INSTANCE = new DialogOnClickAspectj();

    public static DialogOnClickAspectj aspectOf() {
        return INSTANCE;
    }

    public static boolean hasAspect() {
        return true;
    }

    public void onClickAOP(JoinPoint joinPoint) {
    }
}
