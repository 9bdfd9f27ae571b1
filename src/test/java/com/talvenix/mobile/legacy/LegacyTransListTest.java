/*
 * Checks the transaction list screen in both of its modes, reached from the account overview. The
 * list helper opens the overview and waits for its fund rows. It then picks the history item from
 * the options menu or clicks row 6, and waits for the expandable list to hold at least one group.
 * Assertions compare the flattened screen texts from LegacyHoldingsTest.texts against the server's
 * records. The history test then switches the type filter through its dialog and checks that rows
 * open the matching fund screen.
 */
package com.talvenix.mobile.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.account.AccountActivity;
import com.talvenix.mobile.account.TransListActivity;
import com.talvenix.mobile.trans.SubActivity;
import com.talvenix.mobile.web.CommonWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

/** Old transaction lists (account/TransListActivity): in process (3097) and history (3095), type filter, rows. */
@RunWith(AppTestRunner.class)
public class LegacyTransListTest {

    /** The overview's in-process row, or its menu's trade records. */
    private static Activity list(AppHost host, boolean history) {
        // More than six children are required because the in-process entry is the row at index 6.
        Activity overview = host.start(new Intent(host.app(), AccountActivity.class));
        ListView rows = overview.findViewById(R.id.lstFunds);
        assertTrue(host.runUntil(() -> rows.getChildCount() > 6, 10000));
        if (history) {
            shadowOf(overview).clickMenuItem(R.id.action_trans_history);
        } else {
            rows.performItemClick(rows.getChildAt(6), 6, 6);
        }
        assertTrue(host.runUntilCurrentIs(TransListActivity.class, 3000));
        Activity a = host.current();
        // The list loads asynchronously, and one or more groups means the data has arrived.
        assertTrue(host.runUntil(() -> ((ExpandableListView) a.findViewById(R.id.lstTrans)).getExpandableListAdapter()
                .getGroupCount() > 0, 10000));
        // An extra settle lets the row views lay out before their texts are read.
        host.settle();
        return a;
    }

    @Test
    public void inProcessTradesShowWhatTheServerHolds() {
        AppHost host = LegacyHoldingsTest.loggedIn();
        Activity a = list(host, false);
        ExpandableListView trans = a.findViewById(R.id.lstTrans);
        assertEquals(1, trans.getExpandableListAdapter().getGroupCount());
        assertTrue(LegacyHoldingsTest.texts(a), LegacyHoldingsTest.texts(a).contains("泰文成长混合 申购 2,000.00 处理中"));
        // Group 0's children, which hold the payment steps, render only once the group is
        // expanded.
        trans.expandGroup(0);
        host.settle();
        assertTrue(LegacyHoldingsTest.texts(a), LegacyHoldingsTest.texts(a).contains("2026-12-16 10:30:00 支付成功"));
    }

    @Test
    public void historyFiltersByTypeAndARowOpensItsFund() {
        AppHost host = LegacyHoldingsTest.loggedIn();
        Activity a = list(host, true);
        ExpandableListView trans = a.findViewById(R.id.lstTrans);
        String shown = LegacyHoldingsTest.texts(a);
        assertTrue(shown, shown.contains("交易记录"));
        // The four history groups must appear in this order, separated by single spaces in the
        // flattened text.
        assertTrue(shown, shown.contains("泰文成长混合 申购 2,000.00 处理中 票据宝1号 申购 10,000.00 交易成功 "
                + "泰文稳健债券 赎回 200.00 赎回已确认 泰文优选股票 申购 1,000.00 申购已确认"));

        a.findViewById(R.id.btnTransType).performClick();
        host.settle();
        // Item 2 of the type dialog narrows the list to the single redemption group.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertTrue(host.runUntil(() -> trans.getExpandableListAdapter().getGroupCount() == 1, 5000));
        host.settle();
        shown = LegacyHoldingsTest.texts(a);
        assertTrue(shown, shown.contains("赎回 泰文稳健债券 赎回 200.00 赎回已确认"));
        assertFalse(shown, shown.contains("泰文优选股票"));

        // Row 0 of the filtered list opens the buy screen, with the fund code passed in the
        // suggest_text_2 extra.
        trans.performItemClick(trans.getChildAt(0), 0, 0);
        assertTrue(host.runUntilCurrentIs(SubActivity.class, 3000));
        assertEquals("000002", host.current().getIntent().getStringExtra("suggest_text_2"));
        host.back();
        a.findViewById(R.id.btnTransType).performClick();
        host.settle();
        // Item 0 restores the full list of four groups.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(host.runUntil(() -> trans.getExpandableListAdapter().getGroupCount() == 4, 5000));
        host.settle();
        // The second row opens a web page whose url carries that fund's id, instead of the buy
        // screen.
        trans.performItemClick(trans.getChildAt(1), 1, 0);
        assertTrue(host.runUntilCurrentIs(CommonWebActivity.class, 3000));
        assertTrue(host.current().getIntent().getStringExtra("url").contains("fundid=PZB001"));
    }
}
