/*
 * Drives the old cash-account screens under Robolectric against the stub server. Each test logs in
 * a numbered customer and opens ZlPayActivity, then either reads the balances shown or walks a
 * form, its confirmation screen and its result screen. The helpers are called in a set order:
 * zlPay brings the account screen up, open enters a form from it and picks its first fund, pick
 * chooses the first row of a dialog list, and confirm types the trade password and submits.
 * Outcomes are checked on screen and also in the stub server's store of holdings and orders.
 */
package com.talvenix.mobile.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.util.SpUtils;
import com.talvenix.mobile.zlpay.DepositActivity;
import com.talvenix.mobile.zlpay.DepositConfActivity;
import com.talvenix.mobile.zlpay.DepositResultActivity;
import com.talvenix.mobile.zlpay.ProfitHistoryActivity;
import com.talvenix.mobile.zlpay.WithdrawActivity;
import com.talvenix.mobile.zlpay.WithdrawConfActivity;
import com.talvenix.mobile.zlpay.WithdrawResultActivity;
import com.talvenix.mobile.zlpay.ZlPayActivity;
import com.talvenix.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Old cash account (zlpay/): balances, top-up, withdrawal, profit history. */
@RunWith(AppTestRunner.class)
public class LegacyZlPayTest {

    /** The cash account screen of a logged-in user, once its balances have arrived. */
    private static AppHost zlPay(String cust) {
        AppHost host = new AppHost();
        // The login is attempted only once the local database reports ready, and the assert fails
        // the test if runUntil reports the condition unmet.
        assertTrue(host.runUntil(() -> SpUtils.isDbInited(host.app()), 10000));
        // The phone number is built from the tail of the customer id: "700801" gives substring(3)
        // "801" and so "13600000801". cust needs at least three characters or substring throws.
        assertTrue(host.login("13600000" + cust.substring(3), "abc12345"));
        Activity a = host.start(new Intent(host.app(), ZlPayActivity.class));
        // Waiting for the total label means the balances request has answered, so callers that
        // read texts right away see server data.
        assertTrue(host.runUntil(() -> AppHost.texts(a.findViewById(android.R.id.content)).contains("现金宝总额"), 10000));
        return host;
    }

    /**
     * Joins every text under the content view with spaces, so one contains check can span several
     * labels, such as an amount and its available amount.
     */
    private static String texts(Activity a) {
        return String.join(" ", AppHost.texts(a.findViewById(android.R.id.content)));
    }

    /**
     * Finds the customer's holding of fund 000006 in the stub store. The first match wins, and
     * orElseThrow fails the test if there is none.
     */
    private static Map<String, Object> cash(String cust) {
        return StubServer.running().store().holdings(cust).stream()
                .filter(h -> "000006".equals(h.get("fundid"))).findFirst().orElseThrow();
    }

    /** Opens the top-up or withdrawal form from the cash account once its funds have arrived, and picks the first. */
    private static Activity open(AppHost host, int button, Class<? extends Activity> form) {
        // The click goes to the current activity, which must be the cash-account screen.
        host.current().findViewById(button).performClick();
        assertTrue(host.runUntilCurrentIs(form, 5000));
        Activity a = host.current();
        // btnFund becomes enabled only after the form's funds have arrived, so picking earlier
        // could open an empty dialog.
        assertTrue(host.runUntil(() -> a.findViewById(R.id.btnFund).isEnabled(), 10000));
        pick(host, a, R.id.btnFund);
        return a;
    }

    /**
     * Clicks a picker button and settles so the dialog is showing before getLatestAlertDialog
     * reads it. It then chooses row 0 and settles again so the choice reaches the form.
     */
    private static void pick(AppHost host, Activity a, int button) {
        a.findViewById(button).performClick();
        host.settle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        host.settle();
    }

    /**
     * Works on whichever activity is current, so call it only once the confirmation screen is
     * showing.
     */
    private static void confirm(AppHost host, String password) {
        ((EditText) host.current().findViewById(R.id.txtPassword)).setText(password);
        host.current().findViewById(R.id.btnConfirm).performClick();
    }

    @Test
    public void theCashAccountShowsTheBalancesTheServerHolds() {
        AppHost host = zlPay("700801");
        String shown = texts(host.current());
        // The balance is formatted with grouping and two decimals, followed by the available
        // amount in brackets, as the stub holds them for 700801.
        assertTrue(shown, shown.contains("9,500.00 (可用 9,500.00)"));
        assertTrue(shown, shown.contains("泰文现金宝") && shown.contains("8,000.00") && shown.contains("累计收益 66.00"));
    }

    @Test
    public void profitHistoryListsTheDailyIncomes() {
        AppHost host = zlPay("700801");
        host.current().findViewById(R.id.btnHistory).performClick();
        assertTrue(host.runUntilCurrentIs(ProfitHistoryActivity.class, 5000));
        // Waiting on one daily figure ensures the income list has arrived before the totals are
        // read.
        assertTrue(host.runUntil(() -> texts(host.current()).contains("1.18"), 10000));
        String shown = texts(host.current());
        assertTrue(shown, shown.contains("累计收益：66.00") && shown.contains("近期收益：3.59") && shown.contains("1.21"));
    }

    @Test
    public void topUpByCardThroughTheConfirmation() {
        AppHost host = zlPay("700802");
        Activity dep = open(host, R.id.btnSub, DepositActivity.class);
        // Without a pay account the deposit is refused (see the last test), so the first pay
        // method is chosen here.
        pick(host, dep, R.id.btnPayName);
        ((EditText) dep.findViewById(R.id.txtAmount)).setText("500");
        dep.findViewById(R.id.btnDeposit).performClick();
        assertTrue(host.runUntilCurrentIs(DepositConfActivity.class, 5000));
        confirm(host, "135790");
        assertTrue(host.runUntilCurrentIs(DepositResultActivity.class, 10000));
        assertEquals("500.00", ((TextView) host.current().findViewById(R.id.lblAmount)).getText().toString());
        // The order this deposit created is the last one stored for the customer. Its kind "820"
        // and amount 500.0 are what the server recorded.
        List<Map<String, Object>> orders = StubServer.running().store().orders("700802");
        Map<String, Object> last = orders.get(orders.size() - 1);
        assertEquals("820", last.get("apkind"));
        assertEquals(500.0, (Double) last.get("subamt"), 0.001);
    }

    @Test
    public void withdrawToTheCardThroughTheConfirmation() {
        AppHost host = zlPay("700803");
        // btnRed here is the account screen's withdraw button. The withdrawal form has its own
        // btnRed, which submits.
        Activity wd = open(host, R.id.btnRed, WithdrawActivity.class);
        ((EditText) wd.findViewById(R.id.txtAmount)).setText("1200");
        wd.findViewById(R.id.btnRed).performClick();
        assertTrue(host.runUntilCurrentIs(WithdrawConfActivity.class, 5000));
        confirm(host, "135790");
        assertTrue(host.runUntilCurrentIs(WithdrawResultActivity.class, 10000));
        assertEquals("工商银行(尾号0301)", ((TextView) host.current().findViewById(R.id.lblRedTo)).getText().toString());
        // Both fields are expected at 1800 after the 1200 withdrawal, so the stub store lowers
        // available and balance together as soon as the request is answered.
        assertEquals(1800.0, (Double) cash("700803").get("avaliableamt"), 0.001);
        assertEquals(1800.0, (Double) cash("700803").get("balance"), 0.001);
    }

    @Test
    public void topUpNeedsADebitAccountAndTheRightTradePassword() {
        AppHost host = zlPay("700804");
        Activity dep = open(host, R.id.btnSub, DepositActivity.class);
        ((EditText) dep.findViewById(R.id.txtAmount)).setText("500");
        dep.findViewById(R.id.btnDeposit).performClick();
        // Submitting before any pay account is picked shows a toast and stays on the form, which
        // is reused below.
        assertEquals("无效的扣款账户", ShadowToast.getTextOfLatestToast());

        pick(host, dep, R.id.btnPayName);
        dep.findViewById(R.id.btnDeposit).performClick();
        assertTrue(host.runUntilCurrentIs(DepositConfActivity.class, 5000));
        // Counting orders before confirming lets the test prove that a wrong password adds none.
        int orders = StubServer.running().store().orders("700804").size();
        confirm(host, "111111");
        // The rejection arrives asynchronously as a dialog, so the test waits until one is
        // showing.
        assertTrue(host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000));
        assertEquals("交易密码错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(orders, StubServer.running().store().orders("700804").size());
        // A failed confirmation leaves the user on the confirmation screen.
        assertTrue(host.current() instanceof DepositConfActivity);
    }
}
