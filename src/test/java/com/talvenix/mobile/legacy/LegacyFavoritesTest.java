/*
 * Seeds three favourites on the server, one of them marked not buyable, then checks the old
 * favourites list by tab. It also checks that only the buyable row starts a purchase, and that a
 * view intent for a fund reaches the fund screen. The favourites are set through FundListLoader
 * after login and after the local fund database is initialised. They are set before
 * FavoritesActivity starts, so its first load already contains them.
 */
package com.talvenix.mobile.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.account.FavoritesActivity;
import com.talvenix.mobile.fund.FundActivity;
import com.talvenix.mobile.fund.FundProvider;
import com.talvenix.mobile.request.FundListLoader;
import com.talvenix.mobile.trans.SubActivity;
import com.talvenix.mobile.util.SpUtils;

import com.talvenix.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Old favourites: the server's favourites by tab, buy on a row, search to the fund. */
@RunWith(AppTestRunner.class)
public class LegacyFavoritesTest {

    private static View tab(FavoritesActivity screen, String text) {
        // Collects views under the filter panel that match text and returns the first; get(0)
        // throws when none matches.
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        screen.findViewById(R.id.panFilter).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void favouritesByTabBuyAndSearch() throws Exception {
        AppHost host = new AppHost();
        assertTrue(LegacyLoginTest.oldLogin(host, "13600000622", "246810").isFinishing());
        assertTrue(host.runUntil(() -> SpUtils.isDbInited(host.app()), 10000));
        // 000007 is made not buyable in the stub store before it becomes a favourite.
        StubServer.running().store().fund("000007").put("can_buy", false);
        for (String code : new String[]{"000003", "000007", "000006"}) {
            new FundListLoader(false).setFavorite(code, true);
        }
        FavoritesActivity favorites = (FavoritesActivity) host.start(new Intent(host.app(), FavoritesActivity.class));
        ListView list = favorites.findViewById(R.id.lstFunds);
        assertTrue(host.runUntil(() -> list.getAdapter().getCount() > list.getFooterViewsCount(), 10000));
        // Each row gives four texts, namely name, code, net value and buy label, so the first
        // eight are the default tab's first two funds.
        assertEquals("[泰文成长混合, 000003, 2.0317, 购买, 泰文稳进配置FOF, 000007, 1.0032, 购买]",
                AppHost.texts(list).subList(0, 8).toString());
        tab(favorites, "货币基金").performClick();
        host.settle();
        assertEquals("[泰文现金宝, 000006, 1.0000, 购买]", AppHost.texts(list).subList(0, 4).toString());
        // Going back to 普通基金 puts 000003 and 000007 at children 0 and 1 for the buy checks.
        tab(favorites, "普通基金").performClick();
        host.settle();

        list.getChildAt(1).findViewById(R.id.btnBuy).performClick(); // not tradable: nothing starts
        // Runs the full 1.5 seconds, then checks that the favourites screen is still current.
        host.runUntil(() -> false, 1500);
        assertEquals(favorites, host.current());
        list.getChildAt(0).findViewById(R.id.btnBuy).performClick();
        assertTrue(host.runUntilCurrentIs(SubActivity.class, 5000));
        // The buy screen gets the fund code as SUGGEST_COLUMN_TEXT_2.
        assertEquals("000003", host.current().getIntent().getStringExtra(SearchManager.SUGGEST_COLUMN_TEXT_2));
        host.back();
        host.settle();

        // A view intent for fund 000005 as a content URI, sent to the favourites screen with
        // CLEAR_TOP, ends on FundActivity titled with that fund's name.
        host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("content://" + FundProvider.AUTHORITY + "/fund/000005"),
                host.app(), FavoritesActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        assertTrue(host.runUntilCurrentIs(FundActivity.class, 5000));
        assertEquals("泰文优选股票", ((FundActivity) host.current()).getSupportActionBar().getTitle());
    }
}
