/*
 * Binds a bank card through the old SMS screen. The steps run from the empty old card list through
 * the bank chooser, an SMS code taken from the stub server and the agreement checkbox check, to
 * the card as stored and as relisted. Each step depends on state the previous one left, such as
 * the chosen bank and the sent code, so they run in a user's order.
 */
package com.talvenix.mobile.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.BankAgreement;
import com.talvenix.mobile.R;
import com.talvenix.mobile.account.AddBank2Activity;
import com.talvenix.mobile.account.BankManagerActivity;

import com.talvenix.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Old card binding by SMS from the old card list, which then lists the bound card. */
@RunWith(AppTestRunner.class)
public class LegacyCardTest {

    @Test
    public void bindACardBySmsThenSeeItInTheCardList() {
        AppHost host = new AppHost();
        assertTrue(LegacyLoginTest.oldLogin(host, "13600000621", "246810").isFinishing());
        BankManagerActivity manager = (BankManagerActivity) host.start(new Intent(host.app(), BankManagerActivity.class));
        ListView list = manager.findViewById(R.id.lstBanks);
        // The condition never holds, so this just runs the host for 1.5 seconds to let the card
        // list load before it is asserted empty.
        host.runUntil(() -> false, 1500);
        assertEquals(0, list.getAdapter().getCount());

        shadowOf(manager).clickMenuItem(R.id.action_add_bank_acco);
        assertTrue(host.runUntilCurrentIs(AddBank2Activity.class, 3000));
        AddBank2Activity bind = (AddBank2Activity) host.current();
        // The bank button is clicked again on each pass until the bank chooser is current, for up
        // to 10 seconds.
        assertTrue(host.runUntil(() -> {
            bind.findViewById(R.id.btnBank).performClick();
            host.settle();
            return host.current() instanceof BankAgreement;
        }, 10000));
        // The chooser's list is the first child of its content view; item 0 is 中国工商银行, and
        // choosing it returns to the bind screen with that name on the button.
        ListView bankList = (ListView) ((android.view.ViewGroup) host.current().findViewById(android.R.id.content)).getChildAt(0);
        bankList.performItemClick(null, 0, 0);
        host.settle();
        assertEquals(bind, host.current());
        assertEquals("中国工商银行", ((android.widget.Button) bind.findViewById(R.id.btnBank)).getText().toString());

        ((EditText) bind.findViewById(R.id.txtBankAcco)).setText("6216610000998877623");
        ((EditText) bind.findViewById(R.id.txtMobile)).setText("13600000621");
        bind.findViewById(R.id.btnSendCode).performClick();
        // The code is taken from the stub server, which keeps the last SMS code per mobile.
        assertTrue(host.runUntil(() -> StubServer.running().lastSmsCode("13600000621") != null, 10000));
        // Waits for the agree button to become enabled, without asserting that it did.
        host.runUntil(() -> bind.findViewById(R.id.btnAgree).isEnabled(), 5000);
        ((EditText) bind.findViewById(R.id.txtCode)).setText(StubServer.running().lastSmsCode("13600000621"));
        bind.findViewById(R.id.btnAgree).performClick();
        // With everything filled except the agreement checkbox, the bind is refused with this
        // toast.
        assertEquals("请勾选并同意协议", ShadowToast.getTextOfLatestToast());

        ((CheckBox) bind.findViewById(R.id.chkAgreement)).setChecked(true);
        bind.findViewById(R.id.btnAgree).performClick();
        // The bind screen finishes once the card is bound.
        assertTrue(host.runUntil(bind::isFinishing, 10000));
        assertEquals("银行卡绑定成功", ShadowToast.getTextOfLatestToast());
        // The stub store keeps the card under customer number 700621.
        assertEquals("6216610000998877623", StubServer.running().store().cards("700621").get(0).get("bankAcco"));

        // The first card list is finished and a new one started so the list loads again.
        manager.finish();
        ListView cards = host.start(new Intent(host.app(), BankManagerActivity.class)).findViewById(R.id.lstBanks);
        assertTrue(host.runUntil(() -> cards.getAdapter().getCount() == 1, 10000));
        // The one entry is the bank name with the last four digits of 6216610000998877623, i.e.
        // 7623.
        assertEquals("[中国工商银行(7623)]", AppHost.texts(cards).toString());
    }
}
