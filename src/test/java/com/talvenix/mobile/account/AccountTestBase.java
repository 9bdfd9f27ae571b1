package com.talvenix.mobile.account;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.ui.start.MainActivity;
import com.talvenix.mobile.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The account tests' common part: the app started from its
 * launcher, and what a screen, its toasts and dialogs show.
 */
public abstract class AccountTestBase {

    protected AccountHost host;

    @Before
    public void startApp() {
        // the user cache and the security flags are static: a new app process starts without them
        UserManager.clearUserInfo();
        ZlApplication.FIRST_PASS_SECURITY_CHECK = false;
        ZlApplication.IS_RUN_IN_BACKGROUND = false;
        // not the first run: the guide was seen before
        SpUtils.saveDbInited(RuntimeEnvironment.getApplication(), true);
        host = new AccountHost();
        host.launch();
        assertTrue("main screen", host.runUntilCurrentIs(MainActivity.class, 30000));
    }

    @After
    public void endApp() {
        host.closeAll();
    }

    /** Taps the Mine tab of the main screen. */
    protected Activity mineTab() {
        Activity main = host.current();
        main.findViewById(R.id.rb_mine).performClick();
        host.settle();
        return main;
    }

    /** Logs in from the Mine tab's login entry and waits for the main screen to come back. */
    protected void loginFromMine(String account, String pwd) {
        mineTab().findViewById(R.id.tv_login_register).performClick();
        host.settle();
        type(R.id.et_account, account);
        type(R.id.et_pwd, pwd);
        click(R.id.btn_login);
        assertTrue("logged in", host.runUntil(UserManager::isLogin, 10000));
        host.settle();
    }

    /** Logs in from the Mine tab and skips the gesture the app then asks for: back on the Mine tab. */
    protected void loginSkippingGesture(String account, String pwd) {
        loginFromMine(account, pwd);
        click(R.id.tv_skip);
        clickInDialog("跳过");
        assertTrue(host.current() instanceof MainActivity);
    }

    /** From the Mine tab: the user's name, then 密码管理 on the account screen. */
    protected void openPasswordManagement() {
        click(R.id.tv_costumer_name);
        click(R.id.item_user_manage_password);
    }

    private static final int[] KEYS = {R.id.pay_keyboard_zero, R.id.pay_keyboard_one, R.id.pay_keyboard_two,
            R.id.pay_keyboard_three, R.id.pay_keyboard_four, R.id.pay_keyboard_five, R.id.pay_keyboard_sex,
            R.id.pay_keyboard_seven, R.id.pay_keyboard_eight, R.id.pay_keyboard_nine};

    /** Types digits on the 6-digit keypad of a screen or dialog. */
    protected void keypad(View root, String digits) {
        for (char c : digits.toCharArray()) {
            root.findViewById(KEYS[c - '0']).performClick();
            // ButterKnife takes one click per frame
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        host.settle();
    }

    protected void keypad(String digits) {
        keypad(host.current().getWindow().getDecorView(), digits);
    }

    /**
     * The user leaves the app for {@code minutes} and comes back. The app reads the time it was
     * left from its own setting, which is set back by that much.
     */
    protected void awayFor(int minutes) {
        host.toBackground();
        SpUtils.putLong("gesturetime", SpUtils.getLastVisitTime() - minutes * 60_000L, "talvenix");
        host.toForeground();
    }

    /** A finger tap on a view that reads touches (the settings switches). */
    protected void tap(int id) {
        View v = host.current().findViewById(id);
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        host.settle();
    }

    /** Draws a pattern through the dots (0..8, row by row) of the screen's pattern view. */
    protected void drawPattern(int... dots) {
        View v = host.current().findViewById(R.id.patternView);
        assertTrue("pattern view laid out", v.getWidth() > 0 && v.getHeight() > 0);
        float w = v.getWidth() / 3f;
        float h = v.getHeight() / 3f;
        long t = android.os.SystemClock.uptimeMillis();
        float x = 0;
        float y = 0;
        for (int i = 0; i < dots.length; i++) {
            x = (dots[i] % 3 + 0.5f) * w;
            y = (dots[i] / 3 + 0.5f) * h;
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 50, action, x, y, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + dots.length * 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        host.settle();
    }

    protected void type(int id, String text) {
        ((EditText) host.current().findViewById(id)).setText(text);
    }

    protected void click(int id) {
        View v = host.current().findViewById(id);
        assertTrue("a user can tap it", v.isShown() && v.isEnabled() && v.getWidth() > 0 && v.getHeight() > 0);
        v.performClick();
        host.settle();
    }

    /** The page the in-app web screen on top loaded into its WebView. */
    protected String loadedPage() {
        android.webkit.WebView web = ((com.talvenix.mobile.ui.base.CommonWebViewActivity) host.current()).getWebFragment().getmWebView();
        return org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
    }

    /** The back key. */
    protected void back() {
        host.current().onBackPressed();
        host.settle();
    }

    protected <T extends Activity> T startScreen(Class<T> cls) {
        host.start(new Intent(host.app(), cls));
        host.settle();
        return cls.cast(host.current());
    }

    protected List<String> texts() {
        return AppHost.texts(host.current().getWindow().getDecorView());
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the dialogs on screen. */
    protected List<String> dialogTexts() {
        List<String> out = new java.util.ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                out.addAll(AppHost.texts(d.getWindow().getDecorView()));
            }
        }
        return out;
    }

    /** The shown dialog of this type, or null. */
    protected static <D extends Dialog> D shownDialog(Class<D> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return type.cast(d);
            }
        }
        return null;
    }

    /** Taps the view of the shown dialog (the last one first) whose text is {@code text}. */
    protected void clickInDialog(String text) {
        List<Dialog> shown = new java.util.ArrayList<>(ShadowDialog.getShownDialogs());
        java.util.Collections.reverse(shown);
        for (Dialog d : shown) {
            View v = d.isShowing() ? findText(d.getWindow().getDecorView(), text) : null;
            if (v != null) {
                v.performClick();
                host.settle();
                return;
            }
        }
        throw new AssertionError("no dialog shows " + text + ": " + dialogTexts());
    }

    private static View findText(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected boolean waitFor(java.util.function.BooleanSupplier cond) {
        return host.runUntil(cond, 10000);
    }
}
