/*
 * Covers the launch path from the splash through the guide pager to home, the splash's offline
 * alert, and the two web containers. Splash and guide are linked by an activity result. The
 * guide's open button produces it, LegacyHost.deliverResult hands it to splash, and splash then
 * waits for the fund database before home opens. Web screens are checked through Robolectric's
 * WebView shadow for the loaded URL. The main looper is advanced 31 seconds to reach the error
 * panel. The last test attaches TestFragment to a bare FragmentActivity and checks its rendered
 * texts.
 */
package com.talvenix.mobile.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;

import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.SplashActivity;
import com.talvenix.mobile.StartActivity;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.home.NewHomeActivity;
import com.talvenix.mobile.util.SpUtils;
import com.talvenix.mobile.web.CommonWebActivity;
import com.talvenix.mobile.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** Old launch chain, old web container. */
@RunWith(AppTestRunner.class)
public class LegacyStartTest {

    @Test
    public void oldSplashShowsTheGuideThenWaitsForTheFundCatalogueAndEntersHome() {
        AppHost host = new AppHost();
        SplashActivity splash = (SplashActivity) host.start(new Intent(host.app(), SplashActivity.class));
        assertTrue(host.runUntilCurrentIs(StartActivity.class, 5000));
        StartActivity guide = (StartActivity) host.current();
        // The open button stays invisible until the pager reports page index 2 as selected;
        // onPageSelected is called directly instead of swiping.
        assertEquals(View.INVISIBLE, guide.findViewById(R.id.btnOpen).getVisibility());
        guide.onPageSelected(2);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.btnOpen).getVisibility());

        guide.findViewById(R.id.btnOpen).performClick();
        // The guide's result is handed back to the waiting splash through LegacyHost, which lets
        // splash continue its start-up.
        LegacyHost.deliverResult(host, splash, guide);
        // The 20 s limit covers the wait for the fund catalogue, and the database flag is checked
        // once home is showing.
        assertTrue(host.runUntilCurrentIs(NewHomeActivity.class, 20000));
        assertTrue(SpUtils.isDbInited(host.app()));
    }

    @Test
    public void oldSplashOfflineAlertsAndCloses() {
        AppHost host = new AppHost();
        ConnectivityManager cm = (ConnectivityManager) host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the splash's connectivity check fail as soon as it
        // starts.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = (SplashActivity) host.start(new Intent(host.app(), SplashActivity.class));
        // The alert already exists right after start, so no waiting is done before reading its
        // message.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络连接不可用，请检查后重试！", shadowOf(alert).getMessage().toString());
        // Confirming the alert closes the splash.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.settle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void oldWebScreensLoadTheirPageAndShowTheErrorPanelAfterTimeout() {
        AppHost host = new AppHost();
        String url = UrlConstant.BASE_URL + "/agreement/privacy";
        WebActivity web = (WebActivity) host.start(new Intent(host.app(), WebActivity.class)
                .putExtra("url", url).putExtra("title", "隐私政策"));
        host.settle();
        WebView view = web.findViewById(R.id.webView);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertEquals("隐私政策", web.getSupportActionBar().getTitle());
        // Advancing the main looper 31 s with no page load finishing goes past the screen's load
        // timeout and shows the error panel.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, web.findViewById(R.id.panError).getVisibility());
        // Retry hides the panel at once, with no settle needed.
        web.findViewById(R.id.btnRetry).performClick();
        assertEquals(View.GONE, web.findViewById(R.id.panError).getVisibility());

        CommonWebActivity common = (CommonWebActivity) host.start(new Intent(host.app(), CommonWebActivity.class)
                .putExtra("url", url));
        host.settle();
        // With no title extra, CommonWebActivity shows the app name in its action bar.
        assertEquals(host.app().getString(R.string.app_name), common.getSupportActionBar().getTitle());
        assertEquals(url, shadowOf((WebView) common.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void testFragmentShowsTheNewMineLayout() {
        new AppHost();
        android.support.v4.app.FragmentActivity host = org.robolectric.Robolectric
                .buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        com.talvenix.mobile.TestFragment fragment = new com.talvenix.mobile.TestFragment();
        // commitNow attaches the fragment synchronously, so its view exists for the checks below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(AppHost.texts(fragment.getView()).containsAll(java.util.Arrays.asList("登录/注册", "意见反馈", "帮助中心")));
        assertTrue(fragment.getView().isShown());
    }
}
