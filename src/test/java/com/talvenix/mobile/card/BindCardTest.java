/*
 * Binds a first card for a user with a confirmed identity, starting from the empty card manager.
 * The test checks the prefilled, locked identity fields and the extra fields shown for a missing
 * address and tax residence. It then checks the refreshed list and the opened-account flag.
 */
package com.talvenix.mobile.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.R;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.ui.user.bankCard.AddBankCardActivity;
import com.talvenix.mobile.ui.user.bankCard.CardManagerActivity;
import com.talvenix.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.talvenix.mobile.AppTestRunner;

import java.util.Arrays;

/** Binding a card by SMS from the card manager's "add" item. */
@RunWith(AppTestRunner.class)
public class BindCardTest {

    @Test
    public void bindsCardFromCardManager() {
        CardHost host = new CardHost();
        assertTrue(host.login("13800000001", "abc12345"));
        Activity manager = host.start(new Intent(host.app(), CardManagerActivity.class));
        // With no cards the manager toasts this, but it still shows its add row.
        assertTrue(host.toastShown("您还没有绑定银行卡"));
        RecyclerView list = manager.findViewById(R.id.rv_card_manager);
        // Row 0 is the add item, because no cards are listed yet.
        host.tapRow(list, 0);
        assertTrue(host.runUntilCurrentIs(AddBankCardActivity.class, 3000));
        Activity add = host.current();
        // The holder's name comes from the logged-in user, and the ID field is locked because the
        // identity is already known.
        assertEquals("张三", CardHost.field(add, R.id.item_card_name).getText().toString());
        assertFalse(CardHost.field(add, R.id.item_card_ic_no).isEnabled());
        // no address and no tax residence yet: the form asks for both (sent with 2347)
        assertEquals(View.VISIBLE, add.findViewById(R.id.item_card_addr).getVisibility());
        assertEquals(View.VISIBLE, add.findViewById(R.id.item_resident_type).getVisibility());

        // Bank row 0 is 中国工商银行, the name the list later shows.
        host.pickBank(add, 0);
        assertTrue(host.requestCode(add, "6222021000112233449", "13800000001"));
        // The address is filled after the code request and before submit. Submit is where it is
        // sent.
        CardHost.field(add, R.id.item_card_addr).setText("北京市东城区东长安街1号");
        host.submitCode(add, StubServer.running().lastSmsCode("13800000001"));
        assertTrue(host.toastShown("绑卡成功"));

        // The same manager instance is expected back, with two rows: the new card and the add
        // item.
        assertTrue(host.runUntil(() -> host.current() == manager && list.getChildCount() == 2, 10000));
        // 3449 is the last four digits of 6222021000112233449.
        assertEquals(Arrays.asList("中国工商银行", "单笔限额5万元，单日限额20万元", "**** **** **** 3449", "+ 添加银行卡"),
                AppHost.texts(list));
        // 2309 after the first card: the account is open
        assertTrue(host.runUntil(UserManager::hasBindCard, 5000));
    }
}
