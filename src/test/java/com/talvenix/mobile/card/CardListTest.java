/*
 * Opens the bank list twice from the bind screen's bank row. The first time the list fetches the
 * supported banks itself, and the second time the bind screen hands over the list it loaded. Both
 * times the test checks the four banks with their limits and that the chosen bank's name lands in
 * the bank field.
 */
package com.talvenix.mobile.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.user.bankCard.AddBankCardActivity;
import com.talvenix.mobile.ui.user.bankCard.CardListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.talvenix.mobile.AppTestRunner;

import java.util.Arrays;
import java.util.List;

/** Picking a supported bank from the bind screen's bank row. */
@RunWith(AppTestRunner.class)
public class CardListTest {

    /**
     * Four banks, each giving its name then its limit line, in the order AppHost.texts reads the
     * rows: eight strings in all.
     */
    private static final List<String> BANKS = Arrays.asList(
            "中国工商银行", "单笔限额5万元，单日限额20万元", "中国农业银行", "单笔限额2万元，单日限额10万元",
            "中国银行", "单笔限额5万元，单日限额50万元", "中国建设银行", "单笔限额5000元，单日限额5万元");

    @Test
    public void picksBankForTheBindScreen() {
        CardHost host = new CardHost();
        assertTrue(host.login("13800000001", "abc12345"));
        Activity add = host.start(new Intent(host.app(), AddBankCardActivity.class));

        // tapped before the screen's 3015 reply: the list asks 3015 itself
        add.findViewById(R.id.item_card_bank_name).performClick();
        // The tap is made right after the screen starts, so the bind screen's own fetch has not
        // arrived yet.
        assertTrue(host.runUntilCurrentIs(CardListActivity.class, 3000));
        RecyclerView banks = host.current().findViewById(R.id.rv_card_list);
        // Four rows must be laid out before the texts are read, or the comparison would see a
        // partial list.
        assertTrue(host.runUntil(() -> banks.getChildCount() == 4, 10000));
        assertEquals(BANKS, AppHost.texts(banks));
        // Row 2 is 中国银行, following the order in BANKS.
        host.tapRow(banks, 2);
        // Picking a bank finishes the list and returns to the same bind screen instance.
        assertTrue(host.runUntil(() -> host.current() == add, 3000));
        assertEquals("中国银行", CardHost.field(add, R.id.item_card_bank_name).getText().toString());

        // later the screen hands its own list over
        add.findViewById(R.id.item_card_bank_name).performClick();
        // The second open follows the bind screen's own fetch, so the list comes from it.
        assertTrue(host.runUntilCurrentIs(CardListActivity.class, 3000));
        RecyclerView handed = host.current().findViewById(R.id.rv_card_list);
        // The shorter wait suits a list that is handed over rather than fetched.
        assertTrue(host.runUntil(() -> handed.getChildCount() == 4, 3000));
        assertEquals(BANKS, AppHost.texts(handed));
        host.tapRow(handed, 0);
        assertTrue(host.runUntil(() -> host.current() == add, 3000));
        assertEquals("中国工商银行", CardHost.field(add, R.id.item_card_bank_name).getText().toString());
    }
}
