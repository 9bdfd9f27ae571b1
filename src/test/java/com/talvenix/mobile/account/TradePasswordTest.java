/*
 * Three login-to-server checks of the trade password: first setting it, changing it after the old
 * one is checked, and resetting a forgotten one. Each test logs in a different seeded user and
 * opens password management. It then drives the screens through taps, typed fields and six-digit
 * keypad entries. It checks the texts and toasts the app shows and the trade password the stub
 * server stores for that customer.
 */
package com.talvenix.mobile.account;

import com.talvenix.stub.StubServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvenix.mobile.R;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.ui.account.ChangeTradePwdActivity;
import com.talvenix.mobile.ui.account.FirstTradePwdActivity;
import com.talvenix.mobile.ui.account.UserPasswordManageActivity;
import com.talvenix.mobile.ui.trade.ForgetTradeFirstActivity;
import com.talvenix.mobile.ui.trade.ForgetTradePwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.talvenix.mobile.AppTestRunner;

/** Set the first trade password, change it, reset a forgotten one. */
@RunWith(AppTestRunner.class)
public class TradePasswordTest extends AccountTestBase {

    /**
     * The second entry is compared with the first. A mismatch shows the error and starts the pair
     * over, so the next two entries form a new pair.
     */
    @Test
    public void firstTradePasswordIsTypedTwice() {
        loginSkippingGesture("13800000001", "abc12345");
        openPasswordManagement();
        click(R.id.item_user_manage_change_trade_pwd);
        assertTrue(host.current() instanceof FirstTradePwdActivity);
        assertTrue(texts().contains("请输入6位数的交易密码"));
        keypad("123456");
        assertTrue(texts().contains("请再次输入新6位数字交易密码"));
        keypad("123457");
        assertTrue(texts().contains("两次交易密码不一致,请重新输入"));
        // These two entries are a fresh first-and-second pair after the mismatch, not a
        // continuation of 123456.
        keypad("246810");
        keypad("246810");
        assertTrue(waitFor(() -> host.current() instanceof UserPasswordManageActivity));
        assertEquals("设置交易密码成功", toast());
        // The server must hold the last agreed pair, 246810, and neither earlier entry, which
        // proves neither of them was sent as the password.
        assertEquals("246810", StubServer.running().store().user("100001").tradePasswd);
        // The client-side flag has to flip as well, or other screens would still treat the user as
        // having no trade password.
        assertTrue(UserManager.isHasTradePasswd());
    }

    /**
     * The old password is checked by the server before any new one is asked for. A wrong guess
     * opens a dialog rather than an inline message.
     */
    @Test
    public void tradePasswordIsChangedAfterTheOldOneIsChecked() {
        loginSkippingGesture("13700000043", "zxc12345");
        openPasswordManagement();
        click(R.id.item_user_manage_change_trade_pwd);
        assertTrue(host.current() instanceof ChangeTradePwdActivity);
        // a wrong old password: the server's message, with "forgot" and "retry"
        keypad("111111");
        assertTrue(waitFor(() -> dialogTexts().contains("交易密码错误，您还可以输入4次")));
        assertTrue(dialogTexts().containsAll(java.util.List.of("忘记密码", "重新输入")));
        // Retrying closes the dialog and lets the old password be typed again. 246801 is accepted
        // here, as the new-password prompt that follows shows.
        clickInDialog("重新输入");
        keypad("246801");
        assertTrue(waitFor(() -> texts().contains("请输入新6位数字交易密码")));
        keypad("222333");
        keypad("222334");
        // This screen's mismatch text differs from the first-setup screen's: it has a line break
        // and repeats the six-digit rule.
        assertTrue(texts().contains("两次交易密码不一致\n请重新输入6位数字交易密码"));
        keypad("222333");
        keypad("222333");
        assertTrue(waitFor(() -> host.current() instanceof UserPasswordManageActivity));
        assertEquals("设置交易密码成功", toast());
        assertEquals("222333", StubServer.running().store().user("200402").tradePasswd);
    }

    /**
     * The reset takes two steps, the login password and then identity plus SMS code. It ends on
     * the same setup screen used the first time.
     */
    @Test
    public void forgottenTradePasswordIsResetWithLoginPasswordAndSmsCode() {
        loginSkippingGesture("13700000042", "qwe12345");
        openPasswordManagement();
        click(R.id.item_user_manage_forget_trade_pwd);
        assertTrue(host.current() instanceof ForgetTradeFirstActivity);
        // The number is masked to its first three and last four digits: 13700000042 gives
        // 137****0042. Printing texts() makes a failure show what was on screen.
        assertTrue(texts().toString(), texts().contains("137****0042"));
        type(R.id.et_number_password, "qwe99999");
        click(R.id.btn_login);
        // A wrong login password keeps the user on this screen, and only a toast reports it.
        assertTrue(waitFor(() -> "登录密码错误".equals(toast())));
        type(R.id.et_number_password, "qwe12345");
        click(R.id.btn_login);
        assertTrue(waitFor(() -> host.current() instanceof ForgetTradePwdActivity));
        // the hotline the help text shows is the one its tap dials
        click(R.id.tv_phone);
        // The tap is read back from the last intent the host recorded. The data URI's
        // scheme-specific part is the number dialled.
        String dialled = host.external.get(host.external.size() - 1).getData().getSchemeSpecificPart();
        assertTrue(dialled, texts().contains("原手机号已停用？请致电客服 " + dialled));
        // name, ID number and mobile are checked on the screen
        type(R.id.et_name, "李4");
        type(R.id.et_vid, "310115198808124524");
        type(R.id.et_phone, "13700000042");
        click(R.id.tv_sms);
        assertEquals("当前输入的姓名不合法", toast());
        type(R.id.et_name, "李四");
        click(R.id.tv_sms);
        // The SMS code is sent asynchronously, so the test waits until the stub has recorded one
        // for this number.
        assertTrue(waitFor(() -> StubServer.running().lastSmsCode("13700000042") != null));
        type(R.id.et_number_sms, StubServer.running().lastSmsCode("13700000042"));
        click(R.id.btn_next);
        assertTrue(waitFor(() -> host.current() instanceof FirstTradePwdActivity));
        keypad("975310");
        keypad("975310");
        assertTrue(waitFor(() -> host.current() instanceof UserPasswordManageActivity));
        assertEquals("设置交易密码成功", toast());
        assertEquals("975310", StubServer.running().store().user("200401").tradePasswd);
    }
}
