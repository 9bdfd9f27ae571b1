package com.talvenix.mobile.account;

import com.talvenix.stub.StubServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.talvenix.mobile.R;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.ui.account.GestureActivity;
import com.talvenix.mobile.ui.account.LoginActivity;
import com.talvenix.mobile.ui.start.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.talvenix.mobile.AppTestRunner;

/** Log in from the Mine tab, the Mine tab's header. */
@RunWith(AppTestRunner.class)
public class LoginTest extends AccountTestBase {

    @Test
    public void loginWithMobileSetsUpGestureThenShowsTheUserOnMine() {
        assertTrue(mineTab().findViewById(R.id.tv_login_register).isShown());
        loginFromMine("13800000001", "abc12345");
        // without a gesture yet the app asks for one; the user skips it
        assertTrue(host.current() instanceof GestureActivity);
        assertTrue(texts().contains("设置手势密码"));
        click(R.id.tv_skip);
        clickInDialog("跳过");
        assertTrue(host.current() instanceof MainActivity);
        host.runUntil(() -> texts().contains("张三"), 5000);
        assertTrue(texts().toString(), texts().containsAll(java.util.List.of("张三", "总资产(元)", "账户设置")));
        assertFalse(host.current().findViewById(R.id.tv_login_register).isShown());
        // the session the server handed out is the app's
        assertEquals("100001", StubServer.running().store().sessionUser(UserManager.getSessionKey()).mctcustno());
        // no redemption target chosen yet: the app asks for it (3091) and the server keeps the answer (3093)
        assertTrue(waitFor(() -> dialogTexts().contains("赎回到账方式")));
        clickInDialog("赎回到现金宝");
        assertTrue(waitFor(() -> StubServer.running().gateway().call(java.util.Map.of("bizcode", "3091",
                "sessionkey", UserManager.getSessionKey())).toString().contains("refundxjbflag=Y")));
    }

    @Test
    public void loginChecksTheAccountAndPasswordThenLogsInWithTheIdNumber() {
        mineTab().findViewById(R.id.tv_login_register).performClick();
        host.settle();
        LoginActivity login = (LoginActivity) host.current();
        // an ID number with a wrong check digit never reaches the server
        type(R.id.et_account, "110101199003071234");
        type(R.id.et_pwd, "abc1");
        assertFalse("under 6 characters", login.findViewById(R.id.btn_login).isEnabled());
        type(R.id.et_pwd, "abc12345");
        click(R.id.btn_login);
        assertEquals("登录失败，用户不存在", toast());
        // the server checks the password
        type(R.id.et_account, "110101199003071233");
        type(R.id.et_pwd, "abc12399");
        click(R.id.btn_login);
        assertTrue(waitFor(() -> "登录密码错误".equals(toast())));
        assertFalse(UserManager.isLogin());
        type(R.id.et_pwd, "abc12345");
        click(R.id.btn_login);
        assertTrue(waitFor(UserManager::isLogin));
        assertEquals("张三", UserManager.getUserInfo().getCustname());
    }
}
