package com.talvenix.mobile.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.fund.FundListActivity;
import com.talvenix.mobile.ui.start.FavorListActivity;
import com.talvenix.mobile.ui.start.FundRankListActivity;
import com.talvenix.stub.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** G5.15 my favourite funds, G5.16 starring a fund in a list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class FavouritesTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(StubServer.configuredPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The star of the row showing {@code name}. */
    private static CheckBox star(Activity screen, String name) {
        View v = Screens.find(screen, name);
        while (v != null && v.findViewById(R.id.iv_collect) == null) {
            v = (View) v.getParent();
        }
        return v == null ? null : (CheckBox) v.findViewById(R.id.iv_collect);
    }

    @Test
    public void aStarredFundIsListedUntilItIsUnstarred() {
        Screens s = new Screens();
        assertTrue(s.host.login("13800000001", "abc12345"));
        s.host.runUntil(() -> false, 1000);
        Activity rank = s.open(FundRankListActivity.class, "type", "fundRank");
        assertTrue(s.waitFor("泰文科技先锋股票"));
        star(rank, "泰文科技先锋股票").performClick();
        assertTrue(s.host.runUntil(() -> "添加自选成功".equals(Screens.toast()), 5000));

        Activity favours = s.open(FavorListActivity.class);
        assertTrue(s.waitFor("泰文科技先锋股票"));
        assertTrue(s.texts().contains("我的自选"));
        CheckBox star = star(favours, "泰文科技先锋股票");
        assertTrue(star.isChecked());
        star.performClick();
        assertTrue(s.host.runUntil(() -> "取消自选成功".equals(Screens.toast()), 5000));
        assertTrue(s.waitFor("您还没有自选"));

        // the server keeps the list: opened again, it is still empty
        s.open(FavorListActivity.class);
        s.host.runUntil(() -> false, 1500);
        assertTrue(s.texts().contains("您还没有自选"));
        assertFalse(s.texts().contains("泰文科技先锋股票"));
    }

    @Test
    public void loggedOutTheMineTabShowsAnEmptyListWithTheCuratedFunds() {
        Screens s = new Screens();
        Activity main = s.main(3, "我的自选");
        s.tap(main, "我的自选");
        assertTrue(s.waitFor(FavorListActivity.class));
        assertTrue(s.waitFor("您还没有自选"));
        s.tap("众禄精选");
        assertTrue(s.waitFor(FundListActivity.class));
        assertTrue(s.waitFor("泰文成长混合(000003)"));
    }
}
