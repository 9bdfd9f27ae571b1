/*
 * Registers new users through the register link on the login screen, against the stub server. The
 * success test opens both agreement pages, fills in the SMS code and password, and checks that the
 * app is logged in as the customer the server created. It then checks that the card form asks for
 * both name and ID number. The failure test covers an already-registered mobile, submitting before
 * a code was requested and a wrong code, and ends with no user created and no login.
 */
package com.talvenix.mobile.account;

import com.talvenix.stub.StubServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.talvenix.mobile.R;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.ui.account.GestureActivity;
import com.talvenix.mobile.ui.account.RegisterActivity;
import com.talvenix.mobile.ui.user.bankCard.AddBankCardActivity;
import com.talvenix.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.talvenix.mobile.AppTestRunner;

/** Register by SMS code, from the login screen. */
@RunWith(AppTestRunner.class)
public class RegisterTest extends AccountTestBase {

    /**
     * Goes from the logged-out Mine tab to login and then to register, and returns the screen so
     * tests can reach its checkbox and button.
     */
    private RegisterActivity openRegister() {
        mineTab().findViewById(R.id.tv_login_register).performClick();
        host.settle();
        click(R.id.tv_register);
        return (RegisterActivity) host.current();
    }

    @Test
    public void registerWithTheSmsCodeLogsTheNewUserIn() {
        RegisterActivity screen = openRegister();
        // the agreements open as web pages
        click(R.id.checkbox_url_left);
        // Each agreement link loads its page from BASE_URL with the sfrom=app query, and back
        // returns to the register form.
        assertEquals(UrlConstant.BASE_URL + "/agreement/open-account/?sfrom=app", loadedPage());
        back();
        click(R.id.checkbox_url_middle);
        assertEquals(UrlConstant.BASE_URL + "/agreement/cust-know/?sfrom=app", loadedPage());
        back();
        type(R.id.et_account, "13900000077");
        click(R.id.btn_count_down);
        assertTrue(waitFor(() -> StubServer.running().lastSmsCode("13900000077") != null));
        type(R.id.et_verify_code, StubServer.running().lastSmsCode("13900000077"));
        type(R.id.et_pwd, "new12345");
        ((CheckBox) screen.findViewById(R.id.register_checkBox)).setChecked(true);
        // With mobile, code, password and agreement all filled in, the next button must be
        // enabled.
        assertTrue(screen.findViewById(R.id.btn_next).isEnabled());
        click(R.id.btn_next);
        // 3013, 2009, then 2301: the app holds the new customer's session and asks for a gesture
        assertTrue(waitFor(() -> host.current() instanceof GestureActivity));
        assertTrue(UserManager.isLogin());
        // The created user is looked up by mobile and matched against the app's customer number,
        // the stored password and the owner of the app's session.
        Store.User created = StubServer.running().store().userByMobile("13900000077");
        assertEquals(created.mctcustno(), UserManager.getMctCustNo());
        assertEquals("new12345", created.passwd);
        assertEquals(created, StubServer.running().store().sessionUser(UserManager.getSessionKey()));
        // then the card: no name or ID number yet, so the bind form asks for both
        click(R.id.tv_skip);
        clickInDialog("跳过");
        assertTrue(host.current() instanceof AddBankCardActivity);
        assertTrue(((EditText) host.current().findViewById(R.id.item_card_name).findViewById(R.id.et_content)).isEnabled());
        assertTrue(((EditText) host.current().findViewById(R.id.item_card_ic_no).findViewById(R.id.et_content)).isEnabled());
    }

    @Test
    public void registerNeedsASentAndRightCode() {
        RegisterActivity screen = openRegister();
        // a registered mobile gets no code
        type(R.id.et_account, "13800000001");
        click(R.id.btn_count_down);
        // 13800000001 is already seeded, so the code request is refused with a toast.
        assertTrue(waitFor(() -> "该手机号已注册".equals(toast())));
        type(R.id.et_account, "13900000078");
        type(R.id.et_verify_code, "123456");
        type(R.id.et_pwd, "new12345");
        ((CheckBox) screen.findViewById(R.id.register_checkBox)).setChecked(true);
        // A new mobile with a typed code is stopped before any code has been requested.
        click(R.id.btn_next);
        assertEquals("请先获取验证码", toast());
        click(R.id.btn_count_down);
        assertTrue(waitFor(() -> StubServer.running().lastSmsCode("13900000078") != null));
        // A different six-digit code is built from the real one so the wrong case can never equal
        // it.
        String wrong = StubServer.running().lastSmsCode("13900000078").equals("000000") ? "000001" : "000000";
        type(R.id.et_verify_code, wrong);
        click(R.id.btn_next);
        assertTrue(waitFor(() -> "验证码错误".equals(toast())));
        // After the wrong code, no user exists for the mobile and the app is not logged in.
        assertNull(StubServer.running().store().userByMobile("13900000078"));
        assertFalse(UserManager.isLogin());
    }
}
