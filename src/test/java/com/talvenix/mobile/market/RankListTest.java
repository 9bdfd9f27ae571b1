/*
 * Checks the fund rank and auto-invest rank screens against the stub server. Helpers find the
 * shown rank list in the view tree, count its data rows without headers and footers, check the
 * order of names in the screen text, and click a row as the list's item click would. The fund-rank
 * test walks paging, the buyable-only filter, a fund-type tab and reverse sorting, then opens one
 * fund's page. The other tests check the auto-invest ranking order and that a star tapped while
 * logged out leads to the login and stays unchecked.
 */
package com.talvenix.mobile.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.widget.AbsListView;
import android.widget.CheckBox;

import com.talvenix.mobile.R;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.ui.account.LoginActivity;
import com.talvenix.mobile.ui.common.FundDetailWebActivity;
import com.talvenix.mobile.ui.start.FundRankListActivity;
import com.talvenix.mobile.ui.start.MipRankListActivity;
import com.talvenix.mobile.widget.AutoListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.talvenix.mobile.AppTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Fund rank lists, auto-invest rank lists, a star while logged out. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h3000dp")
public class RankListTest {

    /**
     * Searching from the decor view finds the list wherever the screen's layout puts it.
     */
    private static AutoListView list(Activity screen) {
        return visible(screen.getWindow().getDecorView());
    }

    /**
     * Depth-first, parents before children; hidden lists are skipped, and null comes back when no
     * shown AutoListView exists.
     */
    private static AutoListView visible(android.view.View v) {
        if (v instanceof AutoListView && v.isShown()) {
            return (AutoListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                AutoListView found = visible(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Only data rows are counted: a list with one header, 10 funds and one footer has a count of
     * 12, giving 12 - 1 - 1 = 10.
     */
    private static int rows(AutoListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Each name must appear at or before the next one; for ["A", "X", "B"] and names A, B the
     * check is 0 > 2, false, so it returns true, but a missing next name has index -1, so any
     * earlier name sorts after it and the result is false.
     */
    private static boolean before(List<String> texts, String... names) {
        for (int i = 1; i < names.length; i++) {
            if (texts.indexOf(names[i - 1]) < 0 || texts.indexOf(names[i - 1]) > texts.indexOf(names[i])) {
                return false;
            }
        }
        return true;
    }

    /** Taps the list's row that shows {@code name}. */
    private static void tapRow(AutoListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.find(list.getChildAt(i), name) != null) {
                // Child i is the i-th row on screen, while the adapter position counts from the
                // top of the list, headers included: with the first visible position 3, child 2 is
                // position 5.
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                return;
            }
        }
        // No row on screen shows the name, so the test fails here instead of clicking nothing.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void fundRankListsFundsByTypePeriodAndPage() {
        Screens s = new Screens();
        // The type extra tells the rank screen which ranking to load.
        Activity rank = s.open(FundRankListActivity.class, "type", "fundRank");
        assertTrue(s.waitFor("泰文科技先锋股票"));
        // all types, best month first, ten a page
        assertTrue(s.texts().toString(), before(s.texts(), "泰文科技先锋股票", "泰文优选股票", "泰文全球互联网QDII", "泰文成长混合"));
        AutoListView list = list(rank);
        assertEquals(10, rows(list));
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertTrue(s.waitFor("泰文货币A"));
        assertEquals(13, rows(list));

        // only what can be bought
        s.tap(R.id.btn_sected);
        assertTrue(s.waitFor("可购买"));
        // The list is refetched, so the wait lasts until this fund has left the screen, not until
        // a label shows; afterwards a single page of 10 rows is left.
        assertTrue(s.host.runUntil(() -> Screens.find(rank, "泰文红利精选股票") == null, 5000));
        assertEquals(10, rows(list(rank)));

        // bond funds, then sorted the other way round by tapping the month column again
        ((TabLayout) rank.findViewById(R.id.tab_fund_list)).getTabAt(3).select();
        assertTrue(s.waitFor("泰文纯债债券"));
        assertTrue(before(s.texts(), "泰文稳健债券", "泰文纯债债券"));
        assertFalse(s.texts().contains("泰文优选股票"));
        s.tap("近一月");
        // The result is not checked here; the assertion on the next line reports a timeout.
        s.host.runUntil(() -> before(s.texts(), "泰文纯债债券", "泰文稳健债券"), 5000);
        assertTrue(before(s.texts(), "泰文纯债债券", "泰文稳健债券"));

        // The list is looked up again after the tab change before its row is clicked.
        tapRow(list(rank), "泰文纯债债券");
        assertTrue(s.waitFor(FundDetailWebActivity.class));
        assertEquals(UrlConstant.BASE_URL + "/fund/000011?sfrom=app", s.webUrl());
    }

    @Test
    public void mipRankListsFundsByAutoInvestIncome() {
        Screens s = new Screens();
        s.open(MipRankListActivity.class, "type", "mipRank");
        assertTrue(s.waitFor("泰文科技先锋股票"));
        assertTrue(s.texts().toString(), before(s.texts(), "泰文科技先锋股票", "泰文全球互联网QDII", "泰文优选股票", "泰文成长混合"));
        assertTrue(s.texts().toString(), s.texts().contains("14.70%"));
    }

    @Test
    public void aStarWhileLoggedOutLeadsToTheLogin() {
        Screens s = new Screens();
        Activity rank = s.open(FundRankListActivity.class, "type", "fundRank");
        assertTrue(s.waitFor("泰文科技先锋股票"));
        // The star is taken from the list's second child on screen.
        CheckBox star = (CheckBox) list(rank).getChildAt(1).findViewById(R.id.iv_collect);
        star.performClick();
        assertTrue(s.waitFor(LoginActivity.class));
        // The redirect to login must leave the star unchecked.
        assertFalse(star.isChecked());
    }
}
