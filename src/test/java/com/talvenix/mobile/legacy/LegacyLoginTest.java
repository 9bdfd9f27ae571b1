/*
 * Covers the old login and the old mobile-first registration. It also covers the old form
 * registration, whose card is bound through the payment module, and input checks on the login and
 * SMS bind screens. oldLogin is shared with the other legacy tests: it fills the old login screen
 * and waits until the screen finishes or a new toast appears, and the caller asserts which one
 * happened. The payment test runs on PayHost and sets PayBilling.answerPaid for one bind only,
 * resetting it in a finally block so it is false again afterwards.
 */
package com.talvenix.mobile.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.lanvilio.chinapay.activity.InfoMain;
import com.lanvilio.chinapay.activity.ResultInfo;

import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.BankAgreement;
import com.talvenix.mobile.R;
import com.talvenix.mobile.account.AddBank2Activity;
import com.talvenix.mobile.account.AddBankActivity;
import com.talvenix.mobile.account.AddBankResultActivity;
import com.talvenix.mobile.account.LoginActivity;
import com.talvenix.mobile.account.RegisterIDActivity;
import com.talvenix.mobile.account.RegisterActivity;
import com.talvenix.mobile.account.RegisterMobileActivity;
import com.talvenix.mobile.pay.PayHost;

import com.talvenix.stub.PayBilling;
import com.talvenix.stub.Store;
import com.talvenix.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The old login, the old registrations with the card binding through the payment module, and
 * checks of the old login and SMS card binding screens.
 */
@RunWith(AppTestRunner.class)
public class LegacyLoginTest {

    /** Signs in with the old screen; its password is the old version's 6 digits. */
    static LoginActivity oldLogin(AppHost host, String name, String passwd) {
        LoginActivity login = (LoginActivity) host.start(new Intent(host.app(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.txtAccount)).setText(name);
        ((EditText) login.findViewById(R.id.txtPassword)).setText(passwd);
        // The toast count is taken before the click so an earlier toast cannot end the wait.
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.btnLogin).performClick();
        // The login screen is returned whether or not the wait succeeded.
        host.runUntil(() -> login.isFinishing() || ShadowToast.shownToastCount() > toasts, 10000);
        return login;
    }

    @Test
    public void oldLogin() {
        AppHost host = new AppHost();
        oldLogin(host, "13600000601", "111111");
        // A wrong password leaves the login screen open with this toast.
        assertEquals("登录密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(oldLogin(host, "13600000601", "246810").isFinishing());
        String token = AppSession.getInstance().getToken();
        // The stub store maps the new session's token to customer 700601.
        assertEquals("700601", StubServer.running().store().sessionUser(token).mctcustno());
        // Logging in also registers a push token starting with untoken@.
        assertTrue(StubServer.running().store().pushToken("700601").startsWith("untoken@"));
    }

    @Test
    public void oldRegistration() {
        AppHost host = new AppHost();
        LoginActivity login = (LoginActivity) host.start(new Intent(host.app(), LoginActivity.class));
        shadowOf(login).clickMenuItem(R.id.action_register);
        host.settle();
        RegisterMobileActivity reg = (RegisterMobileActivity) host.current();
        ((EditText) reg.findViewById(R.id.txtMobile)).setText("13600000611");
        ((EditText) reg.findViewById(R.id.txtPassword)).setText("369258");
        reg.findViewById(R.id.btnNext).performClick();
        // Next without an SMS code is refused.
        assertEquals("验证码不能为空！", ShadowToast.getTextOfLatestToast());
        reg.findViewById(R.id.btnSendCode).performClick();
        assertTrue(host.runUntil(() -> StubServer.running().lastSmsCode("13600000611") != null, 10000));
        ((EditText) reg.findViewById(R.id.txtCode)).setText(StubServer.running().lastSmsCode("13600000611"));
        reg.findViewById(R.id.btnNext).performClick();
        assertTrue(host.runUntilCurrentIs(RegisterIDActivity.class, 10000));
        // Once the code is accepted, the session's user id is the stored customer number and the
        // password is stored as typed.
        assertEquals(StubServer.running().store().userByMobile("13600000611").mctcustno(), AppSession.getInstance().getUserId());
        assertEquals("369258", StubServer.running().store().userByMobile("13600000611").passwd);
        android.app.Activity id = host.current();
        id.findViewById(R.id.btnNext).performClick();
        // The ID step refuses an empty name.
        assertEquals("姓名不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) id.findViewById(R.id.txtName)).setText("冯二");
        ((EditText) id.findViewById(R.id.txtIdNo)).setText("320102199001014411");
        id.findViewById(R.id.btnNext).performClick();
        // The ID step leads on to the SMS card binding screen.
        assertTrue(host.runUntilCurrentIs(AddBank2Activity.class, 3000));
    }

    /** The old form registers by name and ID number; the card is bound once the payment service bills the order paid. */
    @Test
    public void oldRegistrationFormThenCardThroughThePaymentModule() {
        PayHost host = new PayHost();
        // The phone-state permission is granted before the registration screen starts.
        shadowOf(host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity reg = host.start(new Intent(host.app(), RegisterActivity.class));
        ((EditText) reg.findViewById(R.id.txtName)).setText("秦五");
        ((EditText) reg.findViewById(R.id.txtIdNo)).setText("330106199105124415");
        ((EditText) reg.findViewById(R.id.txtPassword)).setText("802461");
        ((EditText) reg.findViewById(R.id.txtMobile)).setText("13600000631");
        reg.findViewById(R.id.btnRegister).performClick();
        assertTrue(host.runUntilCurrentIs(AddBankActivity.class, 10000));
        Store.User user = StubServer.running().store().userByMobile("13600000631");
        assertEquals("330106199105124415", user.get("idno"));
        assertEquals(user.mctcustno(), AppSession.getInstance().getUserId());

        Activity bind = host.current();
        // Waits until lblBanks holds exactly one text before the bank is chosen.
        assertTrue(host.runUntil(() -> AppHost.texts(bind.findViewById(R.id.lblBanks)).size() == 1, 10000));
        bind.findViewById(R.id.btnBank).performClick();
        host.settle();
        ((ListView) ((android.view.ViewGroup) host.current().findViewById(android.R.id.content)).getChildAt(0))
                .performItemClick(null, 0, 0);
        host.settle();
        ((EditText) bind.findViewById(R.id.txtBankAcco)).setText("6222021005544332214");
        // The first bind gets an unpaid answer: the result screen shows 绑卡失败 with 0001|订单未支付.
        Activity result = bindThroughModule(host, bind);
        assertTrue(AppHost.texts(result.getWindow().getDecorView()).containsAll(List.of("绑卡失败", "0001|订单未支付")));
        host.tap(result, R.id.btn_return);
        assertTrue(host.toastShown("银行卡关联失败！订单未支付"));
        // Returning from the failed result reports the failure and leaves the bind screen current,
        // so the second attempt reuses it.
        assertEquals(bind, host.current());

        // answerPaid is true only while the second bind runs.
        PayBilling.answerPaid = true;
        try {
            host.tap(bindThroughModule(host, bind), R.id.btn_return);
        } finally {
            PayBilling.answerPaid = false;
        }
        assertTrue(host.runUntilCurrentIs(AddBankResultActivity.class, 10000));
        // The card is stored under the new user's customer number.
        assertEquals("6222021005544332214", StubServer.running().store().cards(user.mctcustno()).get(0).get("bankAcco"));

        Activity added = host.current();
        assertTrue(AppHost.texts(added.getWindow().getDecorView()).containsAll(List.of("银行卡绑定成功", "选择投资风险偏好", "开始风险测评")));
        added.findViewById(R.id.btnRiskLevel).performClick();
        host.settle();
        android.app.AlertDialog levels = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Position 2 of the level list is 平衡型, and choosing it is expected to store "3" as the
        // user's risk level.
        assertEquals("平衡型", levels.getListView().getAdapter().getItem(2));
        levels.getListView().performItemClick(null, 2, 2);
        assertTrue(host.runUntil(() -> "3".equals(user.get("risklevel")), 10000));
        host.runUntil(() -> false, 1500);  // the page rereads the account (2309)
        // After the reread, the session also holds level 3.
        assertEquals(3, AppSession.getInstance().getRiskLevel());
    }

    /** Binds from the old screen: the module's card screen shows the order's holder and card; the PIN; the result. */
    private static Activity bindThroughModule(PayHost host, Activity bind) {
        host.tap(bind, R.id.btnAgree);
        assertTrue(host.runUntilCurrentIs(InfoMain.class, 10000));
        Activity card = host.current();
        assertTrue(AppHost.texts(card.getWindow().getDecorView())
                .containsAll(List.of("秦五", "330106199105124415", "6222021005544332214")));
        // The PIN is typed and confirmed; the result screen is returned whether the bind failed or
        // succeeded, so both attempts go through this path.
        host.typePin(card, "802468");
        host.tap(card, R.id.btn_ok);
        assertTrue(host.runUntilCurrentIs(ResultInfo.class, 10000));
        return host.current();
    }

    @Test
    public void oldLoginAndCardChecks() {
        AppHost host = new AppHost();
        LoginActivity login = (LoginActivity) host.start(new Intent(host.app(), LoginActivity.class));
        login.findViewById(R.id.btnLogin).performClick();
        // An empty account name is refused with the username_required text.
        assertEquals(login.getString(R.string.username_required), ShadowToast.getTextOfLatestToast());
        assertTrue(host.login("13600000401", "abc12345"));

        AddBank2Activity bind = (AddBank2Activity) host.start(new Intent(host.app(), AddBank2Activity.class));
        // A click with an empty form, with nothing asserted about it.
        bind.findViewById(R.id.btnAgree).performClick();
        ((EditText) bind.findViewById(R.id.txtBankAcco)).setText("62220");
        // The button is enabled by hand so the click reaches the card number check, which rejects
        // "62220".
        bind.findViewById(R.id.btnAgree).setEnabled(true);
        bind.findViewById(R.id.btnAgree).performClick();
        assertEquals("无效的银行卡号", ShadowToast.getTextOfLatestToast());

        // No SMS code is asked for a card whose bank was never chosen.
        ((EditText) bind.findViewById(R.id.txtBankAcco)).setText("6222021005544332214");
        ((EditText) bind.findViewById(R.id.txtMobile)).setText("13600000401");
        bind.findViewById(R.id.btnSendCode).performClick();
        assertEquals("请选择银行！", ShadowToast.getTextOfLatestToast());
    }
}
