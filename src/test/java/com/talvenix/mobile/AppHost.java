package com.talvenix.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part under Robolectric: starts the activities the app asks for (the previous one is
 * paused, or destroyed when it finished), runs the main looper while the clock moves on, and reads
 * what a screen shows.
 */
public class AppHost {

    /** The back stack, the top last. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity, as the OS does from the home screen. */
    public Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    /**
     * Starts the activity an intent names: the one on top pauses (or is destroyed when it
     * finished); a singleTask or CLEAR_TOP start of an activity already in the stack clears the
     * ones above it and hands it the new intent.
     */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            int singleTask = app().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
            boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                    || singleTask == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK;
            for (int i = stack.size() - 1; clearTop && i >= 0; i--) {
                if (cls.isInstance(stack.get(i).get()) && !stack.get(i).get().isFinishing()) {
                    while (stack.size() > i + 1) {
                        finishTop();
                    }
                    ActivityController<? extends Activity> found = stack.get(i);
                    found.newIntent(intent);
                    found.restart().resume();
                    return found.get();
                }
            }
            if (!stack.isEmpty()) {
                if (current().isFinishing()) {
                    finishTop();
                } else {
                    top().pause().stop();
                }
            }
            ActivityController<? extends Activity> next = Robolectric.buildActivity(cls, intent).setup();
            stack.add(next);
            return next.get();
        } catch (ClassNotFoundException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    private void finishTop() {
        ActivityController<? extends Activity> top = stack.remove(stack.size() - 1);
        try {
            if (top.get().getWindow() != null) {
                top.pause().stop();
            }
            top.destroy();
        } catch (RuntimeException ignored) {
            // already paused or stopped
            top.destroy();
        }
    }

    /** Finished activities go; if the top one went, the one now on top comes back. */
    private boolean popFinished() {
        boolean dropped = false;
        boolean topDropped = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                if (i == stack.size() - 1) {
                    c.pause().stop();
                    topDropped = true;
                }
                c.destroy();
                stack.remove(i);
                dropped = true;
            }
        }
        if (topDropped && !stack.isEmpty()) {
            top().restart().resume();
        }
        return dropped;
    }

    /**
     * Logs in through the app's login screen, as a user does, waits for the app to hold the
     * session and skips the gesture offer that follows.
     */
    public boolean login(String account, String password) {
        Activity login = start(new Intent(app(), com.talvenix.mobile.ui.account.LoginActivity.class));
        ((android.widget.EditText) login.findViewById(R.id.et_account)).setText(account);
        ((android.widget.EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        boolean in = runUntil(com.talvenix.mobile.manager.UserManager::isLogin, 10000);
        // the app then offers to set a gesture; the user skips it
        if (in && runUntilCurrentIs(com.talvenix.mobile.ui.account.GestureActivity.class, 3000)) {
            back();
        }
        return in;
    }

    /** The user leaves the app: the current screen pauses and stops. */
    public void pauseCurrent() {
        top().pause().stop();
    }

    /** The user comes back to the app. */
    public void resumeCurrent() {
        top().restart().resume();
    }

    /** The user presses Back. */
    public void back() {
        current().onBackPressed();
        settle();
    }

    public Activity current() {
        return stack.isEmpty() ? null : top().get();
    }

    /**
     * Lets the app run for up to {@code maxMillis} of clock time, in steps of 100 ms, starting each
     * activity it asks for, until {@code done} holds.
     */
    public boolean runUntil(BooleanSupplier done, long maxMillis) {
        for (long t = 0; t <= maxMillis; t += 100) {
            settle();
            if (done.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        settle();
        return done.getAsBoolean();
    }

    /** Runs what is due now, giving background threads (network) a moment to post back. */
    public void settle() {
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Robolectric hands out the latest request first: start them in the order asked
            List<Intent> asked = new ArrayList<>();
            for (Intent next = shadowOf(app()).getNextStartedActivity(); next != null;
                    next = shadowOf(app()).getNextStartedActivity()) {
                asked.add(0, next);
            }
            boolean started = false;
            for (Intent next : asked) {
                // another app's screen (settings, dialler, browser) is the OS's to open
                if (next.getComponent() != null) {
                    start(next);
                    started = true;
                }
            }
            if (started || popFinished()) {
                i = -1;
                continue;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public boolean runUntilCurrentIs(Class<? extends Activity> cls, long maxMillis) {
        return runUntil(() -> cls.isInstance(current()), maxMillis);
    }

    /** The texts of the shown text views of a view tree, in drawing order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void savePng(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int w = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int h = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
