/*
 * Walks the fund-list screens reached from the fund tab and from elsewhere, on a screen 3000dp
 * high, using the Screens helper to open activities, tap texts and wait for them. Most tests open
 * the main screen with index 1 and a text that shows its data has loaded, click a section's more
 * button, and check the rows that appear. Some then tap a row and check the web address it opened,
 * which is the base URL plus a path and sfrom=app. The last test scrolls the fixed-income list
 * past its final page, where the stub's answer makes the list report a load failure.
 */
package com.talvenix.mobile.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.talvenix.mobile.R;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.ui.account.StaticFundActivity;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.ui.common.FundDetailWebActivity;
import com.talvenix.mobile.ui.fund.FixedFundListActivity;
import com.talvenix.mobile.ui.fund.FundListActivity;
import com.talvenix.mobile.ui.fund.ThemeCircleMoreActivity;
import com.talvenix.mobile.ui.start.TopicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.talvenix.mobile.AppTestRunner;
import org.robolectric.annotation.Config;

/**
 * Fixed income, steady finance, lists by type from the fund tab, new funds,
 * topics, theme circles.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h3000dp")
public class FundListTest {

    @Test
    public void curatedListFromTheFundTab() {
        Screens s = new Screens();
        Activity main = s.main(1, "灵活配置，长期业绩稳健");
        // Several sections share the set_more id, so the lookup is scoped to the curated section's
        // container first.
        main.findViewById(R.id.set_zl_choice).findViewById(R.id.set_more).performClick();
        assertTrue(s.waitFor(FundListActivity.class));
        assertTrue(s.waitFor("泰文成长混合"));
        s.tap("泰文成长混合");
        assertTrue(s.waitFor(FundDetailWebActivity.class));
        // A fund row opens its detail page at the base URL plus /fund/ and the fund code, here
        // 000003, with sfrom=app.
        assertEquals(UrlConstant.BASE_URL + "/fund/000003?sfrom=app", s.webUrl());
    }

    @Test
    public void newsListFromTheFundTab() {
        Screens s = new Screens();
        Activity main = s.main(1, "债券市场周报");
        // The news section has its own set_more button inside its container.
        main.findViewById(R.id.fund_news).findViewById(R.id.set_more).performClick();
        assertTrue(s.waitFor(FundListActivity.class));
        assertTrue(s.waitFor("泰文货币A七日年化收益率稳定"));
        s.tap("泰文货币A七日年化收益率稳定");
        assertTrue(s.waitFor(CommonWebViewActivity.class));
        // News rows open the common web view, not the fund detail page, at the base URL plus
        // /news/1.
        assertEquals(UrlConstant.BASE_URL + "/news/1?sfrom=app", s.webUrl());
    }

    @Test
    public void newFundListFromTheFundTab() {
        Screens s = new Screens();
        Activity main = s.main(1, "泰文稳进配置FOF");
        main.findViewById(R.id.home_newproduct_more).performClick();
        assertTrue(s.waitFor(FundListActivity.class));
        assertTrue(s.waitFor("基金经理：李明"));
        // The whole text list is passed as the assert message, so a failure shows what was
        // actually drawn.
        assertTrue(s.texts().toString(), s.texts().contains("发行日期：2024-04-14 ~ 2024-05-15"));
    }

    @Test
    public void topicsFromTheFundTabAndTheTopicPage() {
        Screens s = new Screens();
        Activity main = s.main(1, "定投专题");
        main.findViewById(R.id.theme_act_title).performClick();
        assertTrue(s.waitFor(FundListActivity.class));
        assertTrue(s.waitFor("定投专题"));
        // The topic page is opened directly, not by tapping, to check its list separately.
        s.open(TopicActivity.class);
        assertTrue(s.waitFor("稳健理财季"));
        assertTrue(s.texts().contains("定投专题"));
    }

    @Test
    public void themeCirclesLeadToTheirFunds() {
        Screens s = new Screens();
        Activity main = s.main(1, "本期主题");
        main.findViewById(R.id.home_themecircle_more).performClick();
        assertTrue(s.waitFor(ThemeCircleMoreActivity.class));
        assertTrue(s.waitFor("消费升级"));
        s.tap("消费升级");
        assertTrue(s.waitFor(FundListActivity.class));
        assertTrue(s.waitFor("泰文稳进配置FOF"));
        assertTrue(s.texts().contains("泰文成长混合"));
        // A circle's list holds only its own funds, so one fund seen on the fund tab is absent.
        assertFalse(s.texts().contains("泰文优选股票"));
    }

    @Test
    public void steadyFinanceTabsListTheirFunds() {
        Screens s = new Screens();
        Activity main = s.main(1, "稳健理财");
        s.tap(main, "稳健理财");
        assertTrue(s.waitFor(StaticFundActivity.class));
        Activity page = s.current();
        assertTrue(s.waitFor("泰文安享90天定期"));
        // Each setCurrentItem brings up another tab of the pager, and each tab's list has to load
        // its own funds.
        ViewPager pager = page.findViewById(R.id.vp);
        pager.setCurrentItem(1);
        assertTrue(s.waitFor("泰文稳健债券"));
        pager.setCurrentItem(2);
        assertTrue(s.waitFor("泰文短债理财"));
        pager.setCurrentItem(3);
        assertTrue(s.waitFor("泰文货币A"));
    }

    @Test
    public void fixedIncomeListShowsYieldAndOpenWindowAndEndsWithAnError() {
        Screens s = new Screens();
        s.open(FixedFundListActivity.class);
        assertTrue(s.waitFor("泰文安享90天定期（C00001）"));
        // The open window is shown as month.day and hour:minute on both ends, with a space after
        // the colon.
        assertTrue(s.texts().toString(), s.texts().contains("开放日： 05.13 02:00 ~ 05.17 02:00"));
        assertTrue(s.texts().contains("4.10%"));
        // the page after the last one is answered without "result": the list reports the failure
        assertTrue(s.waitFor("加载失败"));
    }
}
