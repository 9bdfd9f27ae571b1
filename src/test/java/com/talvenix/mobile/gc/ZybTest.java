/*
 * Tests the pledge product's reservations end to end: holdings and the reservation list,
 * cancelling a directed reservation, submitting a plan, and directed reservations with too little
 * or no cash fund. Each test logs in a different seeded user and then checks the screens against
 * the stub's available balance of cash fund 000006 for that user's customer number. fill sets the
 * amount field and the agreement box together and lets the looper run, so the submit button's
 * state can be asserted after each call.
 */
package com.talvenix.mobile.gc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.account.DirectedReservationActivity;
import com.talvenix.mobile.ui.account.ReservationActivity;
import com.talvenix.mobile.ui.account.ReservationDetailActivity;
import com.talvenix.mobile.ui.fund.MyZybActivity;
import com.talvenix.mobile.ui.fund.ZybReservationActivity;
import com.talvenix.mobile.ui.start.MainActivity;
import com.talvenix.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import java.util.Map;

/** Pledge-product holdings, its reservations, a plan, a directed reservation, cancel. */
@RunWith(AppTestRunner.class)
public class ZybTest {
    private final GcHost host = new GcHost();

    private List<String> texts() {
        return AppHost.texts(host.current().getWindow().getDecorView());
    }

    /**
     * The amount and the agreement tick are always set together, then the looper runs so the
     * screen can react before any assertion on the button.
     */
    private void fill(Activity screen, String amount, boolean tick) {
        ((EditText) screen.findViewById(R.id.vp_buyinfo_amount).findViewById(R.id.tv_right)).setText(amount);
        ((CheckBox) screen.findViewById(R.id.aip_checkbox_textview).findViewById(R.id.register_checkBox)).setChecked(tick);
        host.settle();
    }

    /**
     * Looked up again on every call rather than kept, since the same reservations screen is
     * checked after other screens have been shown on top of it.
     */
    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.lstReservations);
    }

    @Test
    public void holdingsListReservationsAndCancelOne() {
        host.login("13600000301", "gc123456");
        Activity main = host.start(new Intent(host.app(), MainActivity.class));
        main.findViewById(R.id.rb_mine).performClick();
        // The row is checked for null before isShown, so the wait keeps polling instead of
        // throwing while the Mine tab is still being built.
        assertTrue(texts().toString(), host.runUntil(() -> main.findViewById(R.id.item_zyb) != null && main.findViewById(R.id.item_zyb).isShown(), 10000));
        main.findViewById(R.id.item_zyb).performClick();
        assertTrue(host.runUntilCurrentIs(MyZybActivity.class, 5000));
        assertTrue(host.runUntil(() -> texts().contains("泰文质押宝6号 ZYB006"), 10000));
        host.current().findViewById(R.id.tv_pay).performClick();
        assertTrue(host.runUntilCurrentIs(ZybReservationActivity.class, 5000));
        Activity reservations = host.current();
        // the accepted directed reservation and plan; the cancelled plan is left out
        assertTrue(host.runUntil(() -> list(reservations).getAdapter() != null && list(reservations).getAdapter().getItemCount() == 2, 10000));
        host.runUntil(() -> list(reservations).findViewHolderForAdapterPosition(0) != null, 5000);
        // each row shows its own expected yield
        assertTrue(texts().toString(), texts().containsAll(List.of("4.50%", "4.20%")));
        list(reservations).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(host.runUntilCurrentIs(ReservationDetailActivity.class, 5000));
        // The balance is read before the cancel, so the check below does not depend on the seeded
        // figure.
        double before = GcHost.available("700301", "000006");
        host.current().findViewById(R.id.tv_cancel).performClick();
        host.keypad("135790");
        // The cancel returns to the same reservations screen instance, which then lists one row
        // fewer (2 → 1).
        assertTrue(host.runUntil(() -> host.current() == reservations && list(reservations).getAdapter().getItemCount() == 1, 10000));
        // the directed reservation's amount is free again
        assertEquals(before + 5000, GcHost.available("700301", "000006"), 0.001);
    }

    @Test
    public void planIsSubmittedOnceAnAmountIsTypedAndTheAgreementTicked() {
        host.login("13600000304", "gc123456");
        Activity reservations = host.start(new Intent(host.app(), ZybReservationActivity.class));
        reservations.findViewById(R.id.lblGo).performClick();
        assertTrue(host.runUntilCurrentIs(ReservationActivity.class, 10000));
        Activity plan = host.current();
        assertTrue(host.runUntil(() -> texts().contains("6个月期 年化4.50%"), 10000));
        // "." and then "0" are typed with the box ticked; after "0" the submit button must still
        // be disabled.
        fill(plan, ".", true);
        fill(plan, "0", true);
        assertFalse(plan.findViewById(R.id.btn_aip_confirm_submit).isEnabled());
        // A valid amount without the tick also leaves the button disabled; only 2,000 with the
        // tick enables it.
        fill(plan, "2000", false);
        assertFalse(plan.findViewById(R.id.btn_aip_confirm_submit).isEnabled());
        fill(plan, "2000", true);
        assertTrue(plan.findViewById(R.id.btn_aip_confirm_submit).isEnabled());
        plan.findViewById(R.id.btn_aip_confirm_submit).performClick();
        host.keypad("135790");
        assertTrue(host.runUntilCurrentIs(ReservationDetailActivity.class, 10000));
        assertTrue(texts().toString(), texts().contains("6个月"));
        // the plan is listed: the server keeps it, accepted, for 6 months at 4.5%
        host.back();
        assertTrue(host.runUntil(() -> host.current() == reservations && list(reservations).getAdapter() != null
                && list(reservations).getAdapter().getItemCount() == 1, 10000));
        // After the 2,000 plan, this user's available balance of cash fund 000006 is 12,000.
        assertEquals(12000.0, GcHost.available("700304", "000006"), 0.001);
    }

    @Test
    public void directedReservationSetsTheAmountAsideOrSaysTheBalanceIsShort() {
        host.loginAndOpenPage("13600000306");
        host.route("app://reserve?id=ZYB006");
        assertTrue(host.runUntilCurrentIs(DirectedReservationActivity.class, 10000));
        Activity directed = host.current();
        // Either form of the 8,000 balance is accepted, with or without the thousands separator.
        assertTrue(host.runUntil(() -> texts().contains("8,000.00") || texts().contains("8000.00"), 10000));
        // more than the cash fund holds: the issue date is looked up and the user told
        fill(directed, ".", true);
        // 9,000 is more than the 8,000 available, so submitting shows the short-balance dialog and
        // opens no keypad.
        fill(directed, "9000", true);
        directed.findViewById(R.id.btn_aip_confirm_submit).performClick();
        assertTrue(host.runUntil(() -> host.dialogTexts().toString().contains("由于您的现金宝可用余额不足，无法预约。建议您现在充值现金宝或于"), 10000));
        host.clickInDialog("确定", 0);
        // 3,000 fits within the balance; after it, 8,000 − 3,000 = 5,000 stays available.
        fill(directed, "3000", true);
        directed.findViewById(R.id.btn_aip_confirm_submit).performClick();
        host.keypad("135790");
        assertTrue(host.runUntilCurrentIs(ReservationDetailActivity.class, 10000));
        assertTrue(texts().toString(), texts().contains("泰文质押宝6号"));
        assertEquals(5000.0, GcHost.available("700306", "000006"), 0.001);
    }

    @Test
    public void directedReservationWithoutCashAsksForATopUp() {
        host.loginAndOpenPage("13600000305");
        host.route("app://reserve?id=ZYB006");
        assertTrue(host.runUntilCurrentIs(DirectedReservationActivity.class, 10000));
        // For this user the top-up dialog shows as soon as the screen loads, before any amount is
        // typed.
        assertTrue(host.runUntil(() -> host.dialogTexts().contains("现金宝余额不足请充值"), 10000));
    }
}
