package com.talvenix.mobile.card;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.account.FirstTradePwdActivity;
import com.talvenix.mobile.ui.start.MainActivity;
import com.talvenix.mobile.ui.user.bankCard.AddBankCardActivity;
import com.talvenix.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.talvenix.mobile.AppTestRunner;

/** Card binding as step 2 of the trade-prerequisite flow: the home tab's "立即充值" for a user without a card. */
@RunWith(AppTestRunner.class)
public class BindCardFlowTest {

    @Test
    public void bindingGoesOnToTheTradePassword() {
        CardHost host = new CardHost();
        assertTrue(host.login("13800000001", "abc12345"));
        assertTrue(host.runUntilCurrentIs(MainActivity.class, 10000));
        Activity main = host.current();
        // the button works once the cash fund's id has arrived
        assertTrue(host.runUntil(() -> host.current() instanceof AddBankCardActivity
                || main.findViewById(R.id.btn_recharge_xjb).performClick() && false, 15000));
        Activity add = host.current();

        host.pickBank(add, 1);
        assertTrue(host.requestCode(add, "6228480011223344554", "13800000001"));
        host.submitCode(add, StubServer.running().lastSmsCode("13800000001"));
        assertTrue(host.toastShown("绑卡成功"));
        assertTrue(host.runUntilCurrentIs(FirstTradePwdActivity.class, 5000));
    }
}
