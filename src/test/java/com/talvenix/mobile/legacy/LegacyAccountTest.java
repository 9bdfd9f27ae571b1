/*
 * Checks the old account overview's category rows with their totals and profits, and that tapping
 * rows opens the cash, pledge and merchant screens. It also checks that opening the overview while
 * logged out sends the user home. rows waits until the list holds enough entries and laid-out
 * children for getChildAt to find the row to tap. tapRow clicks that row as a real item click and
 * lets the host settle. The logged-in host comes from LegacyHoldingsTest.loggedIn.
 */
package com.talvenix.mobile.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.account.AccountActivity;
import com.talvenix.mobile.account.MctAccountActivity;
import com.talvenix.mobile.account.MyFundsActivity;
import com.talvenix.mobile.home.NewHomeActivity;
import com.talvenix.mobile.zlpay.ZlPayActivity;
import com.talvenix.mobile.zyb.ZybActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Old account overview (account/AccountActivity) and merchant summary (MctAccountActivity). */
@RunWith(AppTestRunner.class)
public class LegacyAccountTest {

    private static ListView rows(AppHost host, Activity a, int count) {
        ListView list = a.findViewById(R.id.lstFunds);
        // count is the highest position to be tapped: the adapter needs more than count items and
        // more than count laid-out children. For example, 7 needs at least 8 of each, within 10
        // seconds.
        assertTrue(host.runUntil(() -> list.getAdapter().getCount() >= count + 1 && list.getChildCount() > count, 10000));
        return list;
    }

    private static void tapRow(AppHost host, ListView list, int position) {
        // The row's position serves as both position and id of the click.
        list.performItemClick(list.getChildAt(position), position, position);
        host.settle();
    }

    @Test
    public void overviewListsTheCategoriesAndARowOpensItsScreen() {
        AppHost host = LegacyHoldingsTest.loggedIn();
        Activity overview = host.start(new Intent(host.app(), AccountActivity.class));
        ListView list = rows(host, overview, 7);
        // each category's total and profit as 3099 sums the seed holdings (balance x unit net)
        assertTrue(LegacyHoldingsTest.texts(overview), LegacyHoldingsTest.texts(overview).contains("现金宝 3,000.00 +12.00 "
                + "基金 2,300.45 +100.45 组合产品 2,006.40 +6.40 票据宝 10,000.00 +50.00 质押宝 5,000.00 +30.00 "
                + "商户账户 1,161.68 -20.50 在途交易 1笔"));
        tapRow(host, list, 0);
        // runUntilCurrentIs waits up to 3 seconds for the target screen; back returns to the
        // overview so the same list can be tapped again.
        assertTrue(host.runUntilCurrentIs(ZlPayActivity.class, 3000));
        host.back();
        tapRow(host, list, 4);
        assertTrue(host.runUntilCurrentIs(ZybActivity.class, 3000));
        host.back();

        // Row 5 opens the merchant summary, whose fund total 1,161.68 equals the overview's 商户账户
        // figure.
        tapRow(host, list, 5);
        assertTrue(host.runUntilCurrentIs(MctAccountActivity.class, 3000));
        Activity mct = host.current();
        ListView features = rows(host, mct, 4);
        // The history count is waited for separately, as it can fill in after the feature rows.
        assertTrue(host.runUntil(() -> LegacyHoldingsTest.texts(mct).contains("历史交易 4笔"), 10000));
        assertTrue(LegacyHoldingsTest.texts(mct), LegacyHoldingsTest.texts(mct).contains("我的基金 1,161.68 在途交易 1笔"));
        tapRow(host, features, 0);
        assertTrue(host.runUntilCurrentIs(MyFundsActivity.class, 3000));
        // MyFunds opened from the merchant summary hides its add button.
        assertEquals(View.GONE, host.current().findViewById(R.id.ibtnAdd).getVisibility());
    }

    @Test
    public void loggedOutIsSentHome() {
        // A fresh AppHost with no login: the overview finishes itself and the home screen becomes
        // current.
        AppHost host = new AppHost();
        android.app.Activity account = host.start(new Intent(host.app(), AccountActivity.class));
        assertTrue(host.runUntilCurrentIs(NewHomeActivity.class, 3000));
        assertTrue(account.isFinishing());
    }
}
