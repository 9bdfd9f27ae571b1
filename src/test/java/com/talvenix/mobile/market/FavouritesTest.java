/*
 * Checks starring funds as favourites across several list screens, run on a screen 3000dp high.
 * Tests use the Screens helper to open activities and wait for texts, and star maps a fund's
 * visible name to the star checkbox in that fund's row. Each star or unstar is confirmed first by
 * its toast, then by the favourites list, a redraw or a reopened screen. This ties the checked
 * state to the server and to the right row rather than to a reused view.
 */
package com.talvenix.mobile.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.fund.FixedFundListActivity;
import com.talvenix.mobile.ui.fund.FundListActivity;
import com.talvenix.mobile.ui.fund.SearchFundActivity;
import com.talvenix.mobile.ui.start.FavorListActivity;
import com.talvenix.mobile.ui.start.FundRankListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.talvenix.mobile.AppTestRunner;
import org.robolectric.annotation.Config;

/** My favourite funds, starring a fund in a list. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h3000dp")
public class FavouritesTest {

    /** The star of the row showing {@code name}. */
    private static CheckBox star(Activity screen, String name) {
        // Starts at the view showing the name and climbs through its parents until one contains a
        // star under either id. The search screen uses its own id.
        View v = Screens.find(screen, name);
        // The climb ends at null above the root, so a name with no star row gives null.
        while (v != null && v.findViewById(R.id.iv_collect) == null && v.findViewById(R.id.iv_collect_search) == null) {
            v = (View) v.getParent();
        }
        // When a row holds both ids, iv_collect is used.
        return v == null ? null : (CheckBox) (v.findViewById(R.id.iv_collect) != null
                ? v.findViewById(R.id.iv_collect) : v.findViewById(R.id.iv_collect_search));
    }

    @Test
    public void aStarredFundIsListedUntilItIsUnstarred() {
        Screens s = new Screens();
        assertTrue(s.host.login("13800000001", "abc12345"));
        // A condition that never holds just lets queued work run for the whole limit, here so the
        // login's follow-up requests can finish.
        s.host.runUntil(() -> false, 1000);
        Activity rank = s.open(FundRankListActivity.class, "type", "fundRank");
        assertTrue(s.waitFor("泰文科技先锋股票"));
        star(rank, "泰文科技先锋股票").performClick();
        // The toast is polled because it appears only once the star request has been answered.
        assertTrue(s.host.runUntil(() -> "添加自选成功".equals(Screens.toast()), 5000));

        Activity favours = s.open(FavorListActivity.class);
        assertTrue(s.waitFor("泰文科技先锋股票"));
        assertTrue(s.texts().contains("我的自选"));
        CheckBox star = star(favours, "泰文科技先锋股票");
        // A fund starred on the rank list comes up already checked in the favourites list.
        assertTrue(star.isChecked());
        star.performClick();
        assertTrue(s.host.runUntil(() -> "取消自选成功".equals(Screens.toast()), 5000));
        // Unstarring removes the row from the open list without the list being reopened.
        assertTrue(s.host.runUntil(() -> Screens.find(favours, "泰文科技先锋股票") == null, 5000));

        // the server keeps the list: opened again, the fund is still gone
        s.open(FavorListActivity.class);
        assertTrue(s.waitFor("我的自选"));
        // Absence cannot be waited for, so a fixed wait lets the reloaded list draw before the
        // check.
        s.host.runUntil(() -> false, 1500);
        assertFalse(s.texts().contains("泰文科技先锋股票"));
    }

    @Test
    public void aStarKeepsToItsOwnRowWhenTheListIsRedrawn() {
        Screens s = new Screens();
        assertTrue(s.host.login("13800000001", "abc12345"));
        s.host.runUntil(() -> false, 1000);
        Activity search = s.open(SearchFundActivity.class);
        assertTrue(s.waitFor("泰文成长混合(000003)"));
        star(search, "泰文成长混合(000003)").performClick();
        assertTrue(s.host.runUntil(() -> "添加自选成功".equals(Screens.toast()), 5000));
        // typing and clearing the box draws the hot list again
        EditText box = search.findViewById(R.id.et_search);
        // One typed character replaces the hot list with search results, and clearing the box
        // rebuilds the hot list's rows.
        box.setText("稳");
        s.host.settle();
        box.setText("");
        s.host.settle();
        // After the rebuild the star is still on 000003 and has not moved to 000005's row.
        assertTrue(star(search, "泰文成长混合(000003)").isChecked());
        assertFalse(star(search, "泰文优选股票(000005)").isChecked());
    }

    @Test
    public void aFixedIncomeStarMarksItsOwnRowAndAnUnstarStays() {
        Screens s = new Screens();
        assertTrue(s.host.login("13800000001", "abc12345"));
        s.host.runUntil(() -> false, 1000);
        Activity list = s.open(FixedFundListActivity.class);
        assertTrue(s.waitFor("泰文安享180天定期（C00002）"));
        star(list, "泰文安享180天定期（C00002）").performClick();
        assertTrue(s.host.runUntil(() -> "添加自选成功".equals(Screens.toast()), 5000));
        RecyclerView rows = list.findViewById(R.id.rv);
        // Forcing every row to rebind checks that the checked state comes from the data and not
        // from a reused view.
        rows.getAdapter().notifyDataSetChanged();
        s.host.settle();
        assertTrue(star(list, "泰文安享180天定期（C00002）").isChecked());
        assertFalse(star(list, "泰文安享90天定期（C00001）").isChecked());

        // opened again the row comes starred; unstarred, it stays so when redrawn
        list = s.open(FixedFundListActivity.class);
        assertTrue(s.waitFor("泰文安享180天定期（C00002）"));
        assertTrue(star(list, "泰文安享180天定期（C00002）").isChecked());
        star(list, "泰文安享180天定期（C00002）").performClick();
        assertTrue(s.host.runUntil(() -> "取消自选成功".equals(Screens.toast()), 5000));
        ((RecyclerView) list.findViewById(R.id.rv)).getAdapter().notifyDataSetChanged();
        s.host.settle();
        // The unstar has to survive a rebind as well.
        assertFalse(star(list, "泰文安享180天定期（C00002）").isChecked());
    }

    @Test
    public void loggedOutTheMineTabShowsAnEmptyListWithTheCuratedFunds() {
        Screens s = new Screens();
        // No login happens in this test, so everything below is seen as a logged-out user.
        Activity main = s.main(3, "我的自选");
        s.tap(main, "我的自选");
        assertTrue(s.waitFor(FavorListActivity.class));
        // Logged out, the favourites list is empty and offers a link to the curated funds, which
        // opens FundListActivity.
        assertTrue(s.waitFor("您还没有自选"));
        s.tap("众禄精选");
        assertTrue(s.waitFor(FundListActivity.class));
        assertTrue(s.waitFor("泰文成长混合(000003)"));
    }
}
