package com.talvenix.mobile.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.ui.user.bankCard.AddBankCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** ProcessManager: a user without card and trade password who starts a BUY is led to the steps first. */
@RunWith(AppTestRunner.class)
public class BuyStepsTest extends TradeTestBase {

    @Test
    public void buyWithoutCardLeadsToBindCard() {
        loginSkippingGesture("13600000102", "abc12345");
        buyLink("000003");
        assertTrue(host.runUntilCurrentIs(AddBankCardActivity.class, 10000));
        assertTrue(texts().contains("赵六"));
        // skipping the card: the next step, the trade password
        click(com.talvenix.mobile.R.id.tv_dump_bind_card);
        assertTrue(host.runUntilCurrentIs(com.talvenix.mobile.ui.account.FirstTradePwdActivity.class, 5000));
        keypad("246810");
        keypad("246810");
        // password set: on to the buy screen
        assertTrue(host.runUntilCurrentIs(com.talvenix.mobile.ui.common.NewBuyInfoActivity.class, 10000));
        assertEquals("246810", store().user("700102").tradePasswd);
        assertTrue(texts().contains("泰文成长混合（000003）"));
    }
}
