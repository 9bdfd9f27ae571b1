/*
 * Checks how web pages route the links they try to load: app links open the matching screens with
 * their extras, phone links open the dialer, some links are consumed with nothing started, and the
 * rest load as usual. A deep link given to the main screen is routed the same way. A last test
 * adds a fund to the stub store after the local table was filled and checks that a link to it
 * starts with an empty name and then reloads the table. Routing calls the web view client's URL
 * check directly and reads the next activity the app started from Robolectric.
 */
package com.talvenix.mobile.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.repo.FundRepo;
import com.talvenix.mobile.ui.account.LoginActivity;
import com.talvenix.mobile.ui.account.RegisterActivity;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.ui.common.FundDetailWebActivity;
import com.talvenix.mobile.ui.set.FeedbackActivity;
import com.talvenix.mobile.ui.set.RiskResultActivity;
import com.talvenix.mobile.ui.start.MainActivity;
import com.talvenix.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.talvenix.mobile.AppTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

/** App links from web pages and deep links, a fund code the local table does not know yet. */
@RunWith(AppTestRunner.class)
public class WebRoutesTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own host.
     */
    private final Screens s = new Screens();
    private Activity page;
    /**
     * Holds what the web view client returned for the last routed URL: true when it handled the
     * link itself.
     */
    private boolean consumed;

    /** A web page of the app, with the local fund table filled. */
    private void openPage() {
        page = s.open(CommonWebViewActivity.class, "commonwebview_url", UrlConstant.BASE_URL + "/zt/aip?sfrom=app",
                "commonwebview_title", "定投专题");
        // The wait lasts until the local table knows a fund, so fund links can be resolved by
        // name.
        assertTrue(s.host.runUntil(() -> new FundRepo(page).doGetFund("000005") != null, 10000));
    }

    /** The page's web view is asked to go to url, as CommonWebViewClient hears it; returns the screen started, if any. */
    private Intent route(String url) {
        WebView web = Screens.first(page.getWindow().getDecorView(), WebView.class);
        // The string overload of the URL check is called, the form CommonWebViewClient hears.
        consumed = shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        // Idling the main looper runs work the client posted before the started screen is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Robolectric removes the intent it returns, so each route sees only what its own link
        // started, or null.
        return shadowOf(s.host.app()).getNextStartedActivity();
    }

    /**
     * A null intent or one without a component, like the dialer intent, gives null.
     */
    private static String screen(Intent i) {
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void appLinksOpenTheScreensTheirStrategiesName() {
        openPage();
        Intent i = route("app://fund?id=000005");
        assertEquals(FundDetailWebActivity.class.getName(), screen(i));
        // The name comes from the local table, which openPage waited for.
        assertEquals("泰文优选股票", i.getStringExtra("fundNameKey"));

        i = route("app://browser?url=" + Uri.encode(UrlConstant.BASE_URL + "/activity/new-user?sfrom=app"));
        assertEquals(CommonWebViewActivity.class.getName(), screen(i));
        assertEquals(UrlConstant.BASE_URL + "/activity/new-user?sfrom=app", i.getStringExtra("commonwebview_url"));
        // The title holds a backslash and an n, not a newline, between name and code; such a title
        // sends the link to the fund's page with that code, whatever the url parameter says.
        i = route("app://browser?title=" + Uri.encode("泰文成长混合\\n000003") + "&url=x");
        assertEquals(FundDetailWebActivity.class.getName(), screen(i));
        assertEquals("000003", i.getStringExtra("fundIdKey"));

        assertEquals(LoginActivity.class.getName(), screen(route("app://login?type=fundOptional&id=000005")));
        assertEquals(RegisterActivity.class.getName(), screen(route("app://regist")));
        assertEquals(FeedbackActivity.class.getName(), screen(route("app://feedback")));
        i = route("app://risktest?risklevel=3");
        assertEquals(RiskResultActivity.class.getName(), screen(i));
        assertEquals("3", i.getStringExtra("Data"));
        i = route("app://helpCenter");
        assertEquals(UrlConstant.URL_HELPCENTER, i.getStringExtra("commonwebview_url"));
        // trade links start their flow, which begins with the login while logged out
        assertEquals(LoginActivity.class.getName(), screen(route("app://buy?id=000005")));
        // Only the last routed link is checked for being consumed.
        assertTrue(consumed);

        // A phone link starts the dialer intent with the number unchanged.
        i = route("tel:4000000000");
        assertEquals(Intent.ACTION_DIAL, i.getAction());
        assertEquals("tel:4000000000", i.getDataString());

        // consumed silently, or loaded as usual
        assertNull(route("app://service"));
        assertTrue(consumed);
        assertNull(route("app://kyc"));
        assertTrue(consumed);
        assertNull(route("app://risk"));
        // Not consumed, so the web view loads it as a normal page.
        assertFalse(consumed);
        assertNull(route(UrlConstant.BASE_URL + "/fund/000003?sfrom=app"));
        assertFalse(consumed);
        // no app takes these: nothing opens, nothing breaks
        route("zlxzg://");
        assertTrue(consumed);
        route("http://a.app.qq.com/o/simple.jsp?pkgname=com.talvenix.mobile");
        assertTrue(consumed);

        // The cancel link finishes the page itself.
        route("app://cancel");
        assertTrue(page.isFinishing());
    }

    @Test
    public void aDeepLinkToTheMainScreenIsRoutedTheSameWay() {
        // The link is the intent's data and MainActivity is named as its target, as a deep link
        // reaches the main screen.
        Activity main = s.host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("app://fund?id=000003"), s.host.app(), MainActivity.class));
        assertTrue(s.waitFor(FundDetailWebActivity.class));
        assertEquals(UrlConstant.BASE_URL + "/fund/000003?sfrom=app", s.webUrl());
        assertTrue(main instanceof MainActivity);
    }

    @Test
    public void anUnknownFundCodeReloadsTheLocalTable() {
        openPage();
        // a fund listed on the server after the app cached its table
        Map<String, Object> fund = new LinkedHashMap<>(StubServer.running().store().fund("000011"));
        fund.put("fundid", "000099");
        fund.put("name", "泰文新锐债券");
        fund.put("pinyin", "TWXRZQ");
        fund.put("uid", 1099.0);
        StubServer.running().store().funds().add(fund);

        Intent i = route("app://fund?id=000099");
        assertEquals("000099", i.getStringExtra("fundIdKey"));
        // The local table does not know the new code yet, so the intent carries the code with an
        // empty name.
        assertEquals("", i.getStringExtra("fundNameKey"));
        // Routing the unknown code started a reload, and the wait lasts until the local table has
        // the new fund.
        assertTrue(s.host.runUntil(() -> new FundRepo(page).doGetFund("000099") != null, 10000));
        // Once reloaded, the same link carries the fund's name.
        assertEquals("泰文新锐债券", route("app://fund?id=000099").getStringExtra("fundNameKey"));
    }
}
