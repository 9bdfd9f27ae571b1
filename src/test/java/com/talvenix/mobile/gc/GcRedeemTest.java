/*
 * Drives the app under the Robolectric runner through redeeming the GC0001 portfolio holding, then
 * checks the screens and what the stub server stored. openRedemption walks from the main screen to
 * the redemption screen, and redeem picks a target in the pay-way dialog, types the shares, ticks
 * the agreement and enters the trade password. Each test then reads the newest stored order and
 * the holding's available shares for its customer. Every test logs in with its own mobile number
 * and checks its own customer number, so orders and balances never carry over between tests. The
 * arithmetic in the assertions starts from the 20,000.00 shares that openRedemption waits to see.
 */
package com.talvenix.mobile.gc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.account.CommonTradeActivity;
import com.talvenix.mobile.ui.account.CommonTradeResultActivity;
import com.talvenix.mobile.ui.account.RedemptionActivity;
import com.talvenix.mobile.ui.brokerproduct.GcProductListActivity;
import com.talvenix.mobile.ui.fund.CommonPositionDetailActivity;
import com.talvenix.mobile.ui.start.MainActivity;
import com.talvenix.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Redeeming a managed-portfolio (GC) holding to the card (5005) or the cash fund (5015); cancelling it (5013). */
@RunWith(AppTestRunner.class)
public class GcRedeemTest {
    /**
     * Each test gets a fresh host, because JUnit builds a new instance of the class for every test
     * method.
     */
    private final GcHost host = new GcHost();

    /** Mine tab → log in → 高端理财 → the holding → 赎回: the redemption screen once its targets are listed. */
    private Activity openRedemption(String mobile) {
        Activity main = host.start(new Intent(host.app(), MainActivity.class));
        main.findViewById(R.id.rb_mine).performClick();
        host.settle();
        host.login(mobile, "gc123456");
        assertTrue(host.runUntilCurrentIs(MainActivity.class, 5000));
        // Waiting for "20,000.00" makes sure the holdings have loaded before the row is tapped;
        // the balance checks in the tests subtract from this figure.
        assertTrue(texts().toString(), host.runUntil(() -> main.findViewById(R.id.item_gc_sub).isShown()
                && texts().contains("20,000.00"), 10000));
        main.findViewById(R.id.item_gc_sub).performClick();
        assertTrue(host.runUntilCurrentIs(GcProductListActivity.class, 5000));
        RecyclerView rv = host.current().findViewById(R.id.rv_product);
        assertTrue(host.runUntil(() -> rv.getChildCount() > 0, 5000));
        rv.getChildAt(0).performClick();
        assertTrue(host.runUntilCurrentIs(CommonPositionDetailActivity.class, 5000));
        host.current().findViewById(R.id.tv_left_label).performClick();
        assertTrue(host.runUntilCurrentIs(RedemptionActivity.class, 5000));
        Activity r = host.current();
        // The screen is returned only once a "现金宝-" target is listed, because redeem picks a
        // target row by its index and that row must already exist.
        assertTrue(host.runUntil(() -> texts().toString().contains("现金宝-"), 10000));
        return r;
    }

    /** Picks target row {@code row} (0 card, 1 cash fund 000006, 2 cash fund 000001), types the shares and submits. */
    private void redeem(Activity r, int row, String shares, String pwd) {
        // Tapping the take-cash-way row opens a list dialog; every dialog Robolectric has recorded
        // is scanned, and only a showing one that holds an rv list gets the click.
        r.findViewById(R.id.include_layout_take_cash_way).performClick();
        host.settle();
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            RecyclerView rv = d.isShowing() ? d.findViewById(R.id.rv) : null;
            if (rv != null) {
                // Rows are laid out after the looper runs, so the test waits for the row's view
                // holder; the wait's result is not asserted, and the click below needs the holder.
                host.runUntil(() -> rv.findViewHolderForAdapterPosition(row) != null, 5000);
                rv.findViewHolderForAdapterPosition(row).itemView.performClick();
                host.settle();
            }
        }
        ((EditText) r.findViewById(R.id.include_layout_amount).findViewById(R.id.tv_right)).setText(shares);
        android.widget.CheckBox box = r.findViewById(R.id.register_checkBox);
        // The agreement box is ticked only if it is shown and still unticked, so calling redeem
        // again never unticks it.
        if (box.isShown() && !box.isChecked()) {
            box.performClick();
        }
        host.settle();
        r.findViewById(R.id.btn_aip_confirm_submit).performClick();
        host.settle();
        // The password is typed on the keypad dialog that the submit button opens.
        host.keypad(pwd);
    }

    private List<String> texts() {
        return AppHost.texts(host.current().getWindow().getDecorView());
    }

    private static Map<String, Object> lastOrder(String custno) {
        List<Map<String, Object>> orders = StubServer.running().store().orders(custno);
        // Returns null when the customer has no orders, which the wrong-password test relies on;
        // otherwise it returns the last element of the store's list.
        return orders.isEmpty() ? null : orders.get(orders.size() - 1);
    }

    @Test
    public void redeemToCard() {
        Activity r = openRedemption("13600000307");
        redeem(r, 0, "5000", "135790");
        assertTrue(host.runUntilCurrentIs(CommonTradeResultActivity.class, 10000));
        assertTrue(texts().toString(), texts().containsAll(List.of("赎回 : 泰文稳盈组合1号", "5,000.00份")));
        // Row 0 (the card) is stored with business code 5005.
        assertEquals("5005", lastOrder("700307").get("_bizcode"));
        // 20,000 − 5,000 redeemed leaves 15,000 available.
        assertEquals(15000.0, GcHost.available("700307", "GC0001"), 0.001);
    }

    @Test
    public void redeemToCashFundThenCancelFromTheRecords() {
        Activity r = openRedemption("13600000308");
        redeem(r, 1, "3000", "135790");
        assertTrue(host.runUntilCurrentIs(CommonTradeResultActivity.class, 10000));
        Map<String, Object> order = lastOrder("700308");
        // Row 1 is stored with code 5015, and its infundid names the cash fund of that row,
        // 000006.
        assertEquals("5015", order.get("_bizcode"));
        assertEquals("000006", order.get("infundid"));
        assertTrue(texts().toString(), host.runUntil(() -> texts().contains("现金宝-泰文现金宝"), 5000));
        // The shares leave the available balance at once: 20,000 − 3,000 = 17,000.
        assertEquals(17000.0, GcHost.available("700308", "GC0001"), 0.001);
        // 我的资产 → 交易记录 → the order → 撤单
        host.current().findViewById(R.id.btn_assets).performClick();
        assertTrue(host.runUntilCurrentIs(MainActivity.class, 5000));
        host.current().findViewById(R.id.item_trade_record).performClick();
        assertTrue(host.runUntilCurrentIs(CommonTradeActivity.class, 5000));
        RecyclerView rv = host.current().findViewById(R.id.rv);
        assertTrue(host.runUntil(() -> rv.getChildCount() > 0, 10000));
        rv.getChildAt(0).performClick();
        assertTrue(host.runUntilCurrentIs(CommonTradeResultActivity.class, 5000));
        assertTrue(texts().toString(), texts().contains("撤单"));
        // On the order's result page the btn_assets button carries the 撤单 action, and the cancel
        // then asks for the trade password.
        host.current().findViewById(R.id.btn_assets).performClick();
        host.settle();
        host.keypad("135790");
        // The map read before the cancel is polled until its applyst becomes "C", so this check
        // passes only if the store changes that same map.
        assertTrue(host.runUntil(() -> "C".equals(order.get("applyst")), 10000));
        // Cancelling gives the 3,000 shares back: 17,000 + 3,000 = 20,000.
        assertEquals(20000.0, GcHost.available("700308", "GC0001"), 0.001);
    }

    @Test
    public void wrongPasswordAndUnsupportedCashFund() {
        Activity r = openRedemption("13600000309");
        // Row 2 is cash fund 000001, and the first password is wrong, so two refusals come one
        // after the other.
        redeem(r, 2, "1000", "111111");
        assertTrue(host.runUntil(() -> host.dialogTexts().contains("交易密码错误，您还可以输入4次"), 10000));
        // The retry dialog's "重新输入" reopens the keypad; the right password gets past the check,
        // and the server then refuses the target.
        host.clickInDialog("重新输入", 0);
        host.keypad("135790");
        // only the cash fund 000006 takes portfolio redemptions
        assertTrue(host.runUntil(() -> "不支持赎回至该现金宝".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A refused redemption stores no order and leaves all 20,000 shares available.
        assertEquals(null, lastOrder("700309"));
        assertEquals(20000.0, GcHost.available("700309", "GC0001"), 0.001);
    }
}
