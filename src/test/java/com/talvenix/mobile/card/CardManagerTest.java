/*
 * Checks the account page's card count and the card manager's list for a user with one card. It
 * also checks that a bind started for such a user hides the address and tax-residence rows. A
 * separate test shows that tapping add while logged out leads to login.
 */
package com.talvenix.mobile.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.account.LoginActivity;
import com.talvenix.mobile.ui.user.UserManagerActivity;
import com.talvenix.mobile.ui.user.bankCard.AddBankCardActivity;
import com.talvenix.mobile.ui.user.bankCard.CardManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.talvenix.mobile.AppTestRunner;

import java.util.Arrays;
import java.util.List;

/** My bank cards, from the account page's cards row. */
@RunWith(AppTestRunner.class)
public class CardManagerTest {

    @Test
    public void listsMyCardsWithLimits() {
        CardHost host = new CardHost();
        assertTrue(host.login("13900000601", "abc12345"));
        Activity account = host.start(new Intent(host.app(), UserManagerActivity.class));
        // The bank row's right-hand text holds the number of bound cards.
        TextView count = account.findViewById(R.id.item_user_manage_bank).findViewById(R.id.tv_right);
        // The count arrives from the server, so the test waits for "1".
        assertTrue(host.runUntil(() -> "1".contentEquals(count.getText()), 10000));

        account.findViewById(R.id.item_user_manage_bank).performClick();
        assertTrue(host.runUntilCurrentIs(CardManagerActivity.class, 3000));
        RecyclerView list = host.current().findViewById(R.id.rv_card_manager);
        // The adapter count is two: the one card and the add item.
        assertTrue(host.runUntil(() -> list.getAdapter().getItemCount() == 2, 10000));
        // The result is not asserted. It only gives the rows time to lay out before their texts
        // are read.
        host.runUntil(() -> list.getChildCount() == 2, 3000);
        List<String> shown = AppHost.texts(list);
        assertEquals(Arrays.asList("中国建设银行", "单笔限额5000元，单日限额5万元", "**** **** **** 5677", "+ 添加银行卡"), shown);

        // another card: address and tax residence are known, so the bind form leaves them out
        host.tapRow(list, 1);
        assertTrue(host.runUntilCurrentIs(AddBankCardActivity.class, 3000));
        // GONE rather than INVISIBLE: the rows take no space.
        assertEquals(View.GONE, host.current().findViewById(R.id.item_card_addr).getVisibility());
        assertEquals(View.GONE, host.current().findViewById(R.id.item_resident_type).getVisibility());
    }

    /**
     * No login is done in this test, so the add row must send the user to login.
     */
    @Test
    public void addAskedWhileLoggedOutOpensLogin() {
        CardHost host = new CardHost();
        Activity manager = host.start(new Intent(host.app(), CardManagerActivity.class));
        RecyclerView list = manager.findViewById(R.id.rv_card_manager);
        host.tapRow(list, 0);
        assertTrue(host.runUntilCurrentIs(LoginActivity.class, 3000));
    }
}
