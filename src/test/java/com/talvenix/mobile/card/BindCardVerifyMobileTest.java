/*
 * Starts the verify-then-bind screen directly with the holder's name, card, bank id, ID number and
 * mobile as intent extras. It requests an SMS code, rejects a wrong one and binds with the right
 * one. It then opens the card manager to see the card listed with its bank and limits.
 */
package com.talvenix.mobile.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.R;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.ui.user.bankCard.BindCardVerifyMobileActivity;
import com.talvenix.mobile.ui.user.bankCard.CardManagerActivity;
import com.talvenix.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.talvenix.mobile.AppTestRunner;

import java.util.Arrays;

/** The older verify-then-bind screen, started with the card holder's details as its callers did. */
@RunWith(AppTestRunner.class)
public class BindCardVerifyMobileTest {

    @Test
    public void bindsAfterTheCodeIsVerified() {
        CardHost host = new CardHost();
        assertTrue(host.login("13800000001", "abc12345"));
        Intent intent = new Intent(host.app(), BindCardVerifyMobileActivity.class)
                .putExtra("name", "张三").putExtra("bankAccount", "6228480011223344554").putExtra("bankId", "003")
                .putExtra("idNo", "110101199003071233").putExtra("mobile", "13800000001");
        Activity verify = host.start(intent);
        // The prompt shows the mobile extra in full, unmasked.
        assertEquals("验证码将发送至银行预留手机号13800000001",
                ((TextView) verify.findViewById(R.id.tv_mobile_no)).getText().toString());

        TextView getCode = verify.findViewById(R.id.btn_count_down);
        getCode.performClick();
        // The button's text turning to "已发送" is the sign that the request went through.
        assertTrue(host.runUntil(() -> getCode.getText().toString().startsWith("已发送"), 5000));
        String code = StubServer.running().lastSmsCode("13800000001");
        // The wrong code is chosen so it can never equal the real one: 000000, or 111111 when the
        // real code happens to be 000000.
        host.submitCode(verify, code.equals("000000") ? "111111" : "000000");
        assertTrue(host.toastShown("验证码错误"));

        host.submitCode(verify, code);
        // A successful bind closes the screen, with no toast awaited.
        assertTrue(host.runUntil(verify::isFinishing, 5000));
        // The client's bound-card count is updated before the manager is opened.
        assertEquals(1, UserManager.getBindCardNum());
        Activity manager = host.start(new Intent(host.app(), CardManagerActivity.class));
        RecyclerView list = manager.findViewById(R.id.rv_card_manager);
        // Two rows means the one bound card plus the add item.
        assertTrue(host.runUntil(() -> list.getChildCount() == 2, 10000));
        // The last four digits 4554 come from the bankAccount extra.
        assertEquals(Arrays.asList("中国农业银行", "单笔限额2万元，单日限额10万元", "**** **** **** 4554", "+ 添加银行卡"),
                AppHost.texts(list));
    }
}
