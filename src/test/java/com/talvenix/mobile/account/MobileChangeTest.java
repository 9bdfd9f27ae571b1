/*
 * Tests changing the bound mobile: the old number's SMS code, the trade-password dialog and the
 * new number's code, plus the help screen for a lost phone. passOldMobileCode is the shared start.
 * It reads the code the stub server stored for the old number and returns the dialog it opened, so
 * each test types the trade password in that dialog's own window. A change counts as done when the
 * server record and the app's cached user info both carry the new number and the old number no
 * longer maps to a user.
 */
package com.talvenix.mobile.account;

import com.talvenix.stub.StubServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.qiyukf.unicorn.api.Unicorn;
import com.talvenix.mobile.R;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.ui.account.ChangePhoneActivity;
import com.talvenix.mobile.ui.account.ChangePhoneHelper;
import com.talvenix.mobile.ui.account.OldPhoneActivity;
import com.talvenix.mobile.ui.trade.ForgetTradeFirstActivity;
import com.talvenix.mobile.widget.InputDealPwdDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.talvenix.mobile.AppTestRunner;

/**
 * Change the bound mobile, the trade-password dialog (its first caller, the old-mobile
 * check), help when the old phone is lost. The account screen's mobile row opens these once
 * the card list (2307) says a card is bound; here they start from the row's targets.
 */
@RunWith(AppTestRunner.class)
public class MobileChangeTest extends AccountTestBase {

    /** Logs the user in, opens the old-mobile check and passes its SMS code: the trade-password dialog is up. */
    private InputDealPwdDialog passOldMobileCode(String mobile, String pwd) {
        loginSkippingGesture(mobile, pwd);
        startScreen(OldPhoneActivity.class);
        // The screen masks the mobile as its first three and last four digits around four stars,
        // so 13700000042 becomes 137****0042.
        assertTrue(texts().toString(), texts().contains("您当前绑定的手机号：" + mobile.substring(0, 3) + "****" + mobile.substring(7)));
        click(R.id.btn_get_auth_code);
        // The code is sent asynchronously, so the test waits for the store to record it under this
        // mobile and 004 before reading it.
        assertTrue(waitFor(() -> StubServer.running().store().sms(mobile, "004") != null));
        type(R.id.et_auth_code, StubServer.running().store().sms(mobile, "004").code);
        click(R.id.btn_change_phone);
        // A correct code does not change the screen; it opens the trade-password dialog, which is
        // found by class among the shown dialogs.
        assertTrue(waitFor(() -> shownDialog(InputDealPwdDialog.class) != null));
        return shownDialog(InputDealPwdDialog.class);
    }

    @Test
    public void wrongTradePasswordOffersForgotAndRetry() {
        InputDealPwdDialog dialog = passOldMobileCode("13700000042", "qwe12345");
        // The keypad sits in the dialog's own window, so the dialog's decor view is passed instead
        // of the activity's.
        keypad(dialog.getWindow().getDecorView(), "000000");
        // A wrong password keeps the dialog open and shows the remaining tries, and its forgot
        // option leads to the trade-password reset screen.
        assertTrue(waitFor(() -> dialogTexts().contains("交易密码错误，您还可以输入4次")));
        clickInDialog("忘记密码");
        assertTrue(host.current() instanceof ForgetTradeFirstActivity);
    }

    @Test
    public void mobileIsChangedAfterOldCodeTradePasswordAndNewCode() {
        InputDealPwdDialog dialog = passOldMobileCode("13700000043", "zxc12345");
        keypad(dialog.getWindow().getDecorView(), "246801");
        assertTrue(waitFor(() -> host.current() instanceof ChangePhoneActivity));
        // a new number must look like a mobile
        type(R.id.et_new_mobile, "23900000055");
        click(R.id.btn_get_auth_code);
        assertEquals("请输入正确的新手机号码", toast());
        type(R.id.et_new_mobile, "13900000055");
        click(R.id.btn_get_auth_code);
        assertTrue(waitFor(() -> StubServer.running().lastSmsCode("13900000055") != null));
        type(R.id.et_auth_code, StubServer.running().lastSmsCode("13900000055"));
        // Captured before submitting so the wait can target this screen's destruction.
        ChangePhoneActivity screen = (ChangePhoneActivity) host.current();
        click(R.id.btn_change_phone);
        assertTrue(waitFor(screen::isDestroyed));
        assertEquals("手机号修改成功", toast());
        // 200402 is the record the test logged in as 13700000043, so the new number must be stored
        // there and the old number must no longer resolve to anyone.
        assertEquals("13900000055", StubServer.running().store().user("200402").get("mobileno"));
        assertEquals("13900000055", UserManager.getUserInfo().getMobileno());
        assertNull(StubServer.running().store().userByMobile("13700000043"));
    }

    @Test
    public void lostPhoneHelpDialsOpensChatAndDownloadsTheForm() {
        loginSkippingGesture("13800000001", "abc12345");
        startScreen(ChangePhoneHelper.class);
        TextView link = host.current().findViewById(R.id.linktext);
        // The help text holds three clickable spans, used in order: dial, online chat, then the
        // form download.
        ClickableSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class);
        assertEquals(3, spans.length);
        spans[0].onClick(link);
        host.settle();
        Intent dial = host.external.get(0);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialled URI has no dashes while the link shows 400-000-0000, so the intent and the
        // span's text are checked separately.
        assertEquals("tel:4000000000", dial.getDataString());
        Spanned text = (Spanned) link.getText();   // the link shows the number it dials
        assertEquals("400-000-0000", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        // online chat, for the logged-in customer
        int chats = Unicorn.getServiceOpenCount();
        spans[1].onClick(link);
        // The open count is compared before and after, so chats opened earlier don't matter, and
        // the chat's user id is the customer number 100001.
        assertEquals(chats + 1, Unicorn.getServiceOpenCount());
        assertEquals("100001", Unicorn.getUserInfo().userId);
        spans[2].onClick(link);
        // The write-storage permission is granted before the confirm dialog is answered, and the
        // download manager must then hold exactly one request, for the form's URL.
        shadowOf(host.app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickInDialog("确认");
        DownloadManager dm = (DownloadManager) host.app().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals("https://www.fund.example/media/upload/特殊业务申请表.doc",
                shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
    }
}
