/*
 * Drives the main screen's fund tab against the stub server and checks that its content shows,
 * that its menu entries open their screens or web pages, and how the menu grid lays out its cells.
 * A second test follows the hot-fund list's "more" entry to the list screen and then to one fund's
 * page. A third holds the stub store's lock so the cash buttons are tapped before the cash fund
 * arrives, then checks that they act only once it has loaded. Each test builds its own Screens
 * helper, so its app host is fresh.
 */
package com.talvenix.mobile.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.ui.account.LoginActivity;
import com.talvenix.mobile.ui.account.StaticFundActivity;
import com.talvenix.mobile.ui.common.FundDetailWebActivity;
import com.talvenix.mobile.ui.common.GCActivity;
import com.talvenix.mobile.ui.start.FundManageFragment;
import com.talvenix.mobile.ui.start.FundRankListActivity;
import com.talvenix.mobile.ui.start.HomeHotFundDetailActivity;
import com.talvenix.mobile.ui.start.MainActivity;
import com.talvenix.mobile.ui.start.MipRankListActivity;
import com.talvenix.mobile.widget.AutoNewLineLayout;
import com.talvenix.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.talvenix.mobile.AppTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The fund tab, its hot-fund list. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h3000dp")
public class FundTabTest {

    @Test
    public void fundTabShowsTheServerContentAndItsMenu() {
        Screens s = new Screens();
        // Index 1 picks the fund tab's radio button; the call does not fail when the text never
        // shows, so the test asserts each wait itself.
        Activity main = s.main(1, "精选成长龙头，弹性更高");
        assertTrue(s.waitFor("本期主题"));
        List<String> texts = s.texts();
        // The whole screen text is the failure message; the checks below reuse this one snapshot,
        // taken once the theme text showed.
        assertTrue(texts.toString(), texts.contains("泰文优选股票"));          // 1033 hot funds
        assertTrue(texts.contains("灵活配置，长期业绩稳健"));                   // curated list (apphome)
        assertTrue(texts.contains("泰文稳进配置FOF"));                          // new product
        assertTrue(texts.contains("本期主题：新能源 消费升级"));                 // theme circle
        assertTrue(texts.contains("债券市场周报"));                             // three news
        assertTrue(texts.contains("2.36%"));                                   // cash fund
        assertTrue(texts.contains("定投专题"));                                 // topics
        // Waited for rather than read from the snapshot, so this item may arrive after the rest of
        // the content.
        assertTrue(s.waitFor("泰文成长混合  000003"));                           // weekly pick (CMS)

        // tap(main, ...) searches the main screen's views even while another screen is on top, so
        // the test can go on tapping menu entries without going back.
        s.tap(main, "基金排行");
        assertTrue(s.waitFor(FundRankListActivity.class));
        s.tap(main, "定投排行");
        assertTrue(s.waitFor(MipRankListActivity.class));
        s.tap(main, "稳健理财");
        assertTrue(s.waitFor(StaticFundActivity.class));
        s.tap(main, "高端理财");
        assertTrue(s.waitFor(GCActivity.class));
        // webUrl waits up to 3 s for a web view on the current screen and returns the URL it was
        // last asked to load.
        assertEquals(UrlConstant.BASE_URL + "/product-list/gc/?sfrom=app", s.webUrl());
        s.tap(main, "泰文稳进配置FOF");
        assertEquals(UrlConstant.BASE_URL + "/fund/000007?sfrom=app", s.webUrl());
        s.tap(main, "帮助中心");
        assertEquals(UrlConstant.URL_HELPCENTER, s.webUrl());
        // Clicked straight on the view with no settle; the following waitFor is what lets the app
        // run.
        main.findViewById(R.id.tv_week_buy).performClick();
        assertTrue(s.waitFor(LoginActivity.class));                            // BUY flow, logged out

        // a hidden menu cell takes no room; a cell added with a LinearLayout's params is laid out
        AutoNewLineLayout grid = main.findViewById(R.id.grid_container);
        // The first cell's position is saved before it is hidden, to compare with where the next
        // cell lands.
        int firstLeft = grid.getChildAt(0).getLeft();
        int firstTop = grid.getChildAt(0).getTop();
        grid.getChildAt(0).setVisibility(View.GONE);
        // addView without an index appends the new view, so index 1 below is still the second of
        // the grid's own cells; the grid must therefore have at least two cells.
        grid.addView(new TextView(main), new LinearLayout.LayoutParams(100, 50));
        // The width is held at the grid's current width while the height is left open, so the grid
        // reports the full height its wrapped rows need, and layout below uses that height.
        grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getTop() + grid.getMeasuredHeight());
        // The second cell taking the first cell's old place shows that the hidden cell kept no
        // room in the row.
        assertEquals(firstLeft, grid.getChildAt(1).getLeft());
        assertEquals(firstTop, grid.getChildAt(1).getTop());
    }

    @Test
    public void hotFundsMoreListsTheHotFundsAndOpensTheirPages() {
        Screens s = new Screens();
        Activity main = s.main(1, "精选成长龙头，弹性更高");
        main.findViewById(R.id.set_hot_fund).findViewById(R.id.set_more).performClick();
        assertTrue(s.waitFor(HomeHotFundDetailActivity.class));
        assertTrue(s.waitFor("泰文稳健债券"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("热销基金"));
        assertTrue(texts.contains("泰文优选股票"));
        assertTrue(texts.contains("泰文成长混合"));
        s.tap("泰文稳健债券");
        assertTrue(s.waitFor(FundDetailWebActivity.class));
        assertEquals(UrlConstant.BASE_URL + "/fund/000002?sfrom=app", s.webUrl());
    }

    @Test
    public void cashButtonsWaitForTheCashFund() {
        // mFundInfo is static, so a value left by an earlier test in the same class loader would
        // make the wait below pass at once.
        FundManageFragment.mFundInfo = null;
        Screens s = new Screens();
        Activity main;
        synchronized (StubServer.running().store()) {   // the server answers nothing until the taps are done
            main = s.main(1, "立即充值");
            // Both cash buttons are clicked while the cash fund cannot have arrived yet.
            main.findViewById(R.id.tv_recharge_right_now).performClick();
            main.findViewById(R.id.tv_recharge_regular).performClick();
            // Settling runs the work the taps posted; the main screen still being on top shows
            // that neither tap opened anything.
            s.host.settle();
            assertTrue(s.current() instanceof MainActivity);
        }
        // Once the synchronized block ends the lock is released, and the app gets up to 5 s to
        // receive the cash fund.
        assertTrue(s.host.runUntil(() -> FundManageFragment.mFundInfo != null, 5000));
        // The same button now has its data and starts the flow.
        main.findViewById(R.id.tv_recharge_right_now).performClick();
        // the top-up flow starts: logged out it begins with the login
        assertTrue(s.waitFor(LoginActivity.class));
    }
}
