package com.talvenix.mobile.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.R;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.ui.account.LoginActivity;
import com.talvenix.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Shared set-up of the profile tests: a host that keeps
 * the app's back stack (a finished screen returns to the one below, with its result), takes out
 * the intents meant for other apps (dialler, WeChat), and reads rows, toasts and dialogs.
 */
public abstract class ProfileHost {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Screens started for a result: the screen, its caller and the request code. */
    private final Map<Activity, Object[]> callers = new HashMap<>();
    /** Intents for other apps that the app started, in order. */
    final List<Intent> external = new ArrayList<>();
    private final Map<Intent, Object[]> externalCallers = new HashMap<>();

    /**
     * ButterKnife's click guard is static: a click whose re-enabling post was still queued when the
     * previous test ended would block every click of this one.
     */
    @Before
    public void enableClicks() throws Exception {
        java.lang.reflect.Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    /**
     * Closes this test's screens, so that none of them stays subscribed to the app's event bus
     * (a static of the app) in the next test.
     */
    @After
    public void closeScreens() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            try {
                stack.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that fails to close must not hide the test's own result
            }
        }
        stack.clear();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Logs in through the login screen, as a user does, and lets the app settle. */
    void login(String mobile) {
        Activity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_account)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("abc12345");
        login.findViewById(R.id.btn_login).performClick();
        if (!run(UserManager::isLogin, 10000)) {
            throw new AssertionError("login of " + mobile + " failed: " + toast());
        }
        run(() -> false, 500);
    }

    Activity start(Class<? extends Activity> cls) {
        return start(new Intent(app(), cls));
    }

    Activity start(Intent intent) {
        launch(intent, null, -1);
        run(() -> false, 300);
        return current();
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent, Activity caller, int requestCode) {
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        if (stack.size() > 0) {
            stack.get(stack.size() - 1).stop();
        }
        stack.add(c);
        if (caller != null && requestCode >= 0) {
            callers.put(c.get(), new Object[] {caller, requestCode});
        }
    }

    /** Runs what is due, starting the screens the app asks for and closing the finished ones. */
    private void settle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = startNext() | closeFinished();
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

    private boolean startNext() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next == null) {
            return false;
        }
        Activity caller = current();
        int requestCode = -1;
        if (caller != null) {
            ShadowActivity.IntentForResult r = shadowOf(caller).peekNextStartedActivityForResult();
            if (r != null && (r.intent == next || r.intent.filterEquals(next))) {
                requestCode = shadowOf(caller).getNextStartedActivityForResult().requestCode;
            }
        }
        if (isOwn(next)) {
            launch(next, caller, requestCode);
        } else {
            external.add(next);
            externalCallers.put(next, new Object[] {caller, requestCode});
        }
        return true;
    }

    private boolean closeFinished() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            Activity a = c.get();
            if (!a.isFinishing()) {
                continue;
            }
            boolean top = i == stack.size() - 1;
            stack.remove(i);
            Object[] caller = callers.remove(a);
            if (top) {
                c.pause();
                if (caller != null && stack.contains(controllerOf((Activity) caller[0]))) {
                    shadowOf((Activity) caller[0]).callOnActivityResult((Integer) caller[1],
                            shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                }
                if (!stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().resume();
                }
                c.stop().destroy();
            } else {
                c.destroy();
            }
            return true;
        }
        return false;
    }

    private ActivityController<? extends Activity> controllerOf(Activity a) {
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get() == a) {
                return c;
            }
        }
        return null;
    }

    private static boolean isOwn(Intent intent) {
        ComponentName c = intent.getComponent();
        if (c == null) {
            return false;
        }
        try {
            Class.forName(c.getClassName());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** Lets the app run for up to maxMillis of clock time, in 100 ms steps, until done holds. */
    boolean run(BooleanSupplier done, long maxMillis) {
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

    void waitFor(BooleanSupplier done) {
        if (!run(done, 10000)) {
            throw new AssertionError("not reached; " + current() + " shows " + texts() + ", toast " + toast());
        }
    }

    /** Waits (up to 10 s) until the current screen is an instance of cls. */
    <T extends Activity> T until(Class<T> cls) {
        waitFor(() -> cls.isInstance(current()));
        return cls.cast(current());
    }

    /** The other app started last (picker, camera) answers its caller with this result. */
    void otherAppReturns(int resultCode, Intent data) {
        Object[] caller = externalCallers.get(external.get(external.size() - 1));
        shadowOf((Activity) caller[0]).callOnActivityResult((Integer) caller[1], resultCode, data);
        run(() -> false, 300);
    }

    /** Clicks the view with this id in the popup window shown last. */
    void clickInPopup(int id) {
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        run(() -> false, 300);
    }

    /** Presses Back on the current screen. */
    void back() {
        current().onBackPressed();
        run(() -> false, 300);
    }

    List<String> texts() {
        return AppHost.texts(current().getWindow().getDecorView());
    }

    /** The right-hand text of a list row (the include with tv_label / tv_right). */
    String right(int rowId) {
        return ((TextView) current().findViewById(rowId).findViewById(R.id.tv_right)).getText().toString();
    }

    void click(int id) {
        View v = current().findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + id + " on " + current());
        }
        v.performClick();
        run(() -> false, 300);
    }

    void type(int id, String text) {
        ((EditText) current().findViewById(id)).setText(text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the dialog shown last. */
    static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? List.of() : AppHost.texts(d.getWindow().getDecorView());
    }

    /** Clicks the view with this text (or the row holding it) in the dialog shown last. */
    void clickInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = find(d.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in dialog " + dialogTexts());
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        run(() -> false, 300);
    }

    /** Clicks the shown text on the current screen (its clickable row, for list rows). */
    void clickText(String text) {
        View v = find(current().getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on " + current() + ": " + texts());
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        run(() -> false, 300);
    }

    /** Long-presses the shown text on the current screen (its long-clickable row). */
    void longClickText(String text) {
        View v = find(current().getWindow().getDecorView(), text);
        while (!v.isLongClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performLongClick();
        run(() -> false, 300);
    }

    /** The first shown view whose text is exactly text. */
    static View find(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View hit = find(g.getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
