package com.talvenix.mobile.trade;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.talvenix.mobile.R;
import com.talvenix.mobile.account.AccountTestBase;
import com.talvenix.mobile.ui.fund.CashPayActivity;
import com.talvenix.mobile.widget.InputDealPwdDialog;
import com.talvenix.stub.Store;
import com.talvenix.stub.StubServer;

import java.util.List;
import java.util.Map;

/** The trade tests' steps: the seed user with card, cash funds and holdings, the trade password keypad, the server's books. */
public abstract class TradeTestBase extends AccountTestBase {

    static final String USER = "700101";
    static final String TRADE_PWD = "135790";

    /** Logs the seed user in from the Mine tab. */
    protected void loginMain() {
        loginSkippingGesture("13600000101", "abc12345");
    }

    /** Mine tab → 现金宝 row: the cash-fund screen, once its figures arrived. */
    protected Activity openCashFund() {
        mineTab();
        View row = host.current().findViewById(R.id.item_cash);
        assertTrue(waitFor(() -> row.isShown()));
        row.performClick();
        assertTrue(host.runUntilCurrentIs(CashPayActivity.class, 10000));
        assertTrue(waitFor(() -> texts().contains("可用余额(元)") || texts().toString().contains("5,000.00")));
        return host.current();
    }

    /** A fund's detail page (web) that routes its buy button app://buy?id= to the app: the buy screen. */
    protected void buyFromFundPage(String fundid) {
        buyLink(fundid);
        assertTrue(host.runUntilCurrentIs(com.talvenix.mobile.ui.common.NewBuyInfoActivity.class, 10000));
    }

    /** Taps app://buy?id= on the fund's detail page (web): the BUY flow starts. */
    protected void buyLink(String fundid) {
        host.start(new android.content.Intent(host.app(), com.talvenix.mobile.ui.base.CommonWebViewActivity.class)
                .putExtra("commonwebview_url", com.talvenix.mobile.UrlConstant.BASE_URL + "/fund/" + fundid));
        host.settle();
        android.webkit.WebView web = ((com.talvenix.mobile.ui.base.CommonWebViewActivity) host.current()).getWebFragment().getmWebView();
        org.robolectric.Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "app://buy?id=" + fundid);
    }

    /** Taps submit; confirms the risk notice where the screen asks for it. */
    protected void submit() {
        click(R.id.btn_aip_confirm_submit);
        if (dialogTexts().contains(host.app().getString(R.string.risk_confirm))) {
            clickInDialog("确定");
        }
    }

    /** Types the trade password on the keypad dialog. */
    protected void tradePassword(String pwd) {
        InputDealPwdDialog d = shownDialog(InputDealPwdDialog.class);
        assertTrue("password dialog", d != null);
        keypad(d.getWindow().getDecorView(), pwd);
    }

    /** Taps row {@code position} of the list in the shown dialog that has one. */
    protected void tapDialogRow(int position) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            android.support.v7.widget.RecyclerView rv = d.isShowing() ? d.findViewById(R.id.rv) : null;
            if (rv != null) {
                assertTrue(waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null));
                rv.findViewHolderForAdapterPosition(position).itemView.performClick();
                host.settle();
                return;
            }
        }
        throw new AssertionError("no list dialog");
    }

    /** The amount field of a trade screen (in the row include_layout_amount or vp_buyinfo_amount). */
    protected EditText amountField() {
        View row = host.current().findViewById(R.id.include_layout_amount);
        return (row != null ? row : host.current().findViewById(R.id.vp_buyinfo_amount)).findViewById(R.id.tv_right);
    }

    /** Types into the text field inside a row layout. */
    protected void typeIn(int rowId, int fieldId, String text) {
        View row = host.current().findViewById(rowId);
        ((EditText) row.findViewById(fieldId)).setText(text);
        host.settle();
    }

    /** Mine tab → 交易记录: the trade records screen. */
    protected void openRecords() {
        click(R.id.item_trade_record);
        assertTrue(host.runUntilCurrentIs(com.talvenix.mobile.ui.account.CommonTradeActivity.class, 5000));
    }

    /** The records' history tab, once its rows arrived. */
    protected void historyTab() {
        ((android.support.design.widget.TabLayout) host.current().findViewById(R.id.tab_trade_record)).getTabAt(1).select();
        host.settle();
        assertTrue(waitFor(() -> list(R.id.rv_list).size() > 1));
    }

    /** Taps row {@code position} of the shown filter popup. */
    protected void filterRow(int position) {
        View popup = org.robolectric.Shadows.shadowOf(host.app()).getLatestPopupWindow().getContentView();
        ((android.support.v7.widget.RecyclerView) popup.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(position).itemView.performClick();
        host.settle();
    }

    /** Taps the row of list {@code listId} that shows {@code text}. */
    protected void tapRow(int listId, String text) {
        android.view.ViewGroup rv = host.current().findViewById(listId);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (com.talvenix.mobile.AppHost.texts(rv.getChildAt(i)).contains(text)) {
                rv.getChildAt(i).performClick();
                host.settle();
                return;
            }
        }
        throw new AssertionError("no row " + text + ": " + list(listId));
    }

    /** The texts inside one view of the current screen. */
    protected List<String> list(int id) {
        return com.talvenix.mobile.AppHost.texts(host.current().findViewById(id));
    }

    static Store store() {
        return StubServer.running().store();
    }

    /** A holding's figure in the server's books. */
    static double held(String fundid, String key) {
        synchronized (store()) {
            return store().holdings(USER).stream().filter(h -> fundid.equals(h.get("fundid")))
                    .mapToDouble(h -> ((Number) h.get(key)).doubleValue()).sum();
        }
    }

    /** The user's latest order. */
    static Map<String, Object> lastOrder() {
        synchronized (store()) {
            List<Map<String, Object>> orders = store().orders(USER);
            return orders.get(orders.size() - 1);
        }
    }
}
