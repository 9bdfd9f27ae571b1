/*
 * Walks the seed user's plan list through pause, restart and stop, checking the toast and the
 * server's plan row after each step, and separately checks the empty-list message for a user with
 * no plans. The serial number of the first plan is read once and used to build the exact expected
 * rows.
 */
package com.talvenix.mobile.holding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.fund.AipDetailActivity;
import com.talvenix.mobile.ui.fund.AiplistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** The auto-invest plans, pausing, restarting and stopping one. */
@RunWith(AppTestRunner.class)
public class AipTest extends HoldingTestBase {

    @Test
    public void planIsPausedRestartedAndStopped() {
        loginToMine(MOBILE);
        click(R.id.item_aip);
        assertTrue(host.current() instanceof AiplistActivity);
        // Waits until the list shows more than one text, so both seeded plans are laid out before
        // their texts are checked.
        assertTrue(waitFor(() -> rows(R.id.rv_myaip).size() > 1));
        assertTrue(rows(R.id.rv_myaip).containsAll(List.of("泰文稳健债券  000002", "500.00", "每周", "正常", "泰文货币A  000001", "300.00", "每月", "暂停")));
        tapChild(R.id.rv_myaip, 0, R.id.item_aip_contentview);
        assertTrue(host.current() instanceof AipDetailActivity);
        assertTrue(waitFor(() -> texts().contains("中国工商银行(尾号3445)")));
        // The serial number is the first '|' field of the server's row and stays the same through
        // pause and restart.
        String serial = plans().get(0).split("\\|")[0];

        // The same tv_onpause button toggles the plan: status N becomes P here, and tapping it
        // again turns P back to N.
        click(R.id.tv_onpause);
        tradePassword(TRADE_PWD);
        assertTrue(toastShown("该定投已暂停"));
        assertEquals(serial + "|000002|500.00|WW|P", plans().get(0));
        click(R.id.tv_onpause);
        tradePassword(TRADE_PWD);
        assertTrue(toastShown("该定投恢复正常"));
        assertEquals(serial + "|000002|500.00|WW|N", plans().get(0));

        // Stopping asks for confirmation first, then the trade password.
        click(R.id.tv_stop);
        assertTrue(dialogTexts().contains("终止定投后，该计划将不再执行定时扣款，并从我的列表中删除"));
        clickInDialog("确认");
        tradePassword(TRADE_PWD);
        assertTrue(toastShown("该定投已终止"));
        assertTrue(waitFor(() -> host.current() instanceof AiplistActivity && !rows(R.id.rv_myaip).contains("泰文稳健债券  000002")));
        // A stopped plan leaves the N,P list that plans() queries, so one plan remains.
        assertEquals(1, plans().size());
    }

    @Test
    public void userWithoutPlansIsToldSo() {
        loginToMine("13600000202");
        click(R.id.item_aip);
        assertTrue(waitFor(() -> texts().contains("您还没有定投")));
    }
}
