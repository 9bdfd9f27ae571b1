/*
 * Keeps one process-wide stack of activities: addActivity pushes onto it, the top element counts
 * as the current activity, and the lookup and finish methods read or trim it from the top down.
 * Every method is static and shares the single stack field.
 */
package com.talvenix.zlfundlibrary.util;

import android.app.Activity;

import java.util.Stack;

public class ActivitysManager {

    private static Stack<Activity> activityStack = new Stack<>();

    /**
     * Returns the stack field itself, so a caller that pushes or removes entries changes what
     * every other method here sees.
     */
    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public static void addActivity(Activity activity) {
        if (activity == null) return;
        activityStack.push(activity);
    }

    public static Activity currentActivity() {
        if (activityStack.isEmpty()) return null;
        return activityStack.lastElement();
    }

    public static Activity previousActivity() {
        if (activityStack.size() < 2) return null;
        return getActivityAtIndex(activityStack.size() - 2);
    }

    public static Activity getActivityAtIndex(int index) {
        if (index < 0 || index >= activityStack.size()) return null;
        return activityStack.elementAt(index);
    }

    /**
     * Scans from the top down and compares exact runtime classes, so the most recently added
     * instance wins and a subclass of cls does not match.
     */
    public static Activity getActivityWithClass(Class<?> cls) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }

        return null;
    }

    /**
     * The entry is removed even when the activity is already finishing; only the finish call is
     * skipped in that case.
     */
    public static void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static void finishActivity(Class<?> cls) {
        finishActivity(getActivityWithClass(cls));
    }

    /**
     * Pops and finishes every entry above the bottom one, so the first-added activity is left. The
     * log call is wrapped in try because currentActivity() returns null when the stack is empty.
     */
    public static void popToRootActivity() {
        while (activityStack.size() > 1) {
            Activity activity = activityStack.pop();
            if (activity != null) {
                activity.finish();
            }
        }
        try {
            Logger.w(currentActivity().getClass().getCanonicalName());
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public static boolean containActivity(Activity activity) {
        if (activity == null) return false;
        return activityStack.contains(activity);
    }

    public static int getActivityNum() {
        return activityStack.size();
    }

    public static void popToActivity(Activity activity) {
        if (!containActivity(activity)) return;
        int index = activityStack.indexOf(activity);
        // finishActivity removes entries from the stack, so walk from the top down
        for (int i = activityStack.size() - 1; i > index; i--) {
            finishActivity(activityStack.get(i));
        }
    }
}
