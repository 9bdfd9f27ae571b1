/*
 * Walks the two login-password flows against the stub server: resetting a forgotten password by
 * SMS code, and changing it from password management. Each flow first triggers a rejection and
 * checks its toast, then corrects the input. The result is checked in the server's user store, and
 * the reset is also proven by logging in with the new password.
 */
package com.talvenix.mobile.account;

import com.talvenix.stub.StubServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.talvenix.mobile.R;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.ui.account.ChangeLoginPwdActivity;
import com.talvenix.mobile.ui.account.ForgetLoginPwdSetupTwoActivity;
import com.talvenix.mobile.ui.account.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.talvenix.mobile.AppTestRunner;

/** Reset the forgotten login password, change the login password. */
@RunWith(AppTestRunner.class)
public class LoginPasswordTest extends AccountTestBase {

    /**
     * The two password groups on the reset screen share the inner id et_pwd, so the search starts
     * from the group to reach the intended field.
     */
    private void typeIn(int groupId, String text) {
        View group = host.current().findViewById(groupId);
        ((EditText) group.findViewById(R.id.et_pwd)).setText(text);
    }

    @Test
    public void forgottenLoginPasswordIsResetBySmsCode() {
        mineTab().findViewById(R.id.tv_login_register).performClick();
        host.settle();
        click(R.id.tv_forget_pwd);
        type(R.id.et_phone_num, "13800000001");
        click(R.id.btn_count_down);
        assertTrue(waitFor(() -> "获取验证码成功".equals(toast())));
        // The real code is read from the stub server, and a different six-digit code is built from
        // it so the wrong-code case can never match by chance.
        String code = StubServer.running().lastSmsCode("13800000001");
        type(R.id.et_phone_sms, code.equals("000000") ? "000001" : "000000");
        click(R.id.btn_next);
        assertTrue(waitFor(() -> "验证码错误".equals(toast())));
        type(R.id.et_phone_sms, code);
        click(R.id.btn_next);
        // Only the correct code reaches the second step, where the new password is entered twice.
        assertTrue(waitFor(() -> host.current() instanceof ForgetLoginPwdSetupTwoActivity));
        // the two entries must match
        typeIn(R.id.et_pwd_group, "reset123");
        typeIn(R.id.et_again_pwd_group, "reset124");
        click(R.id.btn_change_sure);
        assertEquals("两次输入的密码不一致", toast());
        typeIn(R.id.et_again_pwd_group, "reset123");
        click(R.id.btn_change_sure);
        assertTrue(waitFor(() -> host.current() instanceof LoginActivity));
        assertEquals("设置登录密码成功", toast());
        // The store keeps the password as entered, so the reset is checked directly on the server
        // side.
        assertEquals("reset123", StubServer.running().store().userByMobile("13800000001").passwd);
        // the new password logs in
        type(R.id.et_account, "13800000001");
        type(R.id.et_pwd, "reset123");
        click(R.id.btn_login);
        assertTrue(waitFor(UserManager::isLogin));
    }

    @Test
    public void loginPasswordIsChangedFromPasswordManagement() {
        loginSkippingGesture("13700000042", "qwe12345");
        openPasswordManagement();
        click(R.id.item_user_manage_change_login_pwd);
        // Kept so the test can wait for this screen to be destroyed once the change succeeds.
        ChangeLoginPwdActivity screen = (ChangeLoginPwdActivity) host.current();
        assertTrue(texts().contains("当前账号:137****0042"));
        // the new password must differ from the old one
        type(R.id.et_old_login_pwd, "qwe12345");
        type(R.id.et_new_login_pwd, "qwe12345");
        type(R.id.et_new_login_pwd_again, "qwe12345");
        click(R.id.btn_change_sure);
        assertEquals("新密码不能和旧密码相同", toast());
        // the server checks the old one
        type(R.id.et_old_login_pwd, "qwe99999");
        type(R.id.et_new_login_pwd, "asd12345");
        type(R.id.et_new_login_pwd_again, "asd12345");
        click(R.id.btn_change_sure);
        assertTrue(waitFor(() -> "原登录密码错误".equals(toast())));
        // Only the old password is corrected; the new entries typed above stay in place.
        type(R.id.et_old_login_pwd, "qwe12345");
        click(R.id.btn_change_sure);
        assertTrue(waitFor(screen::isDestroyed));
        assertEquals("登录密码修改成功", toast());
        assertEquals("asd12345", StubServer.running().store().userByMobile("13700000042").passwd);
    }
}
