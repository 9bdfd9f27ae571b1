/*
 * Checks the main screen's home tab against the stub server: its notice, banner, news, research
 * and FOF entries show and lead to the expected web pages or dialogs, and focusing the search box
 * opens the fund search. A second test opens the main screen while the stub store's lock is held,
 * taps the home entries before any data arrives, and checks that nothing opens.
 */
package com.talvenix.mobile.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.stx.xhb.xbanner.XBanner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.ui.fund.SearchFundActivity;
import com.talvenix.mobile.ui.start.MainActivity;
import com.talvenix.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.talvenix.mobile.AppTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The home tab. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HomeTabTest {

    @Test
    public void homeTabShowsTheServerContentAndOpensItsEntries() {
        Screens s = new Screens();
        // Tab 0 is the home tab; the notice text is the first server content waited for.
        Activity main = s.main(0, "5月12日凌晨系统升级");
        assertTrue(s.waitFor("泰文多策略FOF"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("泰文稳盈FOF1号"));
        assertTrue(texts.contains("认证可见"));            // logged out: FOF figures hidden
        assertTrue(texts.contains("稳债懒人定制服务01号"));  // 4017
        assertTrue(texts.contains("新能源板块一周回顾"));     // newest app_home news
        assertTrue(texts.contains("2.36%"));              // the cash fund's 7-day yield

        // Tapping the notice opens a web screen whose web view must load the notices page.
        s.tap("5月12日凌晨系统升级");
        assertTrue(s.waitFor(CommonWebViewActivity.class));
        assertEquals(UrlConstant.BASE_URL + "/notices/?sfrom=app", s.webUrl());

        ((XBanner) main.findViewById(R.id.home_banner)).getViewPager().getChildAt(0).performClick();
        s.host.settle();
        assertEquals(UrlConstant.BASE_URL + "/activity/new-user?sfrom=app", s.webUrl());

        main.findViewById(R.id.zl_focus_btn).performClick();
        s.host.settle();
        assertEquals(UrlConstant.BASE_URL + "/news/4?sfrom=app", s.webUrl());
        s.tap(main, "定投入门：每月一点点");
        assertEquals(UrlConstant.BASE_URL + "/news/3?sfrom=app", s.webUrl());

        s.tap(main, "汇达研究院");
        assertEquals(UrlConstant.BASE_URL + "/aboutZl/institute", s.webUrl());

        // a FOF card while logged out asks for the investor check first
        s.tap(main, "泰文稳盈FOF1号");
        assertEquals(View.VISIBLE, main.findViewById(R.id.auth_dialog).getVisibility());

        // Giving the search box focus is enough to start the search screen; no text is typed.
        main.findViewById(R.id.et_search).requestFocus();
        assertTrue(s.waitFor(SearchFundActivity.class));
    }

    @Test
    public void tapsBeforeTheDataArriveAreIgnored() {
        Screens s = new Screens();
        synchronized (StubServer.running().store()) {   // the server answers nothing until the taps are done
            // open starts the main screen without picking a tab or waiting for any text, so the
            // taps come before any data can arrive.
            Activity main = s.open(MainActivity.class);
            main.findViewById(R.id.btn_recharge_xjb).performClick();
            main.findViewById(R.id.xzg_detail_btn).performClick();
            main.findViewById(R.id.first_fund_layout).performClick();
            main.findViewById(R.id.ll_notice).performClick();
            s.host.settle();
            // The failure message names the screen that opened instead.
            assertTrue(s.current().getClass().getName(), s.current() instanceof MainActivity);
            // isShown is false unless the dialog and all its parents are visible, so this covers
            // the dialog never being made visible.
            assertFalse(main.findViewById(R.id.auth_dialog).isShown());
        }
    }
}
