/*
 * Tests the settings screen and the gesture create and unlock screens after logging in through
 * LegacyLoginTest.oldLogin. The settings helper returns only once the name label is filled, so
 * every test starts from a loaded screen. One test walks each navigation button in turn and checks
 * that finishing the opened screen returns to the same settings instance, then logs out. The other
 * synthesizes touch strokes over a 3x3 grid with draw, covering the minimum-length check, a
 * confirm mismatch, saving, one failed unlock and one matching unlock.
 */
package com.talvenix.mobile.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.account.BankManagerActivity;
import com.talvenix.mobile.account.ChangePasswordActivity;
import com.talvenix.mobile.account.CreateGestureActivity;
import com.talvenix.mobile.account.FeedbackActivity;
import com.talvenix.mobile.account.GestureUnlockActivity;
import com.talvenix.mobile.account.MySettingsActivity;
import com.talvenix.mobile.account.RiskTestActivity;
import com.talvenix.mobile.message.MessagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Old settings screen, old gesture screens, after the old login. */
@RunWith(AppTestRunner.class)
public class LegacySettingsTest {

    /**
     * Logs in, opens settings and blocks until the server data has filled the name label, failing
     * the calling test after 10 s.
     */
    private static MySettingsActivity settings(AppHost host, String mobile) {
        assertTrue(LegacyLoginTest.oldLogin(host, mobile, "246810").isFinishing());
        MySettingsActivity settings = (MySettingsActivity) host.start(new Intent(host.app(), MySettingsActivity.class));
        TextView name = settings.findViewById(R.id.lblName);
        assertTrue(host.runUntil(() -> name.getText().length() > 0, 10000));
        return settings;
    }

    @Test
    public void settingsButtonsAndLogout() {
        AppHost host = new AppHost();
        MySettingsActivity settings = settings(host, "13600000602");
        assertTrue(AppHost.texts(settings.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("吴十", "136****0602", "平衡型")));
        // The two arrays are parallel, so button i must open screens[i]; their order and lengths
        // have to stay matched.
        int[] buttons = {R.id.btnBankManager, R.id.btnChangePassword, R.id.btnRiskTest, R.id.btnMessageCenter, R.id.btnFeedBack};
        Class<?>[] screens = {BankManagerActivity.class, ChangePasswordActivity.class, RiskTestActivity.class,
                MessagesActivity.class, FeedbackActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            settings.findViewById(buttons[i]).performClick();
            host.settle();
            assertEquals(screens[i], host.current().getClass());
            // Finishing the child and settling must bring back the same settings instance, not a
            // new one, as the next assertion requires.
            host.current().finish();
            host.settle();
            assertEquals(settings, host.current());
        }
        settings.findViewById(R.id.btnLogout).performClick();
        // Logout finishes settings and clears the session's logged-in flag synchronously, so both
        // are checked without waiting.
        assertTrue(settings.isFinishing());
        assertFalse(AppSession.getInstance().isLoggedIn());
    }

    /** Draws through the cells numbered 0-8 row by row. */
    private static void draw(Activity screen, int viewId, int... cells) {
        // The view is split into thirds of its laid-out size. If the view has not been measured, w
        // and h are 0 and every point lands at the origin.
        View v = screen.findViewById(viewId);
        float w = v.getWidth() / 3f;
        float h = v.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // The first point is a DOWN and the rest are MOVEs, each with an event time one
            // millisecond after the one before.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Cell c maps to column c % 3 and row c / 3 and is touched at its centre. For cell 7
            // on a 300x300 view that gives x = (1 + 0.5) * 100 = 150 and y = (2 + 0.5) * 100 =
            // 250.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, (cells[i] % 3 + 0.5f) * w, (cells[i] / 3 + 0.5f) * h, 0));
        }
        // The UP at t + 9 ends the stroke, so strokes longer than nine cells would give it a time
        // no later than their last move.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 9, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void createGestureAndUnlockWithIt() {
        AppHost host = new AppHost();
        MySettingsActivity settings = settings(host, "13600000603");
        settings.findViewById(R.id.btnChangeGesture).performClick();
        assertTrue(host.runUntilCurrentIs(CreateGestureActivity.class, 3000));
        CreateGestureActivity create = (CreateGestureActivity) host.current();
        TextView status = create.findViewById(R.id.gesturepwd_create_text);
        // Three cells are below the four-point minimum, so the status text asks for a redraw.
        draw(create, R.id.gesturepwd_create_lockview, 0, 1, 2);
        assertEquals("至少连接4个点，请重新绘制", status.getText().toString());
        // A five-cell L down the left column and along the bottom row, then the right button moves
        // on to the confirm step.
        draw(create, R.id.gesturepwd_create_lockview, 0, 3, 6, 7, 8);
        create.findViewById(R.id.right_btn).performClick();
        // Confirming with only the first four of those cells counts as a mismatch.
        draw(create, R.id.gesturepwd_create_lockview, 0, 3, 6, 7);
        assertEquals("与上次绘制不一致，请重新绘制", status.getText().toString());
        draw(create, R.id.gesturepwd_create_lockview, 0, 3, 6, 7, 8);
        // Redrawing the same five cells and pressing the button saves the pattern and closes the
        // screen.
        create.findViewById(R.id.right_btn).performClick();
        assertTrue(create.isFinishing());
        assertTrue(AppSession.getInstance().getGestureLock().hasPattern());

        // Once a pattern is stored, the same settings button opens the unlock screen instead of
        // the create screen.
        host.settle();
        settings.findViewById(R.id.btnChangeGesture).performClick();
        assertTrue(host.runUntilCurrentIs(GestureUnlockActivity.class, 3000));
        GestureUnlockActivity unlock = (GestureUnlockActivity) host.current();
        // A wrong path uses up one try, and the tip reports 4 remaining.
        draw(unlock, R.id.gesturepwd_unlock_lockview, 2, 5, 8, 7);
        assertEquals("密码错误，还可以再输入4次", ((TextView) unlock.findViewById(R.id.gesturepwd_unlock_failtip)).getText().toString());
        // The saved path unlocks and leads on to the create screen for a new pattern.
        draw(unlock, R.id.gesturepwd_unlock_lockview, 0, 3, 6, 7, 8);
        assertTrue(host.runUntilCurrentIs(CreateGestureActivity.class, 3000));
    }
}
