package com.talvenix.mobile.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talvenix.mobile.R;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.ui.user.bankCard.AddBankCardActivity;
import com.talvenix.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.talvenix.mobile.AppTestRunner;

/**
 * The card binding's checks: what the bind screen refuses, what the server refuses (card number, SMS code),
 * and an account without a confirmed identity that the bind opens with the typed name and ID.
 */
@RunWith(AppTestRunner.class)
public class BindCardChecksTest {

    @Test
    public void refusesBadInputThenOpensTheAccount() {
        CardHost host = new CardHost();
        assertTrue(host.login("13900000602", "abc12345"));
        Activity add = host.start(new Intent(host.app(), AddBankCardActivity.class));
        View getCode = add.findViewById(R.id.btn_count_down);
        View submit = add.findViewById(R.id.btn_submit);

        // the screen's checks, in form order
        getCode.performClick();
        assertTrue(host.toastShown("请填写正确的姓名"));
        CardHost.field(add, R.id.item_card_name).setText("王五");
        CardHost.field(add, R.id.item_card_ic_no).setText("440305199208157893");
        host.pickBank(add, 3);
        getCode.performClick();
        assertTrue(host.toastShown("请填写正确的银行卡号"));
        CardHost.field(add, R.id.item_card_bank_num).setText("6216610000998877664");
        CardHost.field(add, R.id.item_card_mobile).setText("1390000");
        getCode.performClick();
        assertTrue(host.toastShown("请填写正确的手机号"));

        // the server's checks: a card number that fails the check digit, then a wrong code
        CardHost.field(add, R.id.item_card_mobile).setText("13900000602");
        CardHost.field(add, R.id.item_card_bank_num).setText("6216610000998877665");
        getCode.performClick();
        assertTrue(host.toastShown("银行卡号不正确，请核对后重新输入"));
        assertTrue(host.requestCode(add, "6216610000998877664", "13900000602"));
        String code = StubServer.running().lastSmsCode("13900000602");
        host.submitCode(add, code.equals("000000") ? "111111" : "000000");
        assertTrue(host.toastShown("验证码错误"));
        assertEquals(0, UserManager.getBindCardNum());

        // a card number this short keeps submit off
        CardHost.field(add, R.id.item_card_bank_num).setText("6216610");
        assertFalse(submit.isEnabled());
        CardHost.field(add, R.id.item_card_bank_num).setText("6216610000998877664");
        host.submitCode(add, code);
        assertTrue(host.toastShown("绑卡成功"));
        assertTrue(host.runUntil(UserManager::hasBindCard, 5000));
        assertEquals("王五", UserManager.getUserInfo().getCustname());
        assertEquals("440305199208157893", UserManager.getUserInfo().getIdno());
    }
}
