/*
 * Runs the buy, redeem and monthly-plan flows end to end against the StubServer as one customer.
 * Each flow starts its entry screen by intent with the fund in extras and trips one check made on
 * the device. It then moves through a confirmation screen, where a trade password is entered, to a
 * result screen. Outcomes are read back from the server store through holding and orders.
 * host.runUntil waits on asynchronous replies, while toasts from local checks are asserted without
 * waiting.
 */
package com.talvenix.mobile.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.model.FundHolding;
import com.talvenix.mobile.trans.MipActivity;
import com.talvenix.mobile.trans.MipResultActivity;
import com.talvenix.mobile.trans.RedActivity;
import com.talvenix.mobile.trans.RedConfActivity;
import com.talvenix.mobile.trans.RedResultActivity;
import com.talvenix.mobile.trans.SubActivity;
import com.talvenix.mobile.trans.SubConfActivity;
import com.talvenix.mobile.trans.SubResultActivity;
import com.talvenix.mobile.util.SpUtils;
import com.talvenix.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Old buy, redeem and MIP screens (trans/). */
@RunWith(AppTestRunner.class)
public class LegacyTransTest {

    /**
     * Customer id used to read holdings and orders from the server store; it has to be the
     * customer behind the mobile that loggedIn uses.
     */
    private static final String CUST = "700401";

    /**
     * Waits for the fund database flag and then logs in; both are asserted so that a setup failure
     * stops the test here.
     */
    private static AppHost loggedIn() {
        AppHost host = new AppHost();
        assertTrue(host.runUntil(() -> SpUtils.isDbInited(host.app()), 10000));
        assertTrue(host.login("13600000401", "abc12345"));
        return host;
    }

    /** The user's holding as the server keeps it (balances change with each trade of the class). */
    private static Map<String, Object> holding(String fundid) {
        // Returns the first holding whose fundid equals the code, and orElseThrow fails the test
        // with NoSuchElementException when none matches. Calling equals on the argument keeps a
        // record with a null fundid from throwing.
        return StubServer.running().store().holdings(CUST).stream()
                .filter(h -> fundid.equals(h.get("fundid"))).findFirst().orElseThrow();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void buyAFundWithTheCashFundAfterTheChecks() {
        AppHost host = loggedIn();
        SubActivity sub = (SubActivity) host.start(new Intent(host.app(), SubActivity.class)
                .putExtra("suggest_text_2", "000003").putExtra("suggest_text_1", "泰文成长混合"));
        // The payment button becomes enabled only once the screen's data has loaded, so the test
        // waits on it before typing.
        assertTrue(host.runUntil(() -> sub.findViewById(R.id.btnPayName).isEnabled(), 10000));
        type(sub, R.id.txtAmount, "1000");
        // Buying before a payment method is chosen is refused on the device.
        sub.findViewById(R.id.btnBuy).performClick();
        assertEquals("无效的支付方式", ShadowToast.getTextOfLatestToast());

        sub.findViewById(R.id.btnPayName).performClick();
        // Item 0 of the payment list is the cash fund, as the next assertion confirms.
        org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("泰文现金宝", ((TextView) sub.findViewById(R.id.btnPayName)).getText().toString());
        sub.findViewById(R.id.btnBuy).performClick();
        assertTrue(host.runUntilCurrentIs(SubConfActivity.class, 5000));
        Activity conf = host.current();
        type(conf, R.id.txtPassword, "135790");
        conf.findViewById(R.id.btnConfirm).performClick();
        // The correct password alone is not enough; the risk-level checkbox has to be ticked
        // before confirm goes through.
        assertEquals("请确认是否购买超出您风险等级的产品", ShadowToast.getTextOfLatestToast());

        ((android.widget.CheckBox) conf.findViewById(R.id.chkRiskLevel)).setChecked(true);
        // A wrong trade password is refused in a dialog. The test waits for the dialog to be
        // showing, reads its message and dismisses it before retrying.
        type(conf, R.id.txtPassword, "111111");
        conf.findViewById(R.id.btnConfirm).performClick();
        assertTrue(host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000));
        assertEquals("交易密码错误", org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // Retrying with the right password reaches the result page, which shows the amount
        // formatted as 1000.00.
        type(conf, R.id.txtPassword, "135790");
        conf.findViewById(R.id.btnConfirm).performClick();
        assertTrue(host.runUntilCurrentIs(SubResultActivity.class, 10000));
        assertTrue(AppHost.texts(host.current().findViewById(android.R.id.content)).contains("1000.00"));
        // The cash fund 000006 paid for the buy, and its available amount must read 4000
        // afterwards, compared as a Double within 0.001.
        assertEquals(4000.0, (Double) holding("000006").get("avaliableamt"), 0.001);
        java.util.List<Map<String, Object>> orders = StubServer.running().store().orders(CUST);
        // The newest order, the last one in the list, must be for the bought fund.
        assertEquals("000003", orders.get(orders.size() - 1).get("fundid"));
    }

    @Test
    public void redeemPartOfAHoldingToTheCard() {
        AppHost host = loggedIn();
        // The holding is built by hand and passed under its class's simple name. Only the trade
        // account is copied from the server so that the redemption targets the server's own
        // record.
        FundHolding h = new FundHolding();
        h.setFundCode("000002");
        h.setFundName("泰文稳健债券");
        h.setTradeAccount((String) holding("000002").get("tradeacco"));
        h.setAvailQty(1000);
        h.setRedeemToName("工商银行");
        RedActivity red = (RedActivity) host.start(new Intent(host.app(), RedActivity.class)
                .putExtra(FundHolding.class.getSimpleName(), h));
        // A lone "." is typed first to exercise the field's handling of a bare decimal point
        // before the real amount replaces it.
        type(red, R.id.txtRedQty, ".");
        type(red, R.id.txtRedQty, "300");
        red.findViewById(R.id.btnRed).performClick();
        assertTrue(host.runUntilCurrentIs(RedConfActivity.class, 5000));
        type(host.current(), R.id.txtPassword, "135790");
        host.current().findViewById(R.id.btnConfirm).performClick();
        assertTrue(host.runUntilCurrentIs(RedResultActivity.class, 10000));
        assertEquals("工商银行", ((TextView) host.current().findViewById(R.id.lblRedTo)).getText().toString());
        // After redeeming 300, the server's available amount for 000002 must read 700.
        assertEquals(700.0, (Double) holding("000002").get("avaliableamt"), 0.001);
    }

    @Test
    public void startAMonthlyPlanPaidByCard() {
        AppHost host = loggedIn();
        MipActivity mip = (MipActivity) host.start(new Intent(host.app(), MipActivity.class)
                .putExtra("suggest_text_2", "000002").putExtra("suggest_text_1", "泰文稳健债券"));
        // The plan screen enables its payment button only after loading, as on the buy screen.
        assertTrue(host.runUntil(() -> mip.findViewById(R.id.btnPayName).isEnabled(), 10000));
        type(mip, R.id.txtAmount, ".");
        type(mip, R.id.txtAmount, "500");
        // No payment method has been chosen yet, so the plan is refused on the device.
        mip.findViewById(R.id.btnPlan).performClick();
        assertEquals("无效的支付方式", ShadowToast.getTextOfLatestToast());

        mip.findViewById(R.id.btnPayName).performClick();
        host.settle();
        // Payment item 0 is chosen, then cycle item 2, which the result page shows as monthly.
        org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        mip.findViewById(R.id.btnCycle).performClick();
        host.settle();
        org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        mip.findViewById(R.id.btnPlan).performClick();
        // The confirmation screen is detected only as some screen other than the plan screen, so
        // the wait is on the current activity changing.
        assertTrue(host.runUntil(() -> host.current() != mip, 5000));
        type(host.current(), R.id.txtPassword, "135790");
        host.current().findViewById(R.id.btnConfirm).performClick();
        assertTrue(host.runUntilCurrentIs(MipResultActivity.class, 10000));
        Activity result = host.current();
        assertEquals("每月", ((TextView) result.findViewById(R.id.lblCycle)).getText().toString());
        // The first debit date must end in -01, the first day of a month.
        assertTrue(((TextView) result.findViewById(R.id.lblFirstDate)).getText().toString().endsWith("-01"));
    }
}
