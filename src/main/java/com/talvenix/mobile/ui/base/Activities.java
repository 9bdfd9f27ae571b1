/*
 * Static helpers that start activities from a Fragment or an Activity, either with a ready Intent
 * or by naming a fragment class for a host activity to show. Shorter overloads fill in defaults
 * (null arguments, request code -1 and null options) and funnel into the six-parameter versions.
 * Those versions build an Intent for the host activity class and put the fragment's canonical name
 * under "fragment_name". Fragment-based calls first resolve the host activity and do nothing when
 * the fragment is detached. Every start ends in ActivityCompat, or in
 * Fragment.startActivityForResult when a fragment passes a request code with a ready Intent.
 */
package com.talvenix.mobile.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class Activities {

    /**
     * A request code of -1 means a plain start, and any other value asks for a result.
     */
    public static void startActivity(Fragment fragment, Class<? extends Fragment> targetFragment) {
        startActivity(fragment, targetFragment, null, -1, null);
    }

    public static void startActivity(Fragment fragment, Class<? extends Fragment> targetFragment, int requestCode) {
        startActivity(fragment, targetFragment, null, requestCode, null);
    }

    public static void startActivity(Fragment fragment, Class<? extends Fragment> targetFragment, Bundle arguments) {
        startActivity(fragment, targetFragment, arguments, -1, null);
    }

    public static void startActivity(Fragment fragment, Class<? extends Fragment> targetFragment, Bundle arguments, int requestCode) {
        startActivity(fragment, targetFragment, arguments, requestCode, null);
    }

    /**
     * These overloads pass an explicit host activity class, which receives the intent instead of
     * CommonFragmentActivity.
     */
    public static void startActivity(Fragment fragment, Class<? extends Activity> clazz, Class<? extends Fragment> targetFragment) {
        startActivity(fragment, clazz, targetFragment, null, -1, null);
    }

    public static void startActivity(Fragment fragment, Class<? extends Activity> clazz, Class<? extends Fragment> targetFragment, Bundle arguments) {
        startActivity(fragment, clazz, targetFragment, arguments, -1, null);
    }

    public static void startActivity(Fragment fragment, Class<? extends Activity> clazz, Class<? extends Fragment> targetFragment, int requestCode) {
        startActivity(fragment, clazz, targetFragment, null, requestCode, null);
    }

    public static void startActivity(Fragment fragment, Class<? extends Activity> clazz, Class<? extends Fragment> targetFragment, Bundle arguments, int requestCode) {
        startActivity(fragment, clazz, targetFragment, arguments, requestCode, null);
    }

    /**
     * Activity-based counterparts of the fragment overloads above, with the same defaults.
     */
    public static void startActivity(Activity activity, Class<? extends Fragment> targetFragment) {
        startActivity(activity, targetFragment, null, -1, null);
    }

    public static void startActivity(Activity activity, Class<? extends Fragment> targetFragment, int requestCode) {
        startActivity(activity, targetFragment, null, requestCode, null);
    }

    public static void startActivity(Activity activity, Class<? extends Fragment> targetFragment, Bundle arguments) {
        startActivity(activity, targetFragment, arguments, -1, null);
    }

    public static void startActivity(Activity activity, Class<? extends Fragment> targetFragment, Bundle arguments, int requestCode) {
        startActivity(activity, targetFragment, arguments, requestCode, null);
    }

    public static void startActivity(Activity activity, Class<? extends Activity> clazz, Class<? extends Fragment> targetFragment) {
        startActivity(activity, clazz, targetFragment, null, -1, null);
    }

    public static void startActivity(Activity activity, Class<? extends Activity> clazz, Class<? extends Fragment> targetFragment, int requestCode) {
        startActivity(activity, clazz, targetFragment, null, requestCode, null);
    }

    public static void startActivity(Activity activity, Class<? extends Activity> clazz, Class<? extends Fragment> targetFragment, Bundle arguments) {
        startActivity(activity, clazz, targetFragment, arguments, -1, null);
    }

    public static void startActivity(Activity activity, Class<? extends Activity> clazz, Class<? extends Fragment> targetFragment, Bundle arguments, int requestCode) {
        startActivity(activity, clazz, targetFragment, arguments, requestCode, null);
    }

    public static void startActivity(Fragment fragment, Class<? extends Fragment> targetFragment, Bundle arguments, int requestCode, Bundle optionsCompat) {
        // Fragment overloads without an activity class fall back to CommonFragmentActivity.
        startActivity(fragment, CommonFragmentActivity.class, targetFragment, arguments, requestCode, optionsCompat);
    }

    /**
     * Because the start goes through the host activity, a result for a request code is delivered
     * to the activity and not to this fragment.
     */
    public static void startActivity(Fragment fragment, Class<? extends Activity> clazz, Class<? extends Fragment> targetFragment, Bundle arguments, int requestCode, Bundle optionsCompat) {
        FragmentActivity fragmentActivity = fragment.getActivity();

        // A detached fragment has no activity to start from, so the call is silently dropped.
        if (fragmentActivity == null) {
            return;
        }

        Class<?> activityClass = fragmentActivity instanceof BaseActivity
                ? BaseActivity.class : CommonFragmentActivity.class;

        startActivity(fragmentActivity, clazz, targetFragment, arguments, requestCode, optionsCompat);
    }

    /**
     * Uses the same default host as the fragment path: CommonFragmentActivity.
     */
    public static void startActivity(Activity activity, Class<? extends Fragment> targetFragment, Bundle arguments, int requestCode, Bundle optionsCompat) {
        startActivity(activity, CommonFragmentActivity.class, targetFragment, arguments, requestCode, optionsCompat);
    }

    public static void startActivity(Activity activity, Class<? extends Activity> clazz, Class<? extends Fragment> targetFragment, Bundle arguments, int requestCode, Bundle optionsCompat) {
        // The intent targets the host activity class passed in as clazz.
        Intent intent = new Intent(activity, clazz);

        // Null arguments add no extras; otherwise every entry is copied into the intent.
        if (arguments != null) {
            intent.putExtras(arguments);
        }

        // Written after the arguments, so an argument that is also named "fragment_name" is
        // replaced; for a class with no canonical name, such as an anonymous one, the extra is
        // null.
        intent.putExtra("fragment_name", targetFragment.getCanonicalName());
        startActivity(activity, intent, requestCode, optionsCompat);
    }

    /**
     * Ready-intent overloads default to no request code and no options.
     */
    public static void startActivity(Fragment fragment, Intent intent) {
        startActivity(fragment, intent, -1, null);
    }

    public static void startActivity(Fragment fragment, Intent intent, Bundle options) {
        startActivity(fragment, intent, -1, options);
    }

    public static void startActivity(Fragment fragment, Intent intent, int requestCode) {
        startActivity(fragment, intent, requestCode, null);
    }

    public static void startActivity(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        // Like the overload above, a detached fragment returns quietly and starts nothing.
        FragmentActivity fragmentActivity = fragment.getActivity();
        if (fragmentActivity == null) {
            return;
        }
        Class<?> activityClass = fragmentActivity instanceof BaseActivity
                ? BaseActivity.class : CommonFragmentActivity.class;

        // With -1 the host activity starts the intent; otherwise the fragment starts it for a
        // result, so onActivityResult is called on the fragment.
        if (requestCode == -1) {
            startActivity(fragmentActivity, intent, requestCode, options);
        } else {
            fragment.startActivityForResult(intent, requestCode, options);
        }
    }

    /**
     * Activity intent overloads apply the same defaults before reaching the four-parameter
     * version.
     */
    public static void startActivity(Activity activity, Intent intent) {
        startActivity(activity, intent, -1, null);
    }

    public static void startActivity(Activity activity, Intent intent, Bundle options) {
        startActivity(activity, intent, -1, options);
    }

    public static void startActivity(Activity activity, Intent intent, int requestCode) {
        startActivity(activity, intent, requestCode, null);
    }

    public static void startActivity(Activity activity, Intent intent, int requestCode, Bundle options) {
        // -1 picks a plain start; any other code starts for a result that is delivered to this
        // activity.
        if (requestCode == -1) {
            ActivityCompat.startActivity(activity, intent, options);
        } else {
            ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
        }
    }

    public static void finish(Activity activity) {
        // Finishes this activity and those below it in the task with the same affinity, not just
        // this one.
        ActivityCompat.finishAffinity(activity);
    }

    public static void finishAfterTransition(Activity activity) {
        // Runs the reverse of any enter transition before finishing, where the platform supports
        // it.
        ActivityCompat.finishAfterTransition(activity);
    }

}
