/*
 * Drives the feedback, change-password, mobile-verification and risk-test screens under
 * Robolectric, each test building its own AppHost and logging in before starting a screen by
 * intent. Most steps first trip a check made on the device and assert its toast at once, then
 * supply valid input. They then wait with host.runUntil for the asynchronous reply and confirm the
 * outcome both on screen and in the StubServer store. That way the server-side effect is checked
 * as well as the UI.
 */
package com.talvenix.mobile.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.account.ChangePasswordActivity;
import com.talvenix.mobile.account.FeedbackActivity;
import com.talvenix.mobile.account.RiskTestActivity;
import com.talvenix.mobile.account.VerifyMobileActivity;
import com.talvenix.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Old feedback, password and mobile screens. */
@RunWith(AppTestRunner.class)
public class LegacyProfileTest {

    /**
     * Replaces the whole text of the field; the cast throws ClassCastException if the id names a
     * view that is not an EditText.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void sendFeedbackAndChangePassword() {
        AppHost host = new AppHost();
        // Login is asserted so that a failed login stops the test here rather than showing up
        // later as a timeout on an account screen.
        assertTrue(host.login("13600000402", "abc12345"));
        FeedbackActivity feedback = (FeedbackActivity) host.start(new Intent(host.app(), FeedbackActivity.class));
        // An empty feedback is refused before any request is made, so the toast is read
        // immediately with no runUntil.
        shadowOf(feedback).clickMenuItem(R.id.action_send);
        assertEquals("意见不能为空", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.txtFeedback, "希望增加夜间模式");
        shadowOf(feedback).clickMenuItem(R.id.action_send);
        // With text present the send goes to the server, and the screen finishing marks
        // acceptance; the thank-you toast is checked only after that.
        assertTrue(host.runUntil(feedback::isFinishing, 10000));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());

        ChangePasswordActivity change = (ChangePasswordActivity) host.start(new Intent(host.app(), ChangePasswordActivity.class));
        // An empty old password is rejected on the device before any request.
        change.findViewById(R.id.btnOK).performClick();
        assertEquals("原密码不能为空", ShadowToast.getTextOfLatestToast());
        // A wrong old password passes the checks on the device, but the refusal arrives in an
        // alert dialog rather than a toast. The test therefore waits for a dialog and searches the
        // texts of its decor view.
        type(change, R.id.txtOldPassword, "wrong123");
        type(change, R.id.txtNewPassword, "xyz98765");
        change.findViewById(R.id.btnOK).performClick();
        assertTrue(host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        assertTrue(AppHost.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("原登录密码错误"));
        // Only the old password is corrected; the new password typed earlier is still in its field
        // for this second attempt.
        type(change, R.id.txtOldPassword, "abc12345");
        change.findViewById(R.id.btnOK).performClick();
        assertTrue(host.runUntil(change::isFinishing, 10000));
        // The new password is read back from the server's user record, which is keyed by customer
        // id rather than by mobile.
        assertEquals("xyz98765", StubServer.running().store().user("700402").passwd);
    }

    @Test
    public void verifyANewMobileWithItsCode() {
        AppHost host = new AppHost();
        assertTrue(host.login("13600000403", "abc12345"));
        // The mobile field is filled asynchronously after the screen starts, so the test waits for
        // it before clicking Next.
        VerifyMobileActivity verify = (VerifyMobileActivity) host.start(new Intent(host.app(), VerifyMobileActivity.class));
        EditText mobile = verify.findViewById(R.id.txtMobile);
        assertTrue(host.runUntil(() -> mobile.getText().length() > 0, 10000));
        // Next with no code entered is refused on the device.
        verify.findViewById(R.id.btnNext).performClick();
        assertEquals("验证码不能为空！", ShadowToast.getTextOfLatestToast());

        // Overwriting the prefilled number sends the code to the new mobile. The test then reads
        // the code that the server recorded for that number instead of hard-coding one.
        mobile.setText("13600000499");
        verify.findViewById(R.id.btnSendCode).performClick();
        assertTrue(host.runUntil(() -> StubServer.running().lastSmsCode("13600000499") != null, 10000));
        type(verify, R.id.txtCode, StubServer.running().lastSmsCode("13600000499"));
        verify.findViewById(R.id.btnNext).performClick();
        assertTrue(host.runUntil(verify::isFinishing, 10000));
        // The server's SMS record for this number under the "003" key must now be flagged as
        // verified.
        assertTrue(StubServer.running().store().sms("13600000499", "003").verified);
    }

    /** The old risk test picks a level and keeps it in the session only (saveRiskTest sends nothing). */
    @Test
    public void riskTestShowsTheChosenLevel() {
        AppHost host = new AppHost();
        // LegacyLoginTest.oldLogin returns the login screen, and that screen must be finishing for
        // the login to count as complete.
        assertTrue(LegacyLoginTest.oldLogin(host, "13600000623", "246810").isFinishing());
        RiskTestActivity risk = (RiskTestActivity) host.start(new Intent(host.app(), RiskTestActivity.class));
        risk.findViewById(R.id.btnStart).performClick();
        host.settle();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Picks the fourth entry of the level list; index 3 leads to a session risk level of 4,
        // one above the index.
        dialog.getListView().performItemClick(null, 3, 3);
        assertTrue(host.runUntil(() -> AppSession.getInstance().getRiskLevel() == 4, 5000));
        assertEquals("投资风险偏好评级：成长型", ((android.widget.Button) risk.findViewById(R.id.btnRiskLevel)).getText().toString());
        // The server record for this mobile is compared as the string "4", not as a number.
        assertEquals("4", StubServer.running().store().userByMobile("13600000623").get("risklevel"));
    }
}
