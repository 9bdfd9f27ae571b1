package com.talvenix.mobile.holding;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.R;
import com.talvenix.mobile.account.AccountTestBase;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.widget.InputDealPwdDialog;
import com.talvenix.stub.StubServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The holdings tests' common part: the seed user with holdings and plans, logged in on the Mine tab. */
abstract class HoldingTestBase extends AccountTestBase {

    static final String MOBILE = "13600000201";
    static final String CUSTNO = "700201";
    static final String TRADE_PWD = "135790";

    /** Logs the user in from the Mine tab and waits for his holdings (3099) there. */
    void loginToMine(String mobile) {
        loginSkippingGesture(mobile, "abc12345");
        waitFor(() -> UserManager.getUserInfo() != null && host.current().findViewById(R.id.tv_middle_item).isShown());
    }

    /** From the Mine tab's fund row, opens the position of row {@code position}. */
    void openPosition(int position) {
        loginToMine(MOBILE);
        click(R.id.item_fund_product);
        tapRow(R.id.rv_product, position);
        assertTrue(host.current() instanceof com.talvenix.mobile.ui.fund.CommonPositionDetailActivity);
    }

    /** Types the trade password on the keypad dialog that is shown. */
    void tradePassword(String pwd) {
        assertTrue(waitFor(() -> shownDialog(InputDealPwdDialog.class) != null));
        keypad(shownDialog(InputDealPwdDialog.class).getWindow().getDecorView(), pwd);
    }

    boolean toastShown(String text) {
        return waitFor(() -> text.equals(toast()));
    }

    /** The server's plan list (4109) of the user: rows "serialno|fundid|amount|cycle|status". */
    static List<String> plans() {
        Object rows = ask("4109", "contractst", "N,P").get("datalist");
        List<String> out = new java.util.ArrayList<>();
        for (String row : rows == null ? new String[0] : String.valueOf(rows).split("\n\r")) {
            String[] c = row.split("\\|", -1);
            out.add(c[1] + "|" + c[2] + "|" + c[4] + "|" + c[10] + "|" + c[12]);
        }
        return out;
    }

    /** Taps row {@code position} of a list once it is laid out. */
    void tapRow(int listId, int position) {
        RecyclerView list = host.current().findViewById(listId);
        list.scrollToPosition(position);
        assertTrue("row " + position, waitFor(() -> list.findViewHolderForAdapterPosition(position) != null));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        host.settle();
    }

    /** Taps the child {@code childId} of row {@code position} of a list. */
    void tapChild(int listId, int position, int childId) {
        RecyclerView list = host.current().findViewById(listId);
        assertTrue("row " + position, waitFor(() -> list.findViewHolderForAdapterPosition(position) != null));
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(childId).performClick();
        host.settle();
    }

    /** The texts of a list's shown rows. */
    List<String> rows(int listId) {
        return AppHost.texts(host.current().findViewById(listId));
    }

    String text(int id) {
        return ((TextView) host.current().findViewById(id)).getText().toString();
    }

    /** The text of child {@code childId} of row {@code rowId}. */
    String text(int rowId, int childId) {
        View row = host.current().findViewById(rowId);
        return ((TextView) row.findViewById(childId)).getText().toString();
    }

    /** Asks the stand-in server what it answers the logged-in user (the same call the screen made). */
    static Map<String, Object> ask(String bizcode, String... params) {
        Map<String, String> req = new HashMap<>();
        req.put("bizcode", bizcode);
        req.put("sessionkey", UserManager.getSessionKey());
        req.put("mctcustno", UserManager.getMctCustNo());
        for (int i = 0; i < params.length; i += 2) {
            req.put(params[i], params[i + 1]);
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> msg = (Map<String, Object>) StubServer.running().gateway().call(req).get("msg");
        @SuppressWarnings("unchecked")
        Map<String, Object> body = (Map<String, Object>) msg.get("body");
        return body;
    }

    static List<Map<String, Object>> orders() {
        return StubServer.running().store().orders(CUSTNO);
    }
}
