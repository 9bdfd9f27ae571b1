/*
 * Stand-in for the SensorsData AspectJ runtime's CheckBoxOnCheckedChangedAspectj (absent from the
 * served SensorsAnalyticsSDK versions): after-advice of woven check listeners; it tracks nothing.
 */
package com.sensorsdata.analytics.android.runtime;

import org.aspectj.lang.JoinPoint;

public class CheckBoxOnCheckedChangedAspectj {

    private static final CheckBoxOnCheckedChangedAspectj INSTANCE = new CheckBoxOnCheckedChangedAspectj();

    public static CheckBoxOnCheckedChangedAspectj aspectOf() {
        return INSTANCE;
    }

    public static boolean hasAspect() {
        return true;
    }

    public void onCheckedChangedAOP(JoinPoint joinPoint) {
    }
}
