/*
 * Redeems part of the seed holding of 000003 from its position page, to the bank card and to the
 * default cash fund. It checks the share limits, the quick-redeem agreement, the order and the
 * holding left in the server's books, then the fund's own trade records. Each test logs in afresh
 * through openPosition.
 */
package com.talvenix.mobile.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.account.CommonTradeResultActivity;
import com.talvenix.mobile.ui.account.RedemptionActivity;
import com.talvenix.mobile.ui.fund.CommonPositionDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Redeeming a fund from its position: to the card, to a cash fund; the share checks; the fund's records. */
@RunWith(AppTestRunner.class)
public class RedeemTest extends TradeTestBase {

    @Test
    public void redeemToCardAndChecks() {
        openRedemption();
        click(R.id.include_layout_take_cash_way);
        // Row 0 of the take-cash-way dialog is the bank card, as the next assertion shows.
        tapDialogRow(0);
        assertTrue(texts().contains("中国工商银行(尾号8903)"));
        amountField().setText("5");
        // 5 is under the 10-share minimum, so capital shows the limit and submit stays disabled;
        // 1500 over the 1000-share maximum does the same.
        assertEquals("最低赎回份额为：10.0份", capital());
        assertFalse(host.current().findViewById(R.id.btn_aip_confirm_submit).isEnabled());
        amountField().setText("1500");
        assertEquals("最高赎回份额为：1000.0份", capital());
        assertFalse(host.current().findViewById(R.id.btn_aip_confirm_submit).isEnabled());
        amountField().setText("300");
        // the card (first row) needs no quick-redeem agreement
        assertFalse(host.current().findViewById(R.id.register_checkBox).isShown());
        click(R.id.btn_aip_confirm_submit);
        tradePassword(TRADE_PWD);
        assertTrue(host.runUntilCurrentIs(CommonTradeResultActivity.class, 10000));
        assertTrue(texts().toString(), texts().containsAll(java.util.List.of("赎回 : 泰文成长混合", "300.00份")));
        assertEquals("024", lastOrder().get("apkind"));
        // 1000 available before, minus the 300 redeemed, leaves 700; held sums this field over
        // every holding of 000003.
        assertEquals(700, held("000003", "avaliableamt"), 0.001);
    }

    @Test
    public void redeemToCashFund() {
        openRedemption();
        // the first cash fund is the default target
        assertTrue(texts().contains("现金宝-泰文现金宝 000006"));
        amountField().setText("200");
        // the quick-redeem agreement must be ticked
        assertFalse(host.current().findViewById(R.id.btn_aip_confirm_submit).isEnabled());
        host.current().findViewById(R.id.register_checkBox).performClick();
        click(R.id.btn_aip_confirm_submit);
        tradePassword(TRADE_PWD);
        assertTrue(host.runUntilCurrentIs(CommonTradeResultActivity.class, 10000));
        assertEquals("000006", lastOrder().get("infundid"));
        // Passes only if the order holds the shares as the Double 200.0, not as text.
        assertEquals(200.0, lastOrder().get("subquty"));
        // the page names the cash fund as the linked account (not the card)
        assertTrue(texts().toString(), host.runUntil(() -> texts().contains("现金宝-泰文现金宝"), 5000));
        // the records show the redemption in progress
        click(R.id.btn_assets);
        assertTrue(host.runUntilCurrentIs(com.talvenix.mobile.ui.start.MainActivity.class, 5000));
        openRecords();
        assertTrue(waitFor(() -> list(R.id.rv).containsAll(java.util.List.of("赎回已受理", "泰文成长混合", "200.00份"))));
    }

    @Test
    public void oneFundsRecords() {
        openPosition();
        click(R.id.item_trade_record);
        assertTrue(host.runUntilCurrentIs(com.talvenix.mobile.ui.account.SingleFundTradeRecordActivity.class, 5000));
        // More than three texts means the list's rows have been bound.
        assertTrue(waitFor(() -> list(R.id.rv_list).size() > 3));
        assertTrue(list(R.id.rv_list).toString(), list(R.id.rv_list).containsAll(java.util.List.of("泰文成长混合(000003)", "在途交易", "撤单")));
        RecyclerView rv = host.current().findViewById(R.id.rv_list);
        // Scrolling to the last adapter position brings the list's last rows into view, where the
        // confirmed purchase of 1,902.85 is expected.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        assertTrue(list(R.id.rv_list).toString(), waitFor(() -> list(R.id.rv_list).containsAll(java.util.List.of("1,902.85元", "申购已确认"))));
        // Only this fund's records are listed; the bond fund seen in the full records is absent.
        assertFalse(list(R.id.rv_list).contains("泰文稳健债券"));
    }

    private void openRedemption() {
        openPosition();
        click(R.id.tv_left_label);
        assertTrue(host.runUntilCurrentIs(RedemptionActivity.class, 5000));
        // A "现金宝-" label means the cash-fund targets have loaded, which both redeem tests rely on.
        assertTrue(waitFor(() -> texts().toString().contains("现金宝-")));
    }

    private void openPosition() {
        loginMain();
        assertTrue(waitFor(() -> host.current().findViewById(R.id.item_fund_product).isShown()));
        click(R.id.item_fund_product);
        RecyclerView rv = host.current().findViewById(R.id.rv_product);
        assertTrue(waitFor(() -> rv.getChildCount() > 0));
        // The row text has two spaces between name and code; tapRow only finds rows currently laid
        // out as children of the list.
        tapRow(R.id.rv_product, "泰文成长混合  000003");
        assertTrue(host.runUntilCurrentIs(CommonPositionDetailActivity.class, 5000));
    }

    private String capital() {
        // The limit message under the amount field, as plain text.
        return ((android.widget.TextView) host.current().findViewById(R.id.tv_capital)).getText().toString();
    }
}
