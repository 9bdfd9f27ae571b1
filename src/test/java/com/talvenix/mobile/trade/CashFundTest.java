/*
 * Checks cash fund 000006 for the logged-in user: its summary and detail screens, and a
 * withdrawal. The withdrawal first hits the cap, then fails a wrong password and finally succeeds.
 * Screens are opened with TradeTestBase helpers, and results are read from the screen and from the
 * stub store.
 */
package com.talvenix.mobile.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.account.CommonTradeResultActivity;
import com.talvenix.mobile.ui.fund.CashListDetailActivity;
import com.talvenix.mobile.ui.fund.CashPayActivity;
import com.talvenix.mobile.ui.fund.TakeCashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The cash fund's balance and details, withdrawing from it. */
@RunWith(AppTestRunner.class)
public class CashFundTest extends TradeTestBase {

    @Test
    public void balanceAndDetails() {
        loginMain();
        openCashFund();
        // The summary must show the 6,000.00 amount, the +98.70 income and the fund label. The
        // detail list loads later, so its 0.88 value is polled for.
        assertTrue(texts().toString(), texts().containsAll(java.util.List.of("6,000.00", "+98.70", "泰文现金宝  000006")));
        click(R.id.tv_middle_item);
        assertTrue(host.runUntilCurrentIs(CashListDetailActivity.class, 5000));
        assertTrue(waitFor(() -> texts().toString().contains("0.88")));
        assertTrue(texts().toString(), texts().containsAll(java.util.List.of("98.70", "6,000.00")));
    }

    @Test
    public void fastWithdrawal() {
        loginMain();
        openCashFund();
        click(R.id.tv_encashment);
        assertTrue(host.runUntilCurrentIs(TakeCashActivity.class, 5000));
        // The amount box is the tv_right view inside the included amount layout, not a top-level
        // id.
        EditText amount = host.current().findViewById(R.id.include_layout_amount).findViewById(R.id.tv_right);
        // the available amount arrives with 3099
        boolean capped = waitFor(() -> {
            // The text is set again on every poll, so the cap check runs again once the available
            // amount has loaded.
            amount.setText("6000");
            return texts().contains("最高取现金额为：5000.00元");
        });
        assertTrue(texts().toString(), capped);
        assertFalse(host.current().findViewById(R.id.btn_aip_confirm_submit).isEnabled());
        amount.setText("300");
        click(R.id.btn_aip_confirm_submit);
        tradePassword("111111");
        assertTrue(waitFor(() -> dialogTexts().contains("交易密码错误，您还可以输入4次")));
        clickInDialog("重新输入");
        tradePassword(TRADE_PWD);
        assertTrue(host.runUntilCurrentIs(CommonTradeResultActivity.class, 10000));
        // Worked example: the cap shows 5000.00 available, so withdrawing 300 leaves 5000 − 300 =
        // 4700 in the store at once. The order is stored as kind 822.
        assertEquals(4700, held("000006", "avaliableamt"), 0.001);
        assertEquals("822", lastOrder().get("apkind"));
        assertTrue(texts().toString(), texts().contains("交易成功"));
    }
}
