package com.talvenix.mobile.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.start.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** G6.7 the trade records in progress and history, G6.6 canceling an order in progress. */
@RunWith(AppTestRunner.class)
public class TradeRecordTest extends TradeTestBase {

    @Test
    public void recordsInProgressAndHistory() {
        loginMain();
        openRecords();
        assertTrue(waitFor(() -> list(R.id.rv).size() > 4));
        assertEquals(java.util.List.of("处理中", "撤单", "泰文稳健债券", "500.00元", "申购"), list(R.id.rv).subList(0, 5));
        historyTab();
        assertTrue(list(R.id.rv_list).toString(), list(R.id.rv_list).containsAll(java.util.List.of("泰文稳健债券", "处理中")));
        // the filter popup: type 现金宝
        click(R.id.order_type);
        filterRow(6);
        assertTrue(waitFor(() -> !list(R.id.rv_list).contains("泰文稳健债券")));
        assertTrue(list(R.id.rv_list).toString(), list(R.id.rv_list).containsAll(java.util.List.of("泰文现金宝", "5,000.00元", "申购已确认", "现金宝充值")));
    }

    @Test
    public void cancelInProgress() {
        loginMain();
        openRecords();
        assertTrue(waitFor(() -> list(R.id.rv).contains("撤单")));
        host.current().findViewById(R.id.rv).findViewById(R.id.tv_can_state).performClick();
        host.settle();
        tradePassword("111111");
        assertTrue(waitFor(() -> dialogTexts().contains("交易密码错误，您还可以输入4次")));
        clickInDialog("重新输入");
        tradePassword(TRADE_PWD);
        assertTrue(waitFor(() -> "撤单成功".equals(toast())));
        assertEquals("已撤单", list(R.id.rv).get(0));
        assertEquals("C", store().orders(USER).get(2).get("applyst"));
        // paid from the cash fund: the money is back
        assertEquals(5500, held("000006", "avaliableamt"), 0.001);
        back();
        assertTrue(host.runUntilCurrentIs(MainActivity.class, 5000));
        // nothing in progress any more: in through 交易记录
        assertFalse(host.current().findViewById(R.id.tv_current_transaction).isShown());
        click(R.id.item_trade_record);
        assertTrue(waitFor(() -> "暂无数据".equals(toast())));
        assertFalse(list(R.id.rv).contains("泰文稳健债券"));
    }
}
