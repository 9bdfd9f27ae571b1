/*
 * Exercises the gesture lock through the UI: setting it after login, unlocking on return, five
 * wrong attempts, changing and turning it off in password management, and the plain-login case.
 * Patterns are arrays of dot indices 0 to 8 on a 3x3 grid, read row by row, as cells shows.
 * loginSettingGesture is the common start and leaves customer 100001 with pattern L stored.
 * LockPatternUtils is then queried directly to prove what the app saved or cleared.
 */
package com.talvenix.mobile.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvenix.mobile.R;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.ui.account.CheckGestureActivity;
import com.talvenix.mobile.ui.account.GestureActivity;
import com.talvenix.mobile.ui.account.LoginActivity;
import com.talvenix.mobile.ui.account.UserPasswordManageActivity;
import com.talvenix.mobile.ui.start.MainActivity;
import com.talvenix.mobile.widget.LockPatternUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.talvenix.mobile.AppTestRunner;

/**
 * Set or change the gesture, unlock with it, and the checks ZlApplication starts when
 * the user comes back: gesture, or a new login for a user with neither gesture nor
 * fingerprint.
 */
@RunWith(AppTestRunner.class)
public class GestureTest extends AccountTestBase {

    /**
     * L runs down the left column (0, 3, 6) and then along the bottom row (7, 8): five dots, above
     * the four-dot minimum the set screen enforces.
     */
    private static final int[] L = {0, 3, 6, 7, 8};
    /**
     * Z takes the top row, the centre and the bottom row: seven dots, long enough to be accepted
     * but different from L, so it serves as the wrong or mismatched pattern.
     */
    private static final int[] Z = {0, 1, 2, 4, 6, 7, 8};

    /** Logs in and sets the gesture L on the screen the app opens for it. */
    private void loginSettingGesture() {
        loginFromMine("13800000001", "abc12345");
        // Drawn twice because the set screen asks for a confirming drawing that must match the
        // first.
        drawPattern(L);
        drawPattern(L);
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void gestureIsDrawnTwiceAfterLogin() {
        loginFromMine("13800000001", "abc12345");
        assertTrue(host.current() instanceof GestureActivity);
        // Three dots are rejected for length, and the first drawing is not recorded: the L that
        // follows is taken as the first drawing.
        drawPattern(0, 1, 2);
        assertTrue(texts().contains("至少连接4个点，请重新绘制"));
        drawPattern(L);
        assertTrue(texts().contains("请再次绘制解锁图案"));
        // A second drawing that differs restarts only the confirmation; the next L succeeds
        // because the first L is still held.
        drawPattern(Z);
        assertTrue(texts().contains("与上次绘制不一致，请重新绘制"));
        drawPattern(L);
        assertEquals("手势密码设置成功", toast());
        assertTrue(host.current() instanceof MainActivity);
        // The pattern is stored per customer number, and 100001 is the customer that 13800000001
        // logs in as.
        assertTrue(LockPatternUtils.isSetLockPattern("100001"));
    }

    @Test
    public void comingBackAfterTenMinutesAsksForTheGesture() {
        loginSettingGesture();
        // back within ten minutes: nothing asked
        awayFor(5);
        assertTrue(host.current() instanceof MainActivity);
        // Eleven minutes is past the limit, so the gesture check opens with its welcome text, the
        // masked mobile and the forgotten-gesture link.
        awayFor(11);
        assertTrue(host.current() instanceof CheckGestureActivity);
        assertTrue(texts().toString(), texts().containsAll(java.util.List.of("欢迎回来，请绘制手势密码", "138****0001", "忘记手势密码")));
        // A too-short drawing only raises a toast and uses no attempt: the wrong Z afterwards
        // still leaves four.
        drawPattern(0, 1, 2);
        assertEquals("输入长度不够，请重试！", toast());
        drawPattern(Z);
        assertTrue(texts().contains("手势密码错误，还可以再输入4次"));
        drawPattern(L);
        assertTrue(host.current() instanceof MainActivity);
        assertTrue(UserManager.isLogin());
    }

    @Test
    public void fiveWrongGesturesEndTheLogin() {
        loginSettingGesture();
        awayFor(11);
        // Five wrong drawings use every attempt; confirming the dialog then logs the user out and
        // deletes the stored pattern.
        for (int i = 0; i < 5; i++) {
            drawPattern(Z);
        }
        clickInDialog("确定");
        assertEquals("您已输错5次手势密码，请重新登录", toast());
        assertTrue(host.current() instanceof LoginActivity);
        assertFalse(UserManager.isLogin());
        assertFalse(LockPatternUtils.isSetLockPattern("100001"));
    }

    @Test
    public void gestureIsChangedAndTurnedOffInPasswordManagement() {
        loginSettingGesture();
        openPasswordManagement();
        click(R.id.item_user_manage_change_gesture_pwd);
        assertTrue(texts().containsAll(java.util.List.of("修改手势密码", "请绘制原手势密码")));
        // The old pattern is checked first, and a wrong one reports the remaining attempts as a
        // toast.
        drawPattern(Z);
        assertEquals("手势密码错误,您还可以输入4次", toast());
        drawPattern(L);
        assertTrue(texts().contains("请绘制新的手势密码"));
        // Z drawn twice becomes the new pattern, and checkPattern below confirms that it replaced
        // L.
        drawPattern(Z);
        drawPattern(Z);
        assertTrue(host.current() instanceof UserPasswordManageActivity);
        // cells converts Z's indices into LockPatternView cells so checkPattern can compare them
        // with the saved pattern.
        assertTrue(new LockPatternUtils(host.app(), "100001").checkPattern(cells(Z)));
        // the switch turns it off
        tap(R.id.gesture_login_switch);
        clickInDialog("确定");
        assertFalse(LockPatternUtils.isSetLockPattern("100001"));
        assertFalse(host.current().findViewById(R.id.item_user_manage_change_gesture_pwd).isShown());
    }

    @Test
    public void comingBackAfterTenMinutesWithoutGestureOrFingerprintNeedsALogin() {
        // Logging in without a gesture leaves neither gesture nor fingerprint, so past the limit
        // the app asks for a new login and ends the session; five minutes is still within the
        // limit.
        loginSkippingGesture("13800000001", "abc12345");
        awayFor(5);
        assertTrue(UserManager.isLogin());
        awayFor(11);
        assertTrue(host.current() instanceof LoginActivity);
        assertFalse(UserManager.isLogin());
    }

    /**
     * Maps each dot to a cell by division and remainder by 3 (dot 7 becomes row 2, column 1) and
     * keeps the order, so the list matches the drawing sequence.
     */
    private static java.util.List<com.talvenix.mobile.widget.LockPatternView.Cell> cells(int... dots) {
        java.util.List<com.talvenix.mobile.widget.LockPatternView.Cell> out = new java.util.ArrayList<>();
        for (int d : dots) {
            out.add(com.talvenix.mobile.widget.LockPatternView.Cell.of(d / 3, d % 3));
        }
        return out;
    }
}
