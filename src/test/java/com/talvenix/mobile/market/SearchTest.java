/*
 * Checks the fund search screen opened from the fund tab: local matches open a fund's page and the
 * query is kept as a history entry that searches again; a query with no match shows the no-data
 * text beside the hot-search funds; and clearing the history asks for confirmation first. Each
 * test reaches the search screen through the same helper, which waits for the hot-search funds to
 * show.
 */
package com.talvenix.mobile.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.talvenix.mobile.R;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.ui.common.FundDetailWebActivity;
import com.talvenix.mobile.ui.fund.SearchFundActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.talvenix.mobile.AppTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Fund search with the hot-search list and the history. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SearchTest {

    /** The search screen opened from the fund tab's search box, with its hot funds shown. */
    private Activity search(Screens s) {
        Activity main = s.main(1, "精选成长龙头，弹性更高");
        // The condition is never true, so this always lets the app run for the full second, and
        // its false result is ignored.
        s.host.runUntil(() -> false, 1000);   // the local fund table is filled at the start (1065)
        main.findViewById(R.id.et_search).requestFocus();
        assertTrue(s.waitFor(SearchFundActivity.class));
        assertTrue(s.waitFor("泰文优选股票(000005)"));
        return s.current();
    }

    @Test
    public void searchFindsLocalFundsAndKeepsTheQuery() {
        Screens s = new Screens();
        Activity search = search(s);
        assertTrue(s.texts().toString(), s.texts().contains("热门搜索"));
        assertTrue(s.texts().contains("泰文成长混合(000003)"));
        ((EditText) search.findViewById(R.id.et_search)).setText("稳健");
        assertTrue(s.waitFor("泰文稳健债券"));
        s.tap("泰文稳健债券");
        assertTrue(s.waitFor(FundDetailWebActivity.class));
        assertEquals(UrlConstant.BASE_URL + "/fund/000002?sfrom=app", s.webUrl());
        // the query is kept as a history chip that searches again
        ((EditText) search.findViewById(R.id.et_search)).setText("");
        s.host.settle();
        assertTrue(Screens.find(search, "搜索历史") != null);
        // Tapping the history entry puts its text back into the search box.
        s.tap(search, "稳健");
        assertEquals("稳健", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
    }

    @Test
    public void noMatchShowsNoDataAndTheHotFunds() {
        Screens s = new Screens();
        Activity search = search(s);
        ((EditText) search.findViewById(R.id.et_search)).setText("不存在的基金");
        assertTrue(s.waitFor("暂无搜索结果"));
        assertTrue(s.texts().contains("泰文优选股票(000005)"));
    }

    @Test
    public void clearingTheHistoryAsksFirst() {
        Screens s = new Screens();
        Activity search = search(s);
        ((EditText) search.findViewById(R.id.et_search)).setText("TWCZ");
        assertTrue(s.waitFor("泰文纯债债券"));
        s.tap("泰文纯债债券");
        ((EditText) search.findViewById(R.id.et_search)).setText("");
        s.host.settle();
        assertTrue(Screens.find(search, "搜索历史") != null);
        search.findViewById(R.id.iv_trash).performClick();
        // Robolectric keeps the last dialog shown, so the confirmation is read from it rather than
        // from the search screen's views.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.find(dialog.getWindow().getDecorView(), "确定删除所有记录") != null);
        // find returns the text view itself, and clicking it confirms the deletion.
        Screens.find(dialog.getWindow().getDecorView(), "确认").performClick();
        s.host.settle();
        assertTrue(Screens.find(search, "搜索历史") == null);
    }
}
