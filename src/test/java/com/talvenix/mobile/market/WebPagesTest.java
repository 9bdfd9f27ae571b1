/*
 * Checks screens built around a web view or a file: a fund's detail page, the main screen's web
 * tab, the shared web page container, the PDF previewer, and list screens that only need to start.
 * A helper fakes a failed page load by calling the web view client's error callback directly, so
 * tests can check the error panel and its retry. The container test also calls the bridge object
 * the page script would use and reads the JavaScript the app sends back. Web views are read
 * through Robolectric shadows, which record the URL last asked to load and the JavaScript last
 * evaluated.
 */
package com.talvenix.mobile.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.talvenix.mobile.R;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.ui.common.FundDetailWebActivity;
import com.talvenix.mobile.ui.fund.CommonFundListActivity;
import com.talvenix.mobile.ui.fund.SuperFundManagerListActivity;
import com.talvenix.mobile.ui.fund.ZlChoiceFundListActivity;
import com.talvenix.mobile.ui.pdf.PDFPreviewer;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.talvenix.mobile.AppTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Fund detail, web tab, web page container, PDF, layout-only lists. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class WebPagesTest {

    /** The page's web view client hears that the load failed. */
    private static void failLoad(WebView web) {
        // The request reports the URL the web view was last asked to load, as a main-frame request
        // that is not a redirect and has no gesture.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(shadowOf(web).getLastLoadedUrl()); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
        // The error carries a fixed code and a readable description, enough for the client to
        // treat the load as failed.
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        // The client is called directly, as the web view would call it when a load fails.
        shadowOf(web).getWebViewClient().onReceivedError(web, request, error);
    }

    @Test
    public void aFundRowOpensTheFundsPage() {
        Screens s = new Screens();
        Activity main = s.main(1, "精选成长龙头，弹性更高");
        s.tap(main, "泰文优选股票");
        assertTrue(s.waitFor(FundDetailWebActivity.class));
        assertEquals(UrlConstant.BASE_URL + "/fund/000005?sfrom=app", s.webUrl());
        assertTrue(s.texts().contains("泰文优选股票"));
        assertTrue(s.texts().contains("(000005)"));
        // The right icon on the fund's page is visible; the trailing note says what it is for.
        assertEquals(View.VISIBLE, s.current().findViewById(R.id.iv_nav_right).getVisibility());  // customer service
    }

    @Test
    public void webTabLoadsTheHighEndPageRetriesAndReloadsOnLogin() {
        Screens s = new Screens();
        // Tab 2 is the web tab, and the wait lasts until a text containing the awaited word shows.
        Activity main = s.main(2, "高端");
        String gc = UrlConstant.BASE_URL + "/simu?sfrom=app";
        assertEquals(gc, s.webUrl());
        WebView web = Screens.first(main.getWindow().getDecorView(), WebView.class);
        failLoad(web);
        assertEquals(View.VISIBLE, main.findViewById(R.id.panError).getVisibility());
        // Loading a blank page first changes the last loaded URL, so the check after retry only
        // passes if retry loads the page again.
        web.loadUrl("about:blank");
        main.findViewById(R.id.btnRetry).performClick();
        assertEquals(gc, shadowOf(web).getLastLoadedUrl());

        web.loadUrl("about:blank");
        // Logging in must make the web tab load its page again, which the blank page loaded before
        // shows.
        assertTrue(s.host.login("13800000001", "abc12345"));
        assertEquals(gc, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aWebPageShowsAnErrorPanelAndTalksToItsScript() throws Exception {
        Screens s = new Screens();
        String url = UrlConstant.BASE_URL + "/zt/aip?sfrom=app";
        Activity page = s.open(CommonWebViewActivity.class, "commonwebview_url", url, "commonwebview_title", "定投专题",
                "commonwebview_feature", "search");
        assertEquals(url, s.webUrl());
        assertTrue(s.texts().contains("定投专题"));
        WebView web = Screens.first(page.getWindow().getDecorView(), WebView.class);
        // The user agent must carry the app's marker, with a leading space so it sits after the
        // platform's own string.
        assertTrue(web.getSettings().getUserAgentString().contains(" TalvenixMobile/"));

        failLoad(web);
        assertEquals(View.VISIBLE, page.findViewById(R.id.panError).getVisibility());
        web.loadUrl("about:blank");
        page.findViewById(R.id.btnRetry).performClick();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // the page's script asks the app whether the user is a checked investor
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        Method ask = bridge.getClass().getMethod("getInvestorAuth");
        ask.invoke(bridge);
        s.host.settle();
        // Logged out, the app answers the script by evaluating a call with 'N'.
        assertEquals("javascript:getInvestorAuth('N')", shadowOf(web).getLastEvaluatedJavascript());

        // feature "search": the right icon opens the fund search
        page.findViewById(R.id.iv_nav_right).performClick();
        assertTrue(s.waitFor(com.talvenix.mobile.ui.fund.SearchFundActivity.class));
    }

    @Test
    public void pdfPreviewerOpensTheFileItIsGiven() throws Exception {
        Screens s = new Screens();
        File pdf = new File(s.host.app().getCacheDir(), "contract.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            // A minimal two-page PDF is written in single-byte ISO-8859-1 so each character
            // becomes one byte; its page tree lists two pages with a count of 2.
            out.write(("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
                    + "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >> endobj\n"
                    + "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >> endobj\n"
                    + "4 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >> endobj\n"
                    + "trailer << /Root 1 0 R >>\n%%EOF\n").getBytes(StandardCharsets.ISO_8859_1));
        }
        Activity previewer = s.open(PDFPreviewer.class, "PDF_TITLE", "基金合同", "PDF_URL", Uri.fromFile(pdf).toString());
        PDFView view = previewer.findViewById(R.id.previewer);
        // The viewer must load the same file URI it was given in the extras.
        assertEquals(Uri.fromFile(pdf), view.getUri());
        assertEquals(2, view.getPageCount());
        assertEquals("基金合同", ((TextView) previewer.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void layoutOnlyListScreensStart() {
        Screens s = new Screens();
        // Each screen is started and must come up as its own class.
        assertTrue(s.open(SuperFundManagerListActivity.class) instanceof SuperFundManagerListActivity);
        assertTrue(s.open(ZlChoiceFundListActivity.class) instanceof ZlChoiceFundListActivity);
        assertTrue(s.open(CommonFundListActivity.class) instanceof CommonFundListActivity);
        // Settling runs work the screens posted on start, so a failure there still shows inside
        // this test.
        s.host.settle();
    }
}
