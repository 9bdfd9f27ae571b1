/*
 * Walks the payment module's help screen, reached from the card screen. The company page opens in
 * a web view from an asset file and is hidden again by back. The hotline asks for confirmation
 * before it fires a dial intent. The supported-bank list loads its rows after opening, and each
 * row is tagged when its debit icon is set. A suggestion over 500 characters is refused; a short
 * one is sent and the form returns to help.
 */
package com.talvenix.mobile.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvilio.chinapay.activity.HelpMain;
import com.lanvilio.chinapay.activity.SubmitSujestion;
import com.lanvilio.chinapay.activity.SustainBankList;
import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The help screen of a payment (company page, hotline, supported banks) and a suggestion. */
@RunWith(AppTestRunner.class)
public class PayHelpTest {

    @Test
    public void helpShowsThePageTheHotlineAndTheBanks() {
        PayHost host = new PayHost();
        host.tap(host.toCardScreen(), R.id.btn_help);
        Activity help = host.current();
        assertTrue(help instanceof HelpMain);

        host.tap(help, R.id.company_info);
        WebView page = help.findViewById(R.id.company_info_web);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals("file:///android_asset/chinapay_company_info.html", shadowOf(page).getLastLoadedUrl());
        host.tap(help, R.id.btn_back);
        assertEquals(View.GONE, page.getVisibility());

        host.tap(help, R.id.tel);
        AlertDialog call = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("您将拨打24小时客服电话:400-600-8899", shadowOf(call).getMessage().toString());
        call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idle the main looper so whatever the confirm click posted has run before the next
        // started intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent dial = shadowOf(host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4006008899", dial.getDataString());

        host.tap(help, R.id.support_bank);
        // The list fills after the screen opens, so wait up to ten seconds for both the right
        // screen and a non-empty list.
        assertTrue(host.runUntil(() -> host.current() instanceof SustainBankList
                && ((ListView) host.current().findViewById(R.id.lv_search)).getCount() > 0, 10000));
        ListView banks = host.current().findViewById(R.id.lv_search);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < banks.getCount(); i++) {
            // Rows are built straight from the adapter, so every row is checked even if the list
            // was never laid out; a row whose debit icon has a drawable gets the suffix (借) in the
            // collected text.
            View row = banks.getAdapter().getView(i, null, banks);
            rows.add(((TextView) row.findViewById(R.id.bankname)).getText()
                    + (((ImageView) row.findViewById(R.id.ig_jie)).getDrawable() == null ? "" : "(借)"));
        }
        assertEquals("[中国工商银行, 中国农业银行, 中国银行, 中国建设银行, 招商银行(借), 平安银行(借)]", rows.toString());
        host.tap(host.current(), R.id.user);
        assertEquals(help, host.current());
    }

    @Test
    public void suggestionOver500CharactersIsRefusedThenSent() {
        PayHost host = new PayHost();
        host.tap(host.toCardScreen(), R.id.btn_help);
        host.tap(host.current(), R.id.sujestion);
        Activity form = host.current();
        assertTrue(form instanceof SubmitSujestion);
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000001");
        EditText text = form.findViewById(R.id.et_sujestion);
        // A char array starts as 501 NUL characters and each is replaced, giving 501 copies of one
        // character, one more than the 500 limit.
        text.setText(new String(new char[501]).replace('\0', '慢'));
        host.tap(form, R.id.sujestion_submit);
        assertTrue(host.toastShown("内容不能超过500字！"));

        text.setText("输入密码的键盘太小了");
        host.tap(form, R.id.sujestion_submit);
        assertTrue(host.toastShown("提交成功，感谢您的反馈！"));
        // After a successful submit the form closes on its own, and the wait of up to three
        // seconds checks that help is on top again.
        assertTrue(host.runUntilCurrentIs(HelpMain.class, 3000));
    }
}
