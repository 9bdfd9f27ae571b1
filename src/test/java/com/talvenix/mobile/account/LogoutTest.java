package com.talvenix.mobile.account;

import com.talvenix.stub.StubServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talvenix.mobile.R;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.ui.account.ChangeTradePwdActivity;
import com.talvenix.mobile.ui.account.LoginActivity;
import com.talvenix.mobile.ui.start.MainActivity;
import com.talvenix.mobile.ui.user.UserManagerActivity;
import com.talvenix.stub.Des;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.talvenix.mobile.AppTestRunner;

import java.util.Map;

/** Log out, by choice and when the server answers 100019; the Mine tab's header after it. */
@RunWith(AppTestRunner.class)
public class LogoutTest extends AccountTestBase {

    @Test
    public void logoutFromUserManagerEndsTheSession() {
        loginSkippingGesture("13800000001", "abc12345");
        String session = UserManager.getSessionKey();
        click(R.id.tv_costumer_name);
        assertTrue(host.current() instanceof UserManagerActivity);
        click(R.id.btn_exit_login);
        clickInDialog("退出");
        assertTrue(host.current() instanceof MainActivity);
        assertFalse(UserManager.isLogin());
        assertTrue(waitFor(() -> StubServer.running().store().sessionUser(session) == null));
        // the Mine tab is logged out again, with its settings row
        assertTrue(host.current().findViewById(R.id.tv_login_register).isShown());
        assertTrue(host.current().findViewById(R.id.item_unlogin_setting).isShown());
        assertFalse(texts().contains("张三"));
        // the login screen offers the last account, masked
        click(R.id.tv_login_register);
        assertTrue(host.current() instanceof LoginActivity);
        assertEquals("138****0001", ((android.widget.EditText) host.current().findViewById(R.id.et_account)).getText().toString());
    }

    @Test
    public void loginOnAnotherDeviceLogsThisOneOut() throws Exception {
        loginSkippingGesture("13700000042", "qwe12345");
        openPasswordManagement();
        click(R.id.item_user_manage_change_trade_pwd);
        assertTrue(host.current() instanceof ChangeTradePwdActivity);
        // meanwhile the same user logs in elsewhere, which ends this device's session
        StubServer.running().gateway().call(Map.of("bizcode", "2301", "idno", "13700000042",
                "passwd", Des.encrypt("qwe12345"), "devicetype", "Android"));
        // the next call with the old session (the trade password check) gets 100019
        keypad("135790");
        assertTrue(waitFor(() -> host.current() instanceof MainActivity));
        assertFalse(UserManager.isLogin());
        assertEquals("您的账号已在其他设备登录，已被迫退出", toast());
        assertTrue(host.current().findViewById(R.id.tv_login_register).isShown());
    }
}
