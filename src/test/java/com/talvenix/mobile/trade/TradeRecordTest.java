/*
 * Logs in, opens the trade records and checks the in-progress list and its first row. It then
 * checks the history tab with its type and status filter popups. Last, it follows one confirmed
 * purchase to its result page and the detail page behind it.
 */
package com.talvenix.mobile.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.account.CommonTradeActivity;
import com.talvenix.mobile.ui.account.CommonTradeResultActivity;
import com.talvenix.mobile.ui.account.CommonTradeResultMore;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The trade records in progress and history, a record's result page and its detail. */
@RunWith(AppTestRunner.class)
public class TradeRecordTest extends TradeTestBase {

    @Test
    public void recordsInProgressAndHistory() {
        loginMain();
        click(R.id.tv_current_transaction);
        assertTrue(host.runUntilCurrentIs(CommonTradeActivity.class, 5000));
        assertTrue(waitFor(() -> list(R.id.rv).size() > 10));
        // The first row's texts in view order: status, 撤单, fund, amount, trade type.
        assertEquals(List.of("处理中", "撤单", "泰文稳健债券", "500.00元", "申购"), list(R.id.rv).subList(0, 5));
        assertTrue(list(R.id.rv).toString(), list(R.id.rv).containsAll(List.of("泰文成长混合", "300.00元")));
        historyTab();
        assertTrue(list(R.id.rv_list).toString(), list(R.id.rv_list).containsAll(List.of("泰文稳健债券", "处理中")));
        // the filter popup: type 现金宝
        click(R.id.order_type);
        filterRow(6);
        // The bond fund's rows going away shows the filter took effect before the cash-fund rows
        // are checked.
        assertTrue(waitFor(() -> !list(R.id.rv_list).contains("泰文稳健债券")));
        assertTrue(list(R.id.rv_list).toString(), list(R.id.rv_list).containsAll(List.of("泰文现金宝", "5,000.00元", "申购已确认", "现金宝充值")));
    }

    @Test
    public void resultAndMoreFromHistory() {
        loginMain();
        openRecords();
        historyTab();
        click(R.id.status_type);
        filterRow(1);
        assertTrue(waitFor(() -> list(R.id.rv_list).contains("1,902.85元")));
        tapRow(R.id.rv_list, "1,902.85元");
        assertTrue(host.runUntilCurrentIs(CommonTradeResultActivity.class, 5000));
        // The page's 1,900.00 and 2.85 add up to the 1,902.85 of the tapped row.
        assertTrue(texts().toString(), texts().containsAll(List.of("申购 : 泰文成长混合", "申购已确认", "1,900.00元", "1,000.00份", "2.85元")));
        click(R.id.more_layout);
        assertTrue(host.runUntilCurrentIs(CommonTradeResultMore.class, 5000));
        // The detail page writes amounts without thousands separators, unlike the result page.
        assertTrue(texts().toString(), texts().containsAll(List.of("泰文成长混合(000003)", "1902.85元", "中国工商银行(尾号8903)", "1000.00份")));
    }
}
