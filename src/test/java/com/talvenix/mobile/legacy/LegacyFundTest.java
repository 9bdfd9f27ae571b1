/*
 * Exercises the old fund screens: posting a comment and seeing it after a pull-to-refresh, and the
 * search suggestion provider over the local fund catalogue, including a term with a stray quote.
 * It also adds a fund to favourites from its detail screen and opens its buy and plan screens.
 * Each test makes its own AppHost and signs in or waits for the local database as its screens
 * need.
 */
package com.talvenix.mobile.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.fund.AddCommentActivity;
import com.talvenix.mobile.fund.CommentsActivity;
import com.talvenix.mobile.fund.FundActivity;
import com.talvenix.mobile.fund.FundProvider;
import com.talvenix.mobile.request.FundListLoader;
import com.talvenix.mobile.trans.MipActivity;
import com.talvenix.mobile.trans.SubActivity;
import com.talvenix.mobile.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Old fund detail, comments and the fund search provider. */
@RunWith(AppTestRunner.class)
public class LegacyFundTest {

    @Test
    public void commentOnAFundThenSeeItInTheList() {
        AppHost host = new AppHost();
        assertTrue(host.login("13800000001", "abc12345"));
        // Fund code and name go in as search suggestion extras; the name becomes the action bar
        // title.
        CommentsActivity comments = (CommentsActivity) host.start(new Intent(host.app(), CommentsActivity.class)
                .putExtra(SearchManager.SUGGEST_COLUMN_TEXT_2, "000003")
                .putExtra(SearchManager.SUGGEST_COLUMN_TEXT_1, "泰文成长混合"));
        ListView list = comments.findViewById(R.id.lstComments);
        host.runUntil(() -> false, 1500);
        assertEquals("泰文成长混合", comments.getSupportActionBar().getTitle());
        // The adapter count minus footer views is the number of comment rows, zero before anything
        // is posted.
        assertEquals(0, list.getAdapter().getCount() - list.getFooterViewsCount());

        shadowOf(comments).clickMenuItem(R.id.action_add_comment);
        // The shadow's menu click only records the intent; host.start launches it.
        AddCommentActivity add = (AddCommentActivity) host.start(shadowOf(comments).getNextStartedActivity());
        // Sending with an empty text field is refused with a toast.
        shadowOf(add).clickMenuItem(R.id.action_send);
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.txtFeedback)).setText("长期持有，表现稳健");
        shadowOf(add).clickMenuItem(R.id.action_send);
        // The add screen finishes once the comment is accepted.
        assertTrue(host.runUntil(add::isFinishing, 10000));
        assertEquals("评论已发表", ShadowToast.getTextOfLatestToast());
        host.settle();

        // LegacyHost.pullDown presses at y 10 and lifts at y 600 300 ms later, which makes the
        // list reload.
        LegacyHost.pullDown(comments.findViewById(R.id.refreshableView));
        assertTrue(host.runUntil(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 1, 10000));
        assertTrue(AppHost.texts(list).toString(), AppHost.texts(list).contains("长期持有，表现稳健"));
    }

    @Test
    public void searchProviderSuggestsFundsOfTheLocalCatalogue() {
        AppHost host = new AppHost();
        // The provider reads the local fund catalogue, so the database must be initialised before
        // it is queried.
        assertTrue(host.runUntil(() -> SpUtils.isDbInited(host.app()), 10000));
        FundProvider provider = Robolectric.setupContentProvider(FundProvider.class, FundProvider.AUTHORITY);
        // The term is given both as the last URI segment and as the selection argument.
        Cursor c = provider.query(Uri.parse("content://" + FundProvider.AUTHORITY + "/"
                + SearchManager.SUGGEST_URI_PATH_QUERY + "/000003"), null, null, new String[]{"000003"}, null);
        assertNotNull(c);
        assertEquals("泰文成长混合", c.getString(c.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)));
        // A stray quote in the typed term is no full-text syntax error.
        c = provider.query(Uri.parse("content://" + FundProvider.AUTHORITY + "/"
                + SearchManager.SUGGEST_URI_PATH_QUERY + "/000003\""), null, null, new String[]{"000003\""}, null);
        assertNotNull(c);
        // moveToFirst confirms that the term with the quote still matches a row.
        assertTrue(c.moveToFirst());
        assertEquals("泰文成长混合", c.getString(c.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)));
    }

    @Test
    public void fundDetailFavouriteBuyAndPlan() throws Exception {
        AppHost host = new AppHost();
        assertTrue(LegacyLoginTest.oldLogin(host, "13600000623", "246810").isFinishing());
        assertTrue(host.runUntil(() -> SpUtils.isDbInited(host.app()), 10000));
        // Only the code is given; the title comes from the local catalogue.
        FundActivity fund = (FundActivity) host.start(new Intent(host.app(), FundActivity.class)
                .putExtra(SearchManager.SUGGEST_COLUMN_TEXT_2, "000005"));
        assertEquals("泰文优选股票", fund.getSupportActionBar().getTitle());
        // Buy and plan are waited for until both are enabled.
        assertTrue(host.runUntil(() -> fund.findViewById(R.id.btnBuy).isEnabled() && fund.findViewById(R.id.btnPlan).isEnabled(), 10000));

        shadowOf(fund).clickMenuItem(R.id.action_favorite);
        assertTrue(host.runUntil(() -> "已加入自选".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The first favourite fetched from the server is the fund just added.
        assertEquals("000005", new FundListLoader(false).fetch().get(0).getCode());

        fund.findViewById(R.id.btnBuy).performClick();
        assertTrue(host.runUntilCurrentIs(SubActivity.class, 5000));
        // Back and settle return to the fund screen before plan is tapped.
        host.back();
        host.settle();
        fund.findViewById(R.id.btnPlan).performClick();
        assertTrue(host.runUntilCurrentIs(MipActivity.class, 5000));
        // The plan screen gets the code under the same extra as buy.
        assertEquals("000005", host.current().getIntent().getStringExtra(SearchManager.SUGGEST_COLUMN_TEXT_2));
    }
}
