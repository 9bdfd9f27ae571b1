/*
 * Checks what the running app does outside any single screen: the service URL and local fund
 * catalogue after start, and the order of first-launch prompts. It also covers the inactivity
 * logout, push handling and a server-forced logout. Each test builds its own AppHost and advances
 * the main looper with runUntil and settle, using explicit millisecond limits. State is shared
 * through SpUtils preferences, the UserManager session and the stub server's store. Tests change
 * these directly to set up a case before the app reacts.
 */
package com.talvenix.mobile.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.R;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.event.MessageEvent;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.message.XGPushMsgReceiver;
import com.talvenix.mobile.repo.FundRepo;
import com.talvenix.mobile.ui.account.LoginActivity;
import com.talvenix.mobile.ui.start.MainActivity;
import com.talvenix.mobile.util.SpUtils;
import com.talvenix.stub.StubServer;
import com.talvenix.zlfundlibrary.util.ResourceUtil;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.talvenix.mobile.AppTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** What the process does around the screens. */
@RunWith(AppTestRunner.class)
public class AppServicesTest {


    @Test
    public void startFillsTheSettingsAndTheLocalFundCatalogue() {
        AppHost host = new AppHost();
        // The service URL must point at the local stub's port, so every request in these tests
        // reaches the stub.
        assertEquals("http://127.0.0.1:" + StubServer.running().port() + "/OpenAPI.do", UrlConstant.SERVICE_URL);
        // Catalogue setup runs in the background at start; the test waits up to 10 s for its done
        // flag before reading fund 000003 through a new FundRepo.
        assertTrue(host.runUntil(() -> SpUtils.isDbInited(host.app()), 10000));
        assertEquals("泰文成长混合", new FundRepo(host.app()).getFund("000003").getFundName());
    }

    @Test
    public void privacyConsentThenNotificationPromptThenPermissions() {
        AppHost host = new AppHost();
        NotificationManager nm = (NotificationManager) host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications reported as off, accepting the privacy terms is followed by a
        // notification prompt, which is checked for below.
        shadowOf(nm).setNotificationsEnabled(false);
        // Marking the database as set up makes launch take the later-run path without the guide,
        // so the main screen and its privacy dialog come up directly.
        SpUtils.saveDbInited(host.app(), true);
        host.launch();
        assertTrue(host.runUntilCurrentIs(MainActivity.class, 20000));
        Dialog privacy = ShadowDialog.getLatestDialog();
        List<String> shown = AppHost.texts(privacy.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(host.app().getString(R.string.fwxy_yszc)));

        // Accepting must store the consent flag, then open another dialog and ask for permissions.
        // The identity check proves that the dialog now showing is a second one, not the privacy
        // dialog.
        privacy.findViewById(R.id.btn_submit).performClick();
        host.settle();
        assertTrue(SpUtils.getBooleanFromGlobal(host.app(), "SP_AGREE_PRIVACY_KEY", false));
        Dialog notify = ShadowDialog.getLatestDialog();
        assertTrue(notify != privacy && notify.isShowing());
        Activity main = host.current();
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked[0]);

        shadowOf(host.app()).grantPermissions(asked);
        // Permissions are granted on the shadow application first. The result is then delivered
        // with request code 1 and two granted results, after which an IMEI must be readable.
        main.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        host.settle();
        assertNotNull(ResourceUtil.getIMEI());
    }

    @Test
    public void returningAfterTenMinutesWithoutGestureOrFingerprintLogsOut() {
        AppHost host = new AppHost();
        assertTrue(host.login("13800000001", "abc12345"));
        assertTrue(host.runUntilCurrentIs(MainActivity.class, 2000));
        // the app goes to the background; the user comes back eleven minutes later
        host.pauseCurrent();
        // Worked example: 11 * 60 * 1000 = 660000 ms, so the stored gesture time lies eleven
        // minutes back, past the ten minutes the test name gives. With no gesture or fingerprint
        // set, resuming must end the session and open the login screen.
        SpUtils.putLong("gesturetime", System.currentTimeMillis() - 11 * 60 * 1000, "talvenix");
        host.resumeCurrent();
        assertTrue(host.runUntilCurrentIs(LoginActivity.class, 3000));
        assertFalse(UserManager.isLogin());
    }

    @Test
    public void pushShownPostsTheNewsEvent() {
        AppHost host = new AppHost();
        EventRecorder subscriber = new EventRecorder();
        List<Integer> actions = subscriber.actions;
        // The default EventBus is process-wide; unregistering in finally keeps the recorder from
        // staying subscribed if onReceive throws.
        EventBus.getDefault().register(subscriber);
        try {
            // A shown-type push whose custom payload is not JSON must still post its event.
            Intent push = new Intent(host.app(), XGPushMsgReceiver.class)
                    .putExtra(XGPushBaseReceiver.EXTRA_TYPE, XGPushBaseReceiver.TYPE_SHOWED)
                    .putExtra(XGPushBaseReceiver.EXTRA_TITLE, "交易确认")
                    .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "您的申购已确认")
                    .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM, "not json");
            new XGPushMsgReceiver().onReceive(host.app(), push);
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
        // Exactly one event must arrive, and it must carry action 30007.
        assertEquals(1, actions.size());
        assertEquals(30007, (int) actions.get(0));
    }

    public static class EventRecorder {
        final List<Integer> actions = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            actions.add(event.action);
        }
    }

    @Test
    public void serverForcedLogoutClearsTheSessionAndShowsTheMainScreen() {
        AppHost host = new AppHost();
        assertTrue(host.login("13800000001", "abc12345"));
        // the account logs in on another device
        StubServer.running().store().endSession(UserManager.getSessionKey());
        // The refresh is called directly. The test then waits up to 5 s for the session to clear,
        // reads the toast and expects the main screen rather than the login screen.
        ZlApplication.getInstance().refreshUserInfoFromServer();
        assertTrue(host.runUntil(() -> !UserManager.isLogin(), 5000));
        assertEquals("您的账号已在其他设备登录，已被迫退出", ShadowToast.getTextOfLatestToast());
        assertTrue(host.runUntilCurrentIs(MainActivity.class, 2000));
    }
}
