/*
 * Cancels orders that are still processing, from the records list and from an order's result page,
 * then checks the stub store. Both paths ask for the trade password, and the first also checks a
 * wrong entry and a retry. The order helper picks which stored order to check by fund, kind and
 * amount.
 */
package com.talvenix.mobile.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.account.CommonTradeActivity;
import com.talvenix.mobile.ui.account.CommonTradeResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Canceling an order in progress from its record row and from its result page. */
@RunWith(AppTestRunner.class)
public class CancelOrderTest extends TradeTestBase {

    @Test
    public void cancelFromRecordRow() {
        loginMain();
        openRecords();
        assertTrue(waitFor(() -> list(R.id.rv).contains("泰文稳健债券")));
        // findViewById returns the first matching view, so this taps the cancel button of the
        // list's first row, the row later asserted as cancelled.
        host.current().findViewById(R.id.rv).findViewById(R.id.tv_can_state).performClick();
        host.settle();
        // A wrong password shows a dialog with the tries left; choosing to re-enter and giving the
        // right password completes the cancel.
        tradePassword("111111");
        assertTrue(waitFor(() -> dialogTexts().contains("交易密码错误，您还可以输入4次")));
        clickInDialog("重新输入");
        tradePassword(TRADE_PWD);
        assertTrue(waitFor(() -> "撤单成功".equals(toast())));
        assertEquals("已撤单", list(R.id.rv).get(0));
        assertEquals("C", order("000002").get("applyst"));
        // paid from the cash fund: the money is back
        assertEquals(5500, held("000006", "avaliableamt"), 0.001);
    }

    @Test
    public void cancelFromResultPage() {
        loginMain();
        openRecords();
        assertTrue(waitFor(() -> list(R.id.rv).contains("300.00元")));
        tapRow(R.id.rv, "300.00元");
        assertTrue(host.runUntilCurrentIs(CommonTradeResultActivity.class, 5000));
        // The result page must show the order type and fund, the in-progress state and the cancel
        // action, which is the btn_assets button clicked next.
        assertTrue(texts().toString(), texts().containsAll(java.util.List.of("申购 : 泰文成长混合", "处理中", "撤单")));
        click(R.id.btn_assets);
        tradePassword(TRADE_PWD);
        assertTrue(host.runUntilCurrentIs(CommonTradeActivity.class, 5000));
        assertEquals("C", order("000003").get("applyst"));
        // the order left the ones in progress
        back();
        openRecords();
        // After reopening, the list may hold other rows or be empty, which the page reports with a
        // no-data toast; either way the 300.00 row must be gone.
        assertTrue(waitFor(() -> list(R.id.rv).contains("泰文稳健债券") || "暂无数据".equals(toast())));
        assertFalse(list(R.id.rv).contains("300.00元"));
    }

    /**
     * Returns the first stored order of USER with the given fund, kind 022 and an amount below
     * 600. get() throws NoSuchElementException when no order matches, which fails the test.
     */
    private static java.util.Map<String, Object> order(String fundid) {
        return store().orders(USER).stream().filter(o -> fundid.equals(o.get("fundid")) && "022".equals(o.get("apkind"))
                && ((Number) o.get("subamt")).doubleValue() < 600).findFirst().get();
    }
}
