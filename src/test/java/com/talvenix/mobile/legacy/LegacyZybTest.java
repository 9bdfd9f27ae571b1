/*
 * Exercises the old pledge-product screens under Robolectric against the stub server: holdings,
 * the reservation-plan flow, the directed reservation of a held product, and cancelling both from
 * their detail screens. Each test logs in a numbered customer and opens ZybActivity on a tab. The
 * helpers then read list rows through each adapter item's toString, pick dialog items by index,
 * and confirm with the agreement box ticked and a trade password. Results are checked on the
 * result screens, in reloaded lists, and in the available amount of cash fund 000006 in the stub
 * store, which a reservation sets aside and a cancellation gives back.
 */
package com.talvenix.mobile.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.util.SpUtils;
import com.talvenix.mobile.zyb.PlanActivity;
import com.talvenix.mobile.zyb.PlanConfActivity;
import com.talvenix.mobile.zyb.PlanDetailsActivity;
import com.talvenix.mobile.zyb.PlanResultActivity;
import com.talvenix.mobile.zyb.ReserveActivity;
import com.talvenix.mobile.zyb.ReserveConfActivity;
import com.talvenix.mobile.zyb.ReserveDetailsActivity;
import com.talvenix.mobile.zyb.ReserveResultActivity;
import com.talvenix.mobile.zyb.ZybActivity;
import com.talvenix.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Old pledge product (zyb/): holdings, reservation plan, directed reservation, cancel. */
@RunWith(AppTestRunner.class)
public class LegacyZybTest {

    /** ZybActivity on the given tab (1 holdings, 2 reservations) for a logged-in user. */
    private static AppHost zyb(String cust, int tab) {
        AppHost host = new AppHost();
        assertTrue(host.runUntil(() -> SpUtils.isDbInited(host.app()), 10000));
        // The phone number comes from the id's tail: "700902" gives "902" and so "13600000902".
        assertTrue(host.login("13600000" + cust.substring(3), "abc12345"));
        // activeTab 1 shows holdings and 2 shows reservations. Nothing here waits for data; rows
        // and planScreen do that.
        host.start(new Intent(host.app(), ZybActivity.class).putExtra("activeTab", tab));
        return host;
    }

    /** The rows of a list once it has loaded them. */
    private static List<String> rows(AppHost host, int list) {
        // The activity is captured once, so the wait and the read below look at the same screen
        // even if another is started meanwhile.
        Activity a = host.current();
        // A non-null adapter marks the list as loaded. Each item is read through String.valueOf,
        // so row text is the item's toString, and a null item gives "null".
        assertTrue(host.runUntil(() -> ((ListView) a.findViewById(list)).getAdapter() != null, 10000));
        ListAdapter adapter = ((ListView) a.findViewById(list)).getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(String.valueOf(adapter.getItem(i)));
        }
        return out;
    }

    /**
     * Uses the same lookup as the cash helper: the first holding of fund 000006, with orElseThrow
     * if there is none. The cast expects the stored amount to be a Double.
     */
    private static double available(String cust) {
        return (Double) StubServer.running().store().holdings(cust).stream()
                .filter(h -> "000006".equals(h.get("fundid"))).findFirst().orElseThrow().get("avaliableamt");
    }

    /**
     * Unlike the cash tests' pick, this one lets the caller choose the item index. The settle
     * after the click lets the dialog show before it is read.
     */
    private static void pick(AppHost host, Activity a, int button, int item) {
        a.findViewById(button).performClick();
        host.settle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        host.settle();
    }

    /**
     * Ticks the agreement box and fills the password on the current activity, so it must run after
     * a confirmation screen has become current.
     */
    private static void confirm(AppHost host, String password) {
        ((CheckBox) host.current().findViewById(R.id.chkAgree)).setChecked(true);
        ((EditText) host.current().findViewById(R.id.txtPassword)).setText(password);
        host.current().findViewById(R.id.btnConfirm).performClick();
    }

    /** The plan screen, opened from the reservations tab, once products and pay methods have arrived. */
    private static Activity planScreen(AppHost host) {
        host.current().findViewById(R.id.btnPlan).performClick();
        assertTrue(host.runUntilCurrentIs(PlanActivity.class, 5000));
        Activity plan = host.current();
        // Both pickers are enabled only once products and pay methods have arrived, so this one
        // wait covers both requests.
        assertTrue(host.runUntil(() -> plan.findViewById(R.id.btnPayName).isEnabled()
                && plan.findViewById(R.id.btnFundName).isEnabled(), 10000));
        // Picks product index 1 and an amount of 2000. The pay method is left unset so each caller
        // decides whether to choose one.
        pick(host, plan, R.id.btnFundName, 1);
        ((EditText) plan.findViewById(R.id.txtAmount)).setText("2000");
        return plan;
    }

    @Test
    public void theHoldingsTabShowsThePledgeProduct() {
        AppHost host = zyb("700901", 1);
        String row = rows(host, R.id.lstFunds).get(0);
        // A holdings row joins the name and code, the holding and the cumulative income, with
        // thousands separators.
        assertTrue(row, row.contains("泰文质押宝6号 ZYB006") && row.contains("持有 30,000.00") && row.contains("累计收益 210.00"));
    }

    @Test
    public void aPlanGoesThroughTheConfirmationAndIsListed() {
        AppHost host = zyb("700902", 2);
        Activity plan = planScreen(host);
        pick(host, plan, R.id.btnPayName, 0);
        plan.findViewById(R.id.btnReserve).performClick();
        assertTrue(host.runUntilCurrentIs(PlanConfActivity.class, 5000));
        confirm(host, "135790");
        assertTrue(host.runUntilCurrentIs(PlanResultActivity.class, 10000));
        assertEquals("2,000.00", ((TextView) host.current().findViewById(R.id.lblAmount)).getText().toString());
        // the server keeps the plan: a new reservations tab lists it
        host.start(new Intent(host.app(), ZybActivity.class).putExtra("activeTab", 2));
        // A reloaded list shows exactly one plan row, with its period, yield and the 2,000.00
        // entered.
        assertEquals("[预约计划 6个月 4.5% 2,000.00]", rows(host, R.id.lstPlans).toString());
    }

    @Test
    public void aReservationOfTheHeldProductSetsTheAmountAside() {
        AppHost host = zyb("700901", 1);
        // Called only for its wait, because the row click below needs the adapter to be populated.
        rows(host, R.id.lstFunds);
        ListView funds = host.current().findViewById(R.id.lstFunds);
        // A click on row 0 with a null view goes straight to the list's item-click listener and
        // opens the reservation form.
        funds.performItemClick(null, 0, 0);
        assertTrue(host.runUntilCurrentIs(ReserveActivity.class, 5000));
        Activity reserve = host.current();
        assertTrue(host.runUntil(() -> reserve.findViewById(R.id.btnPayName).isEnabled(), 10000));
        pick(host, reserve, R.id.btnPayName, 0);
        ((EditText) reserve.findViewById(R.id.txtAmount)).setText("3000");
        reserve.findViewById(R.id.btnReserve).performClick();
        assertTrue(host.runUntilCurrentIs(ReserveConfActivity.class, 5000));
        confirm(host, "135790");
        assertTrue(host.runUntilCurrentIs(ReserveResultActivity.class, 10000));
        assertEquals("泰文质押宝6号 ZYB006", ((TextView) host.current().findViewById(R.id.lblFundName)).getText().toString());
        // Having 12000 available after reserving 3000 means the reserved amount leaves the cash
        // fund's available amount once the result screen shows.
        assertEquals(12000.0, available("700901"), 0.001);
    }

    /** Opens the first row's details and cancels it with the trade password. */
    private static void cancelFirst(AppHost host, Class<? extends Activity> details) {
        ((ListView) host.current().findViewById(R.id.lstPlans)).performItemClick(null, 0, 0);
        // Row 0 is always clicked, so each call cancels whatever currently heads the list.
        assertTrue(host.runUntilCurrentIs(details, 5000));
        Activity a = host.current();
        // An empty pay-name label means the details are still loading. The cancel menu is used
        // only once the label is filled.
        assertTrue(host.runUntil(() -> ((TextView) a.findViewById(R.id.lblPayName)).length() > 0, 10000));
        // The cancel action opens a dialog with its own password field, and its positive button
        // submits the cancel.
        shadowOf(a).clickMenuItem(R.id.action_cancel);
        host.settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.txtPassword)).setText("135790");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The detail screen finishing is taken as the sign that the cancel has gone through.
        assertTrue(host.runUntil(a::isFinishing, 10000));
    }

    @Test
    public void reservationsAreShownAndCancelledWithTheTradePassword() {
        AppHost host = zyb("700903", 2);
        // a plan and a directed reservation (3,000 of the cash fund set aside) that the server holds
        String session = AppSession.getInstance().getSessionId();
        // The trade account of the customer's first card is used for both requests.
        String acco = String.valueOf(StubServer.running().store().cards("700903").get(0).get("tradeacco"));
        // bizcode 2131 creates a plan directly in the stub server: 1000 of fund 000006 over 3
        // months at 4.2%.
        StubServer.running().gateway().call(Map.of("bizcode", "2131", "sessionkey", session, "tradeacco", acco,
                "tradepasswd", "135790", "fundid", "000006", "closperiod", "3", "preyield", "4.2", "subquty", "1000",
                "validperiod", "3", "apkind", "022"));
        // bizcode 2127 reserves 3000 of held product ZYB006, paid from fund 000006.
        StubServer.running().gateway().call(Map.of("bizcode", "2127", "sessionkey", session, "tradeacco", acco,
                "tradepasswd", "135790", "ofundid", "ZYB006", "fundid", "000006", "subquty", "3000", "apkind", "022"));
        // Available is 12000 here and 15000 after both cancels, which shows the 3000 set aside by
        // the reservation and returned by its cancel.
        assertEquals(12000.0, available("700903"), 0.001);
        // A fresh ZybActivity requests the list again, so the rows just created are included.
        host.start(new Intent(host.app(), ZybActivity.class).putExtra("activeTab", 2));
        // The plan is listed before the directed reservation, so the first cancel hits the plan
        // and the second hits the reservation.
        assertEquals("[预约计划 3个月 4.2% 1,000.00, 定向预约 泰文质押宝6号 3,000.00]", rows(host, R.id.lstPlans).toString());
        cancelFirst(host, PlanDetailsActivity.class);
        // rows is evaluated again on each check, until the reloaded list holds a single row.
        assertTrue(host.runUntil(() -> rows(host, R.id.lstPlans).size() == 1, 10000));
        cancelFirst(host, ReserveDetailsActivity.class);
        assertTrue(host.runUntil(() -> rows(host, R.id.lstPlans).isEmpty(), 10000));
        assertEquals(15000.0, available("700903"), 0.001);
    }

    @Test
    public void aPlanNeedsAPayMethodAndTheRightTradePassword() {
        AppHost host = zyb("700904", 2);
        Activity plan = planScreen(host);
        plan.findViewById(R.id.btnReserve).performClick();
        // With no pay method picked, the form refuses with a toast and stays on the plan screen.
        assertEquals("支付方式不能为空", ShadowToast.getTextOfLatestToast());

        pick(host, plan, R.id.btnPayName, 0);
        plan.findViewById(R.id.btnReserve).performClick();
        assertTrue(host.runUntilCurrentIs(PlanConfActivity.class, 5000));
        // The wrong password 111111 brings an error dialog rather than a result screen.
        confirm(host, "111111");
        assertTrue(host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000));
        assertEquals("交易密码错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(host.current() instanceof PlanConfActivity);
    }
}
