/*
 * Changes where redemptions are paid, from the bank card to the cash fund, through the user
 * screen, TradeSettingActivity and TradeMethodActivity. It then checks both the shown setting and
 * the value request 3101 reports. Each click opens the screen the next step uses, so the order
 * cannot change.
 */
package com.talvenix.mobile.holding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.account.TradeMethodActivity;
import com.talvenix.mobile.ui.account.TradeSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Where redemptions go: the bank card or the cash fund. */
@RunWith(AppTestRunner.class)
public class TradeSettingTest extends HoldingTestBase {

    @Test
    public void redemptionTargetIsChanged() {
        loginToMine(MOBILE);
        click(R.id.tv_costumer_name);
        // The trade entry is waited for until it is shown, then clicked.
        assertTrue(waitFor(() -> host.current().findViewById(R.id.item_user_manage_trade).isShown()));
        click(R.id.item_user_manage_trade);
        assertTrue(host.current() instanceof TradeSettingActivity);
        assertTrue(waitFor(() -> text(R.id.item_user_trade_setting, R.id.tv_right).equals("银行卡")));
        click(R.id.item_user_trade_setting);
        assertTrue(host.current() instanceof TradeMethodActivity);
        // Confirm starts disabled; the cash fund option is picked before confirming.
        assertFalse(host.current().findViewById(R.id.change_confirm).isEnabled());
        click(R.id.item_user_trade_xjb);
        click(R.id.change_confirm);
        assertTrue(toastShown("修改成功"));
        // After the success toast, the method screen gives way to the setting screen, which now
        // reads 现金宝.
        assertTrue(waitFor(() -> host.current() instanceof TradeSettingActivity
                && text(R.id.item_user_trade_setting, R.id.tv_right).equals("现金宝")));
        // Request 3101 reports refundxjbflag Y once the cash fund is the target.
        assertTrue("Y".equals(ask("3101").get("refundxjbflag")));
    }
}
