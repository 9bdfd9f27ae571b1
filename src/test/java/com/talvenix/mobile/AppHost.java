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

    private ActivityController<? extends Activity> current;

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity, as the OS does from the home screen. */
    public Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            String name = intent.getComponent().getClassName();
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            if (current != null) {
                Activity previous = current.get();
                if (previous.isFinishing()) {
                    current.pause().stop().destroy();
                } else {
                    current.pause().stop();
                }
            }
            current = Robolectric.buildActivity(cls, intent).setup();
            return current.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs in through the app's login screen, as a user does, and waits for the app to hold the
     * session.
     */
    public boolean login(String account, String password) {
        Activity login = start(new Intent(app(), com.talvenix.mobile.ui.account.LoginActivity.class));
        ((android.widget.EditText) login.findViewById(R.id.et_account)).setText(account);
        ((android.widget.EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return runUntil(com.talvenix.mobile.manager.UserManager::isLogin, 10000);
    }

    public Activity current() {
        return current == null ? null : current.get();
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
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null) {
                start(next);
                i = 0;
                continue;
            }
            try {
                Thread.sleep(40);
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
