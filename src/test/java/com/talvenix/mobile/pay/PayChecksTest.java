/*
 * Drives the payment module through its refusal paths with PayHost. An order whose XML has no
 * merchant id is stopped by a dialog, and confirming that dialog brings the host back with
 * response code 9902 in a toast. On the card screen, a five-digit PIN is refused before anything
 * is sent, while a six-digit PIN goes on to the bank and comes back on the result screen as error
 * 1202.
 */
package com.talvenix.mobile.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.lanvilio.chinapay.activity.Initialize;
import com.lanvilio.chinapay.activity.ResultInfo;
import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.MainActivity;
import com.talvenix.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

/** The payment's checks: an order without merchant id, a PIN that is not 6 digits, a PIN the bank refuses. */
@RunWith(AppTestRunner.class)
public class PayChecksTest {

    @Test
    public void orderWithoutMerchantIdEndsIn9902() {
        PayHost host = new PayHost();
        Activity demo = host.openDemo();
        // The order carries id, time, feature code and signature but no merchant id element, which
        // is the one gap this test relies on.
        host.start(new Intent(demo, Initialize.class).putExtra("xml",
                "<order><orderId>2024010100000001</orderId><orderTime>20240101120000</orderTime>"
                        + "<featureCode>TLVXDEMO</featureCode><signature>00</signature></order>"));
        host.settle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("非法调用", shadowOf(dialog).getTitle().toString());
        assertEquals("商户号为空", shadowOf(dialog).getMessage().toString());
        // Confirming the dialog is what returns control to the host, so the host must be on top
        // and the 9902 toast shown only after this click.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        assertTrue(host.current() instanceof MainActivity);
        assertTrue(host.toastShown("银联返回值：<respCode>9902</respCode><respDesc>商户号为空</respDesc>"));
    }

    @Test
    public void refusesAShortPinAndTheBankAWrongOne() {
        PayHost host = new PayHost();
        Activity card = host.toCardScreen();
        PayHost.fillCard(card, "张三", "110101199003071233", "6222021001122334455");
        host.typePin(card, "13579");
        host.tap(card, R.id.btn_ok);
        assertTrue(host.toastShown("请输入长度为6的密码"));
        // A short PIN keeps the user on the same card screen, so the same Activity is reused for
        // the second attempt without filling the card again.
        assertEquals(card, host.current());

        host.typePin(card, "135791");
        host.tap(card, R.id.btn_ok);
        assertTrue(host.runUntilCurrentIs(ResultInfo.class, 10000));
        assertTrue(AppHost.texts(host.current().getWindow().getDecorView()).contains("1202|密码错误"));
    }
}
