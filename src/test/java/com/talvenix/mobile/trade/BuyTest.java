/*
 * Buys fund 000003 as the logged-in user with TradeTestBase helpers, first by card and then from
 * the cash fund after the amount checks. Each order is confirmed in the stub store through
 * lastOrder.
 */
package com.talvenix.mobile.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.account.CommonTradeResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Buying a fund from its detail page: by card, from the cash fund; the amount checks. */
@RunWith(AppTestRunner.class)
public class BuyTest extends TradeTestBase {

    @Test
    public void buyByCard() {
        loginMain();
        buyFromFundPage("000003");
        assertTrue(waitFor(() -> texts().contains("中国工商银行(尾号8903)")));
        amountField().setText("1000");
        // Once 1000 is entered, the fee text 1.50 must appear somewhere on the screen.
        assertTrue(texts().toString(), texts().toString().contains("1.50"));
        submit();
        tradePassword(TRADE_PWD);
        assertTrue(host.runUntilCurrentIs(CommonTradeResultActivity.class, 10000));
        assertEquals("022", lastOrder().get("apkind"));
        // The stored amount is a Double, so it is compared as 1000.0; an Integer 1000 would not
        // equal it in assertEquals(Object, Object).
        assertEquals(1000.0, lastOrder().get("subamt"));
        assertEquals("Y", lastOrder().get("applyst"));
        assertTrue(texts().toString(), texts().contains("申购 : 泰文成长混合"));
    }

    @Test
    public void buyFromCashFundAndChecks() {
        loginMain();
        buyFromFundPage("000004");
        // Fund 000004 has no fee data, so its page shows a toast and the test goes back before
        // buying 000003.
        assertTrue(waitFor(() -> "无法获取到该基金费率信息，请联系客服。".equals(toast())));
        host.back();
        buyFromFundPage("000003");
        assertTrue(waitFor(() -> host.current().findViewById(R.id.tv_pay_way_switch).isShown()));
        amountField().setText("5");
        // Worked example: 5 is under the 10.00 minimum, so the hint names the minimum and submit
        // stays off. After the switch to the cash fund, 6000 is more than it holds.
        assertEquals("购买金额低于起购金额10.00元", ((TextView) host.current().findViewById(R.id.tv_capital)).getText().toString());
        assertFalse(host.current().findViewById(R.id.btn_aip_confirm_submit).isEnabled());
        click(R.id.tv_pay_way_switch);
        amountField().setText("6000");
        assertEquals("现金宝余额不足", toast());
        assertFalse(host.current().findViewById(R.id.btn_aip_confirm_submit).isEnabled());
        amountField().setText("2000");
        submit();
        tradePassword(TRADE_PWD);
        assertTrue(host.runUntilCurrentIs(CommonTradeResultActivity.class, 10000));
        // 3000 is what cash fund 000006 has available once the 2000 order is taken from it, and
        // the order records 000006 as its paying fund.
        assertEquals(3000, held("000006", "avaliableamt"), 0.001);
        assertEquals("000006", lastOrder().get("ofundid"));
    }
}
