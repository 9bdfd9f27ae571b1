/*
 * Buys or reserves a managed portfolio through app links a web page would follow, paying from the
 * cash fund. The helpers open the buy screen, fill the amount and agreement, and submit with the
 * trade password. The tests then check the order, holdings and result screens the stub server and
 * app show. Each test uses its own seeded customer, so their stored orders and balances do not
 * mix.
 */
package com.talvenix.mobile.gc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.account.CommonTradeResultActivity;
import com.talvenix.mobile.ui.common.BuyGCInfoActivity;
import com.talvenix.mobile.ui.common.GcSubDetailActivity;
import com.talvenix.mobile.ui.common.GcSubHistoryActivity;
import com.talvenix.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Buy or reserve a managed portfolio (GC) from the cash fund, with the screen's checks; its reservations. */
@RunWith(AppTestRunner.class)
public class GcBuyTest {
    /**
     * JUnit makes a new instance per test, so each test gets a fresh host.
     */
    private final GcHost host = new GcHost();

    /** From a web page's buy (or reserve) link to the buy screen once its pay way is shown. */
    private Activity open(String mobile, String link) {
        host.loginAndOpenPage(mobile);
        host.route(link);
        assertTrue(host.runUntilCurrentIs(BuyGCInfoActivity.class, 10000));
        Activity buy = host.current();
        // The wait's result is ignored. It only lets the pay way load before amounts are typed.
        host.runUntil(() -> ((android.widget.TextView) buy.findViewById(R.id.tv_pay_way)).length() > 0, 10000);
        return buy;
    }

    /** Types the amount and ticks the agreement, confirming every point of the risk reminder. */
    private void fill(Activity buy, String amount) {
        ((EditText) buy.findViewById(R.id.vp_buyinfo_amount).findViewById(R.id.tv_right)).setText(amount);
        ((CheckBox) buy.findViewById(R.id.aip_checkbox_textview).findViewById(R.id.register_checkBox)).setChecked(true);
        host.settle();
        // A null text makes clickInDialog match by id. Every point of the risk reminder is ticked
        // first, then the dialog is confirmed.
        host.clickInDialog(null, R.id.check_all_ck);
        host.clickInDialog(null, R.id.ok_btn);
    }

    /** Submits, agrees to the summary and types the trade password. */
    private void submit(Activity buy) {
        buy.findViewById(R.id.btn_aip_confirm_submit).performClick();
        host.settle();
        host.clickInDialog(null, R.id.btn_agree);
        // This is the trade password the keypad types for every customer used here.
        host.keypad("135790");
    }

    private java.util.List<String> texts() {
        return AppHost.texts(host.current().getWindow().getDecorView());
    }

    @Test
    public void buyFromTheCashFundTakesTheAmountFromItsBalance() {
        Activity buy = open("13600000301", "app://gcBuy?id=GC0001&type=GC");
        assertTrue(texts().contains("现金宝-泰文现金宝"));
        fill(buy, "5000");
        assertTrue(buy.findViewById(R.id.btn_aip_confirm_submit).isEnabled());
        submit(buy);
        // The order reaches the store asynchronously, so the test waits for the list to be
        // non-empty.
        assertTrue(host.runUntil(() -> !StubServer.running().store().orders("700301").isEmpty(), 10000));
        Map<String, Object> order = StubServer.running().store().orders("700301").get(0);
        // The stored order is checked for its business code, the product, the amount and the
        // paying fund 000006.
        assertEquals("5003", order.get("_bizcode"));
        assertEquals("GC0001", order.get("fundid"));
        assertEquals(5000.0, ((Number) order.get("subamt")).doubleValue(), 0.001);
        assertEquals("000006", order.get("ofundid"));
        // After the 5000 purchase, the cash-fund holding's balance is checked as 45000.
        assertEquals(45000.0, ((Number) GcHost.holding("700301", "000006").get("balance")).doubleValue(), 0.001);
        assertTrue(host.runUntilCurrentIs(CommonTradeResultActivity.class, 10000));
        // The amount is shown with a thousands separator and two decimals: 5000 becomes 5,000.00元.
        assertTrue(texts().toString(), texts().contains("5,000.00元"));
    }

    @Test
    public void submitNeedsTheAgreementAndReservingNeedsEnoughInTheCashFund() {
        // the first buy needs 10000 and the cash fund holds 500: the card is offered
        Activity buy = open("13600000302", "app://gcBuy?id=GC0001&type=GC");
        ((EditText) buy.findViewById(R.id.vp_buyinfo_amount).findViewById(R.id.tv_right)).setText("20000");
        host.settle();
        // An amount alone leaves submit disabled, and it is enabled once the agreement is ticked.
        assertFalse(buy.findViewById(R.id.btn_aip_confirm_submit).isEnabled());
        fill(buy, "20000");
        assertTrue(buy.findViewById(R.id.btn_aip_confirm_submit).isEnabled());
        // a reservation is paid from the cash fund only: the user is asked to top it up
        host.back();
        host.route("app://gcSub?id=GC0001&type=GC");
        assertTrue(host.runUntil(() -> host.dialogTexts().contains(buy.getString(R.string.please_recharge_xjb)), 10000));
    }

    @Test
    public void reserveSetsTheAmountAsideAndListsTheReservation() {
        Activity buy = open("13600000303", "app://gcSub?id=GC0001&type=GC");
        fill(buy, "20000");
        // The latest toast is passed as the failure message, so a failure shows why submit stayed
        // on.
        assertTrue(ShadowToast.getTextOfLatestToast(), !buy.findViewById(R.id.btn_aip_confirm_submit).isEnabled());
        assertEquals(buy.getString(R.string.cash_not_enough), ShadowToast.getTextOfLatestToast());
        ((EditText) buy.findViewById(R.id.vp_buyinfo_amount).findViewById(R.id.tv_right)).setText("10000");
        host.settle();
        submit(buy);
        assertTrue(host.runUntilCurrentIs(GcSubDetailActivity.class, 10000));
        assertTrue(texts().toString(), texts().contains("泰文稳盈组合1号"));
        // After reserving 10000, the cash fund's available amount is checked as 5000, so the
        // reservation is set aside from it.
        assertEquals(5000.0, GcHost.available("700303", "000006"), 0.001);
        host.back();
        // The history screen is started directly from whichever screen is current.
        host.current().startActivity(new android.content.Intent(host.current(), GcSubHistoryActivity.class));
        assertTrue(host.runUntil(() -> texts().contains("泰文稳盈组合1号"), 10000));
    }
}
