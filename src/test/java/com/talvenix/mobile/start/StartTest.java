/*
 * Follows app start from the splash screen in three cases. The first run goes through the guide to
 * the main screen, a later run shows an ad countdown, and an offline start shows a network dialog.
 * Whether the DB-ready flag is set in SpUtils before launch decides between the first and later
 * runs. Tests wait on the main looper through AppHost and read screens through two helpers. texts
 * gathers the strings in an activity's window, and findWebView locates the shown web view so the
 * URL it last loaded can be checked.
 */
package com.talvenix.mobile.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.start.AdActivity;
import com.talvenix.mobile.ui.start.MainActivity;
import com.talvenix.mobile.ui.start.SplashActivity;
import com.talvenix.mobile.ui.start.StartActivity;
import com.talvenix.mobile.util.SpUtils;
import com.talvenix.mobile.util.UrlUtils;
import com.talvenix.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** From the launcher to the main screen, first and later runs. */
@RunWith(AppTestRunner.class)
public class StartTest {


    /**
     * Reads from the decor view so that text anywhere in the activity's window is included.
     */
    private static List<String> texts(Activity activity) {
        return AppHost.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void firstRunShowsTheGuideThenTheHomeTabWithServerContent() {
        AppHost host = new AppHost();
        // Without the DB-ready flag, launch opens the splash screen and the guide must follow
        // within 5 s.
        assertTrue(host.launch() instanceof SplashActivity);
        assertTrue(host.runUntilCurrentIs(StartActivity.class, 5000));
        // the guide advances every 5 s and opens the main screen after its last page
        assertTrue(host.runUntilCurrentIs(MainActivity.class, 20000));
        // Home content comes from the stub server, so it is polled for. The notice text must then
        // show alongside it, and the flag must be set by the end of the first run.
        assertTrue(host.runUntil(() -> texts(host.current()).contains("泰文稳盈FOF1号"), 5000));
        assertTrue(texts(host.current()).contains("5月12日凌晨系统升级，期间暂停交易服务"));
        assertTrue(SpUtils.isDbInited(host.app()));
    }

    @Test
    public void laterRunShowsTheAdCountdownThenTheMainScreen() {
        AppHost host = new AppHost();
        // Setting the DB-ready flag before launch selects the later-run path, which shows the ad.
        SpUtils.saveDbInited(host.app(), true);
        Activity splash = host.launch();
        TextView countdown = splash.findViewById(R.id.tv_time);
        // The countdown label is polled until it reads the skip-3 text, then skip-1, and the main
        // screen must follow within 3 s.
        assertTrue(host.runUntil(() -> "跳过3".contentEquals(countdown.getText()), 3000));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rl_show_ad).getVisibility());
        assertTrue(host.runUntil(() -> "跳过1".contentEquals(countdown.getText()), 3000));
        assertTrue(host.runUntilCurrentIs(MainActivity.class, 3000));
    }

    @Test
    public void tappingTheAdOpensItsPage() {
        AppHost host = new AppHost();
        SpUtils.saveDbInited(host.app(), true);
        Activity splash = host.launch();
        TextView countdown = splash.findViewById(R.id.tv_time);
        assertTrue(host.runUntil(() -> "跳过3".contentEquals(countdown.getText()), 3000));
        // Tapping the ad image during the countdown opens the ad activity. Its web view must load
        // the stub base plus the ad's path with the sfrom=app query.
        splash.findViewById(R.id.iv_ad_img).performClick();
        assertTrue(host.runUntilCurrentIs(AdActivity.class, 1000));
        WebView web = findWebView(host.current().getWindow().getDecorView());
        assertTrue(host.runUntil(() -> shadowOf(web).getLastLoadedUrl() != null, 2000));
        assertEquals(StubServer.running().store().base() + "/m/activity/spring?sfrom=app", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void offlineSplashSaysSoAndItsButtonClosesTheApp() {
        AppHost host = new AppHost();
        ConnectivityManager cm = (ConnectivityManager) host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means the app sees no connection, so the splash screen shows its
        // network-error dialog once the looper settles.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity splash = host.launch();
        host.settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<String> shown = AppHost.texts(dialog);
        assertTrue(shown.contains("网络异常"));
        assertTrue(shown.contains("似乎已断开与互联网的链接，请检查网络。"));
        dialog.findViewById(R.id.btn_submit).performClick();
        // The dialog's button must finish the splash activity.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void eachTabShowsItsContent() {
        AppHost host = new AppHost();
        SpUtils.saveDbInited(host.app(), true);
        host.launch();
        assertTrue(host.runUntilCurrentIs(MainActivity.class, 20000));
        MainActivity main = (MainActivity) host.current();

        // Each tab is clicked and its content checked in turn. The fund tab must show its ranking
        // text, and the web tab must load UrlUtils.getGcUrl(). With no one logged in, the mine tab
        // must show its login/register entry.
        main.findViewById(R.id.rb_fund).performClick();
        assertTrue(host.runUntil(() -> texts(main).contains("基金排行"), 5000));

        main.findViewById(R.id.rb_optional).performClick();
        host.settle();
        WebView web = findWebView(main.getWindow().getDecorView());
        assertEquals(UrlUtils.getGcUrl(), shadowOf(web).getLastLoadedUrl());

        main.findViewById(R.id.rb_mine).performClick();
        assertTrue(host.runUntil(() -> texts(main).contains("登录/注册"), 5000));
    }

    /**
     * Searches depth-first, parent before children, and returns the first WebView that is shown.
     * Hidden ones are skipped, so a web view in an inactive tab is not picked. Returns null when
     * no web view is shown.
     */
    static WebView findWebView(View v) {
        if (v instanceof WebView && v.isShown()) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
