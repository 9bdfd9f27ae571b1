/*
 * Exercises the dividend-method screen reached from a fund position and the position screen's
 * checks before it opens. The first test makes a change, checks the stored order, goes back to the
 * position and sees that a pending change blocks a second one; the second test opens the money
 * fund, whose change is refused.
 */
package com.talvenix.mobile.holding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.account.CommonTradeResultActivity;
import com.talvenix.mobile.ui.account.DividendMethodActivity;
import com.talvenix.mobile.ui.fund.CommonPositionDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Map;

/** Changing a holding's dividend method, and the position screen's checks before it. */
@RunWith(AppTestRunner.class)
public class DividendTest extends HoldingTestBase {

    @Test
    public void dividendChangeBecomesAPendingOrder() {
        openPosition(1);
        click(R.id.item_unprofit);
        assertTrue(host.current() instanceof DividendMethodActivity);
        // confirm only while the choice differs from the fund's method (cash)
        assertFalse(host.current().findViewById(R.id.change_confirm).isEnabled());
        click(R.id.item_user_trade_xjb);
        assertTrue(host.current().findViewById(R.id.change_confirm).isEnabled());
        click(R.id.item_user_trade_yhk);
        assertFalse(host.current().findViewById(R.id.change_confirm).isEnabled());
        click(R.id.item_user_trade_xjb);
        click(R.id.change_confirm);
        tradePassword(TRADE_PWD);
        assertTrue(waitFor(() -> !orders().isEmpty()));
        Map<String, Object> order = orders().get(0);
        // The stored order has apkind 029, fund 000002, reinvest as the new type, and applyst N.
        assertEquals("029|000002|红利再投资|N", order.get("apkind") + "|" + order.get("fundid") + "|" + order.get("dividendtype") + "|" + order.get("applyst"));
        // the result page reads the order (3105); back on the position the change is pending (2151)
        assertTrue(waitFor(() -> host.current() instanceof CommonTradeResultActivity
                && texts().containsAll(java.util.List.of("受理中", "红利再投资"))));
        // Goes back at most three times until the position screen is current, so a changed back
        // stack cannot loop forever.
        for (int i = 0; i < 3 && !(host.current() instanceof CommonPositionDetailActivity); i++) {
            back();
        }
        click(R.id.item_unprofit);
        // While the change is pending, the position screen shows a toast instead of opening the
        // dividend screen.
        assertTrue(toastShown("分红方式修改中，请耐心等待"));
        assertTrue(host.current() instanceof CommonPositionDetailActivity);
    }

    @Test
    public void moneyFundShowsItsNoticeAndKeepsItsDividend() {
        openPosition(0);
        // Position row 0 is the money fund; its screen lists a notice, and the click below is
        // refused with a toast.
        assertTrue(waitFor(() -> texts().containsAll(java.util.List.of("泰文货币A 2026年第三季度报告", "10-25"))));
        click(R.id.item_unprofit);
        assertTrue(toastShown("该基金暂不支持修改分红方式"));
        assertTrue(host.current() instanceof CommonPositionDetailActivity);
    }
}
