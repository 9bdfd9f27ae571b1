/*
 * Drives fingerprint login through the account screens under Robolectric. Each test starts from a
 * phone whose fingerprint service reports detected hardware, one enrolled finger and a secure
 * keyguard. turnOnFingerprint is the shared start for three of the four tests: it turns the switch
 * on, confirms the trade password and ends with the system prompt accepting the finger. Prompt
 * outcomes are injected through ShadowBiometricPrompt, whose static session state is reset before
 * every test so that a prompt from one test cannot answer another.
 */
package com.talvenix.mobile.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import com.talvenix.mobile.R;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.ui.account.ChangeTradePwdActivity;
import com.talvenix.mobile.ui.account.CheckFingerPrintActivity;
import com.talvenix.mobile.ui.account.LoginActivity;
import com.talvenix.mobile.ui.account.UserPasswordManageActivity;
import com.talvenix.mobile.ui.start.MainActivity;
import com.talvenix.mobile.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.talvenix.mobile.AppTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowKeyguardManager;

/**
 * Turning on fingerprint login in password management (the trade
 * password is confirmed for it), the fingerprint check when the user comes back. The phone's fingerprint
 * sensor and the system prompt are the framework's, as Robolectric serves them.
 */
@RunWith(AppTestRunner.class)
public class FingerprintTest extends AccountTestBase {

    /**
     * Kept as a field so a test can change the enrolled count after setup, as the no-fingerprint
     * test does when it drops it to zero.
     */
    private ShadowFingerprintManager sensor;

    @Before
    public void phoneWithFingerprintSensor() {
        // Shadow.extract returns the Robolectric shadow behind the real system service, so the
        // values set here are what the app sees when it queries the same service.
        sensor = Shadow.extract(host.app().getSystemService(Context.FINGERPRINT_SERVICE));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        ShadowKeyguardManager keyguard = Shadow.extract(host.app().getSystemService(Context.KEYGUARD_SERVICE));
        keyguard.setIsKeyguardSecure(true);
        // ShadowBiometricPrompt keeps its session in static state; resetting it here stops a
        // prompt left open by an earlier test from receiving this test's success or failure calls.
        ShadowBiometricPrompt.reset();
    }

    /** In password management: the switch, the agreement, the trade password, then a read of the finger. */
    private void turnOnFingerprint() {
        loginSkippingGesture("13700000042", "qwe12345");
        openPasswordManagement();
        // Setup reports fingerprint hardware, so the fingerprint row must be visible before its
        // switch can be tapped.
        assertTrue(host.current().findViewById(R.id.fl_finger).isShown());
        tap(R.id.fingerprint_login_switch);
        assertTrue(dialogTexts().contains("开启指纹登录"));
        clickInDialog("同意");
        assertTrue(host.current() instanceof ChangeTradePwdActivity);
        assertTrue(texts().contains("验证交易密码"));
        keypad("135790");
        // Confirming the trade password returns to password management asynchronously, so the
        // screen change is polled rather than asserted at once; the fingerprint prompt is then
        // expected to be open.
        assertTrue(waitFor(() -> host.current() instanceof UserPasswordManageActivity));
        // Succeeding the current prompt session completes the read, and settle lets the resulting
        // callbacks run before the caller inspects the stored flags.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        host.settle();
    }

    @Test
    public void fingerprintLoginIsTurnedOnAfterTradePasswordAndARead() {
        turnOnFingerprint();
        // Both the global flag under this key and the per-user fingerprint setting must be set
        // after a successful read.
        assertTrue(SpUtils.getBooleanFromGlobal(host.app(), "200401_finger", false));
        assertTrue(SpUtils.isUserSetFinger(host.app()));
    }

    @Test
    public void withoutEnrolledFingerprintsTheSwitchSendsToSystemSettings() {
        // Hardware is still detected but no finger is enrolled, so the switch must point to system
        // settings instead of starting the agreement and trade-password steps.
        sensor.setDefaultFingerprints(0);
        loginSkippingGesture("13700000042", "qwe12345");
        openPasswordManagement();
        tap(R.id.fingerprint_login_switch);
        assertTrue(dialogTexts().contains("您尚未录入指纹，请先在系统设置中添加指纹"));
        assertFalse(SpUtils.isUserSetFinger(host.app()));
    }

    @Test
    public void comingBackAfterTenMinutesAsksForTheFingerprint() {
        turnOnFingerprint();
        // Two backs bring MainActivity to the front, which is asserted next, so the check on
        // return starts from the main screen.
        back();
        back();
        assertTrue(host.current() instanceof MainActivity);
        // Eleven minutes away is past the ten-minute limit, so the return must open the
        // fingerprint check, showing the masked mobile 137****0042 of the logged-in account.
        awayFor(11);
        assertTrue(host.current() instanceof CheckFingerPrintActivity);
        assertTrue(texts().contains("137****0042"));
        // three reads of an unknown finger end this prompt
        for (int i = 0; i < 3; i++) {
            ShadowBiometricPrompt.failCurrentSessionOnce();
            host.settle();
        }
        assertEquals("指纹验证失败次数过多，请稍后再试", toast());
        assertTrue(texts().contains("指纹验证失败次数过多，请稍后再试"));
        // the fingerprint icon asks again; the right finger passes
        click(R.id.iv);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        host.settle();
        // Passing the second prompt returns to the main screen with the session still logged in,
        // so the three failed reads did not end it.
        assertTrue(host.current() instanceof MainActivity);
        assertTrue(UserManager.isLogin());
    }

    @Test
    public void anotherAccountFromTheFingerprintCheckEndsTheLogin() {
        turnOnFingerprint();
        awayFor(11);
        assertTrue(host.current() instanceof CheckFingerPrintActivity);
        // Choosing another account from the check, then confirming in the dialog, logs the user
        // out and lands on the login screen.
        click(R.id.tv_other_login);
        clickInDialog("使用其他账号登录");
        assertTrue(host.current() instanceof LoginActivity);
        assertFalse(UserManager.isLogin());
    }
}
