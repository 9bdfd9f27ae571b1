package com.talvenix.mobile.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.talvenix.mobile.AppHost;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

/**
 * AppHost with a back stack, as Android keeps one task: activities start in the order the app
 * asked for them (Robolectric hands the recorded intents back newest first), a finished activity
 * goes away and the one below it comes back with its result, and a singleTask activity that is in
 * the stack comes to the top with onNewIntent.
 */
public class AccountHost extends AppHost {

    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Activity starter;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Activity starter, int requestCode) {
            this.controller = controller;
            this.starter = starter;
            this.requestCode = requestCode;
        }
    }

    private final Deque<Entry> stack = new ArrayDeque<>();
    /** Intents for other apps (dialer, browser, mail): nothing of this app starts. */
    public final List<Intent> external = new ArrayList<>();

    /** The process ends: every activity is destroyed (and lets go of the app's event bus). */
    public void closeAll() {
        boolean top = true;
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> c = stack.pop().controller;
            try {
                if (top) {
                    c.pause().stop();
                }
                c.destroy();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            top = false;
        }
    }

    /** The user leaves the app (home key): its screen stops. */
    public void toBackground() {
        stack.peek().controller.pause().stop();
    }

    /** The user comes back: the screen that was left starts and resumes again. */
    public void toForeground() {
        stack.peek().controller.restart().resume();
        settle();
    }

    @Override
    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    @Override
    public Activity start(Intent intent) {
        start(intent, null, -1);
        return current();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, Activity starter, int requestCode) {
        if (intent.getComponent() == null) {
            external.add(intent);
            return;
        }
        String name = intent.getComponent().getClassName();
        ActivityInfo info;
        Class<? extends Activity> cls;
        try {
            info = app().getPackageManager().getActivityInfo(intent.getComponent(), 0);
            cls = (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        dropFinished();
        if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (Entry e : stack) {
                if (e.controller.get().getClass() == cls) {
                    while (stack.peek() != e) {
                        stack.peek().controller.get().finish();
                        dropFinished();
                    }
                    // a resumed activity is paused for its new intent and resumed after it
                    e.controller.pause().newIntent(intent).resume();
                    return;
                }
            }
        }
        if (!stack.isEmpty()) {
            stack.peek().controller.pause().stop();
        }
        stack.push(new Entry(Robolectric.buildActivity(cls, intent).setup(), starter, requestCode));
    }

    /** Destroys the finished activities; when the top one goes, the one below comes back. */
    private void dropFinished() {
        boolean topGone = false;
        for (Iterator<Entry> it = stack.iterator(); it.hasNext(); ) {
            Entry e = it.next();
            Activity a = e.controller.get();
            if (a.isFinishing()) {
                boolean wasTop = e == stack.peek();
                if (wasTop) {
                    e.controller.pause().stop();
                }
                it.remove();
                e.controller.destroy();
                if (e.starter != null && e.requestCode >= 0 && !e.starter.isFinishing()) {
                    ShadowActivity done = shadowOf(a);
                    pendingResults.add(() -> shadowOf(e.starter).callOnActivityResult(e.requestCode, done.getResultCode(), done.getResultIntent()));
                }
                topGone |= wasTop;
            }
        }
        if (topGone && !stack.isEmpty()) {
            ActivityController<? extends Activity> top = stack.peek().controller;
            top.restart();
            pendingResults.forEach(Runnable::run);
            pendingResults.clear();
            top.resume();
        }
    }

    private final List<Runnable> pendingResults = new ArrayList<>();

    @Override
    public void settle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            List<ShadowActivity.IntentForResult> asked = new ArrayList<>();
            for (ShadowActivity.IntentForResult next; (next = nextStarted()) != null; ) {
                asked.add(0, next);
            }
            Activity starter = current();
            for (ShadowActivity.IntentForResult next : asked) {
                start(next.intent, starter, next.requestCode);
                changed = true;
            }
            int before = stack.size();
            dropFinished();
            changed |= stack.size() != before;
            if (changed) {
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

    private ShadowActivity.IntentForResult nextStarted() {
        Activity any = current();
        if (any != null) {
            return shadowOf(any).getNextStartedActivityForResult();
        }
        Intent next = shadowOf(app()).getNextStartedActivity();
        return next == null ? null : new ShadowActivity.IntentForResult(next, -1, null);
    }
}
