/*
 * Checks that, after login, both entry points open CommonWebViewActivity on the expected XZG
 * service address. An app link is routed first and its URL read, then a fresh MainActivity is
 * started and its bottom ad tapped; loadedUrl reads the WebView's last loaded URL through
 * Robolectric's shadow.
 */
package com.talvenix.mobile.gc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.ui.start.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The XZG portfolio buy page (app link) and the custom order page (home "立即定制"), after login. */
@RunWith(AppTestRunner.class)
public class XzgWebTest {
    private final GcHost host = new GcHost();

    /**
     * Waits until the current screen is the web view activity and its WebView has loaded a URL.
     * The wait's result is not asserted, so on a timeout the URL read below may be null and the
     * equality check fails.
     */
    private String loadedUrl() {
        host.runUntil(() -> host.current() instanceof CommonWebViewActivity
                && shadowOf(GcHost.find(host.current().getWindow().getDecorView(), WebView.class)).getLastLoadedUrl() != null, 10000);
        return shadowOf(GcHost.find(host.current().getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    @Test
    public void xzgBuyAndCustomOrderOpenTheirPages() {
        host.loginAndOpenPage("13600000301");
        host.route("app://xzg_buy?serviceId=XZG01");
        // The link's serviceId=XZG01 arrives on the buy page as the lowercase query parameter
        // serviceid=XZG01.
        assertEquals(UrlConstant.XZG_SERVICE_URL + "/trade/buy?serviceid=XZG01", loadedUrl());
        // A new MainActivity is started on top of the web page, so the second check reads whatever
        // web screen comes after it.
        Activity main = host.start(new Intent(host.app(), MainActivity.class));
        assertTrue(host.runUntil(() -> main.findViewById(R.id.bottom_ad) != null, 10000));
        main.findViewById(R.id.bottom_ad).performClick();
        host.settle();
        assertEquals(UrlConstant.XZG_SERVICE_URL + "/custom/", loadedUrl());
    }
}
