/*
 * Tops up cash fund 000006 by card and checks the top-up limit when paying from the other cash
 * fund, 000001. It then converts between the two cash funds in both directions. Each trade ends on
 * the result page and is checked through lastOrder and the holdings in the stub store. Later
 * checks in a test build on the earlier ones.
 */
package com.talvenix.mobile.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.account.CommonTradeResultActivity;
import com.talvenix.mobile.ui.fund.CashConversionActivity;
import com.talvenix.mobile.ui.fund.RechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Topping up the cash fund, converting between cash funds. */
@RunWith(AppTestRunner.class)
public class CashTopUpTest extends TradeTestBase {

    @Test
    public void topUpByCard() {
        loginMain();
        openCashFund();
        click(R.id.tv_pay);
        assertTrue(host.runUntilCurrentIs(RechargeActivity.class, 5000));
        assertTrue(waitFor(() -> texts().contains("中国工商银行(尾号8903)")));
        amountField().setText("800");
        // Entering 800 must show the amount written out in capital Chinese numerals.
        assertTrue(texts().contains("大写金额：捌佰元整"));
        click(R.id.btn_aip_confirm_submit);
        tradePassword(TRADE_PWD);
        assertTrue(host.runUntilCurrentIs(CommonTradeResultActivity.class, 10000));
        assertEquals("820", lastOrder().get("apkind"));
        // The stored amount is a Double, so it is compared as 800.0.
        assertEquals(800.0, lastOrder().get("subamt"));
        assertEquals("Y", lastOrder().get("applyst"));
        // paid by card: the cash fund grows when the order is confirmed
        assertEquals(5000, held("000006", "balance"), 0.001);
    }

    @Test
    public void topUpChecksAndConversion() {
        loginMain();
        openCashFund();
        click(R.id.tv_pay);
        assertTrue(host.runUntilCurrentIs(RechargeActivity.class, 5000));
        // the recommended way: the other cash fund (1,000.00 available)
        assertTrue(waitFor(() -> host.current().findViewById(R.id.tv_pay_way_switch).isShown()));
        click(R.id.tv_pay_way_switch);
        amountField().setText("2000");
        // Worked example: 2000 is more than the 1,000.00 available in the other cash fund, so the
        // page refuses with a toast.
        assertEquals("现金宝可用余额不足", toast());
        host.back();

        click(R.id.tv_conversion);
        assertTrue(host.runUntilCurrentIs(CashConversionActivity.class, 5000));
        assertTrue(waitFor(() -> texts().toString().contains("泰文现金宝(七日年化")));
        amountField().setText("200");
        click(R.id.btn_aip_confirm_submit);
        // With the same cash fund on both sides, the submit is refused; row 1 of the pay-type
        // dialog then picks the other fund.
        assertEquals("请选择不同现金宝", toast());
        click(R.id.pay_type_view);
        tapDialogRow(1);
        click(R.id.btn_aip_confirm_submit);
        tradePassword(TRADE_PWD);
        assertTrue(host.runUntilCurrentIs(CommonTradeResultActivity.class, 10000));
        assertTrue(texts().toString(), texts().contains("泰文现金宝 000006"));
        // T+0 into the cash fund: done at once
        assertEquals(5200, held("000006", "avaliableamt"), 0.001);
        // Worked example: 200 moves from 000001 to 000006, so 1000 − 200 = 800 is left in 000001
        // while 000006 reads 5200.
        assertEquals(800, held("000001", "avaliableamt"), 0.001);
        assertEquals("036", lastOrder().get("apkind"));

        // into the other cash fund (not T+0): the order goes with that fund's own pay ways (2377)
        host.start(new Intent(host.app(), CashConversionActivity.class));
        // A fresh conversion screen is started directly, and its cash-fund row is switched through
        // row 1 of the dialog.
        assertTrue(waitFor(() -> texts().toString().contains("泰文现金宝(七日年化")));
        click(R.id.include_layout_cashs);
        tapDialogRow(1);
        amountField().setText("100");
        click(R.id.btn_aip_confirm_submit);
        tradePassword(TRADE_PWD);
        assertTrue(host.runUntilCurrentIs(CommonTradeResultActivity.class, 10000));
        assertEquals("000006", lastOrder().get("fundid"));
        assertEquals("000001", lastOrder().get("ofundid"));
        // Worked example: 000006 goes from 5200 after the first conversion to 5200 − 100 = 5100.
        assertEquals(5100, held("000006", "avaliableamt"), 0.001);
    }
}
