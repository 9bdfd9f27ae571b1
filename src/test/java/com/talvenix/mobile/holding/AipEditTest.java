/*
 * Covers creating an auto-invest plan from a fund position and changing an existing plan's amount.
 * Both tests type into the vp_aip_amount row, submit, enter the trade password, and then compare
 * the server's plan rows from plans(), whose serial number is stripped or kept out of the
 * comparison. The base class's helpers log in and navigate; waitFor and toastShown poll until the
 * screen reaches the expected state.
 */
package com.talvenix.mobile.holding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.fund.AipDetailActivity;
import com.talvenix.mobile.ui.fund.AipDetailConfirmStatusActivity;
import com.talvenix.mobile.ui.fund.AiplistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** A new plan from the position's 定投 (MIP flow), and a plan modified from its detail. */
@RunWith(AppTestRunner.class)
public class AipEditTest extends HoldingTestBase {

    /**
     * Sets the plan amount in the row's right-hand field and lets the looper run, so the confirm
     * button's state is current.
     */
    private void amount(String amt) {
        ((EditText) host.current().findViewById(R.id.vp_aip_amount).findViewById(R.id.tv_right)).setText(amt);
        host.settle();
    }

    @Test
    public void newPlanFromThePosition() {
        // Position row 1 is the fund whose code appears in the new plan row, 000002.
        openPosition(1);
        click(R.id.tv_middle_label);
        assertTrue(host.runUntilCurrentIs(AipDetailConfirmStatusActivity.class, 5000));
        assertTrue(waitFor(() -> texts().contains("泰文现金宝")));
        // confirm needs an amount and the agreement
        amount("50");
        // With an amount but no agreement tick, confirm stays disabled.
        assertFalse(host.current().findViewById(R.id.btn_aip_confirm_submit).isEnabled());
        ((CheckBox) host.current().findViewById(R.id.register_checkBox)).setChecked(true);
        click(R.id.btn_aip_confirm_submit);
        tradePassword(TRADE_PWD);
        // 50 is below the 100 minimum, so the server refuses it and the plan count stays at the
        // seeded two.
        assertTrue(toastShown("定投金额不能低于100元"));
        assertEquals(2, plans().size());
        amount("200");
        click(R.id.btn_aip_confirm_submit);
        tradePassword(TRADE_PWD);
        assertTrue(waitFor(() -> String.valueOf(toast()).startsWith("定投设置成功，下次扣款日")));
        // The new plan is the third row, index 2; everything after the first '|' is compared so
        // its generated serial number is left out.
        assertEquals("000002|200.00|WW|N", plans().get(2).substring(plans().get(2).indexOf('|') + 1));
    }

    @Test
    public void planIsModifiedFromItsDetail() {
        loginToMine(MOBILE);
        click(R.id.item_aip);
        assertTrue(host.current() instanceof AiplistActivity);
        tapChild(R.id.rv_myaip, 0, R.id.item_aip_contentview);
        click(R.id.tv_modify);
        assertTrue(host.current() instanceof AipDetailConfirmStatusActivity);
        assertTrue(texts().containsAll(java.util.List.of("修改定投", "500.00")));
        amount("800");
        click(R.id.btn_aip_confirm_submit);
        tradePassword(TRADE_PWD);
        assertTrue(waitFor(() -> String.valueOf(toast()).startsWith("定投修改成功，下次扣款日")));
        assertTrue(waitFor(() -> host.current() instanceof AipDetailActivity && texts().contains("800.00")));
        // The modified plan keeps its place at index 0 and its serial number; only the amount
        // changes, 500.00 → 800.00.
        assertTrue(plans().get(0).endsWith("|000002|800.00|WW|N"));
    }
}
