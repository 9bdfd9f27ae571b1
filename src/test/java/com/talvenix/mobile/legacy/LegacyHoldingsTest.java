/*
 * Opens the old holdings lists from the old overview and checks their totals, rows, expanded
 * details, and the buy, redeem and detail actions. loggedIn, texts and tap are shared with the
 * other legacy tests. open starts a new overview and taps the row for a category code, so each
 * list is reached the way a user reaches it. Each test signs in afresh through loggedIn.
 */
package com.talvenix.mobile.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.account.AccountActivity;
import com.talvenix.mobile.account.MyFundsActivity;
import com.talvenix.mobile.account.MyPZBsActivity;
import com.talvenix.mobile.account.MyZlPdtActivity;
import com.talvenix.mobile.account.MyZlPdtsActivity;
import com.talvenix.mobile.model.FundHolding;
import com.talvenix.mobile.trans.RedActivity;
import com.talvenix.mobile.trans.SubActivity;
import com.talvenix.mobile.util.SpUtils;
import com.talvenix.mobile.web.CommonWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Old holdings lists (account/MyFunds, MyPZBs, MyZlPdts, MyZlPdt), as the overview's rows open them. */
@RunWith(AppTestRunner.class)
public class LegacyHoldingsTest {

    static AppHost loggedIn() {
        // The local database is awaited before signing in, then the session must report logged in.
        AppHost host = new AppHost();
        assertTrue(host.runUntil(() -> SpUtils.isDbInited(host.app()), 10000));
        assertTrue(host.login("13600000701", "abc12345"));
        assertTrue(AppSession.getInstance().isLoggedIn());
        return host;
    }

    static String texts(Activity a) {
        // Joining with single spaces lets assertions match a run of labels such as "基金 2,300.45
        // +100.45" as one phrase, in the order AppHost.texts returns them.
        return String.join(" ", AppHost.texts(a.findViewById(android.R.id.content)));
    }

    /** Taps the first shown view under root whose text is text. */
    static boolean tap(View root, String text) {
        // Pre-order search: the view itself is tested before its children. A match must be a shown
        // TextView, which includes Buttons as subclasses, with exactly equal text. performClick's
        // result is returned, and false means nothing under root matched.
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (tap(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The overview (account/AccountActivity) and the screen its row for category code opens. */
    static Activity open(AppHost host, Class<? extends Activity> cls, String code) {
        Activity overview = host.start(new Intent(host.app(), AccountActivity.class));
        ListView rows = overview.findViewById(R.id.lstFunds);
        // The row is the code's index in R.array.account_category, so that array's order must
        // match the overview's rows; fund, cfp and xzg are found this way.
        int row = java.util.Arrays.asList(host.app().getResources().getStringArray(R.array.account_category)).indexOf(code);
        // More than six laid-out rows are awaited so getChildAt(row) can find the row.
        assertTrue(host.runUntil(() -> rows.getChildCount() > 6, 10000));
        rows.performItemClick(rows.getChildAt(row), row, row);
        assertTrue(host.runUntilCurrentIs(cls, 3000));
        return host.current();
    }

    @Test
    public void fundsListShowsTheHoldingsAndARowBuysOrRedeems() {
        AppHost host = loggedIn();
        Activity funds = open(host, MyFundsActivity.class, "fund");
        host.settle();
        String shown = texts(funds);
        // 1000 x 1.2846 + 500 x 2.0317, profit 84.6 + 15.85
        assertTrue(shown, shown.contains("基金 2,300.45 +100.45"));
        // The per-fund values 1,284.60 and 1,015.85 add up to the 2,300.45 total above.
        assertTrue(shown, shown.contains("泰文稳健债券 000002 1,284.60 泰文成长混合 000003 1,015.85"));
        ExpandableListView list = funds.findViewById(R.id.lstMyFunds);
        // Expanding group 1, fund 000003, shows its available shares and actions. As the only open
        // group, it holds the first shown 赎回 and 买入.
        list.expandGroup(1);
        host.settle();
        assertTrue(texts(funds).contains("可用份额 300.00"));
        assertTrue(tap(list, "赎回"));
        assertTrue(host.runUntilCurrentIs(RedActivity.class, 3000));
        // Redeem passes the holding as a serialized FundHolding.
        assertEquals("000003", ((FundHolding) host.current().getIntent().getSerializableExtra("FundHolding")).getFundCode());
        host.back();
        assertTrue(tap(list, "买入"));
        assertTrue(host.runUntilCurrentIs(SubActivity.class, 3000));
        // "suggest_text_2" is the value of SearchManager.SUGGEST_COLUMN_TEXT_2, the extra the buy
        // screen reads.
        assertEquals("000003", host.current().getIntent().getStringExtra("suggest_text_2"));
    }

    @Test
    public void productsAndBillListsOpenTheirFunds() {
        AppHost host = loggedIn();
        Activity products = open(host, MyZlPdtsActivity.class, "cfp");
        host.settle();
        assertTrue(texts(products), texts(products).contains("组合产品 2,006.40 +6.40 泰文稳进配置FOF +6.40 2,006.40"));
        ((ExpandableListView) products.findViewById(R.id.lstZlPdts)).expandGroup(0);
        host.settle();
        assertTrue(tap(products.findViewById(R.id.lstZlPdts), "明细"));
        assertTrue(host.runUntilCurrentIs(MyZlPdtActivity.class, 3000));
        Activity product = host.current();
        assertTrue(texts(product), texts(product).contains("组合产品 - 泰文稳进配置FOF"));
        ListView funds = product.findViewById(R.id.lstMyFunds);
        // Clicking child 1 at position 1 with id 0 opens redemption for the product's fund 000007.
        funds.performItemClick(funds.getChildAt(1), 1, 0);
        assertTrue(host.runUntilCurrentIs(RedActivity.class, 3000));
        assertEquals("000007", ((FundHolding) host.current().getIntent().getSerializableExtra("FundHolding")).getFundCode());

        // open starts a fresh overview, so the bill category is reached from the top again.
        Activity bills = open(host, MyPZBsActivity.class, "xzg");
        host.settle();
        assertTrue(texts(bills), texts(bills).contains("票据宝 10,000.00 +50.00"));
        ((ExpandableListView) bills.findViewById(R.id.lstPZBs)).expandGroup(0);
        host.settle();
        assertTrue(tap(bills.findViewById(R.id.lstPZBs), "买入"));
        assertTrue(host.runUntilCurrentIs(CommonWebActivity.class, 3000));
        // The bill buy page URL carries the current session id and the bill fund PZB001.
        assertTrue(host.current().getIntent().getStringExtra("url").contains("/pzb/buy/?sessionid=" + AppSession.getInstance().getSessionId() + "&fundid=PZB001"));
    }
}
