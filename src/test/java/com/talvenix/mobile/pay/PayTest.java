package com.talvenix.mobile.pay;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanvilio.chinapay.activity.InfoMain;
import com.lanvilio.chinapay.activity.ResultInfo;
import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.MainActivity;
import com.talvenix.mobile.R;
import com.talvenix.stub.PayBilling;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/**
 * A payment from the demo host's button through the order screen and the result
 * screen back to the host, which shows the module's result on resume; the stand-in bills unpaid
 * unless the test sets it to answer paid.
 */
@RunWith(AppTestRunner.class)
public class PayTest {

    @After
    public void billUnpaidAgain() {
        PayBilling.answerPaid = false;
    }

    @Test
    public void paysFromTheHostAndShowsTheResultThere() {
        PayHost host = new PayHost();
        Activity result = pay(host);
        List<String> texts = AppHost.texts(result.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("支付失败"));
        assertTrue(texts.toString(), texts.contains("0001|订单未支付"));
        host.tap(result, R.id.btn_return);
        assertTrue(host.current() instanceof MainActivity);
        assertTrue(host.toastShown("银联返回值：<respCode>0001</respCode><respDesc>订单未支付</respDesc>"));

        PayBilling.answerPaid = true;
        result = pay(host);
        texts = AppHost.texts(result.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("支付成功"));
        host.tap(result, R.id.btn_return);
        assertTrue(host.toastShown("银联返回值：<respCode>0000</respCode>"));
    }

    /** The demo order (10.00 元) paid with the seed debit card; the result screen. */
    private static Activity pay(PayHost host) {
        Activity card = host.toCardScreen();
        assertTrue(card instanceof InfoMain);
        List<String> texts = AppHost.texts(card.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("塔文尼克斯演示商户", "演示商品", "10.00元")));
        PayHost.fillCard(card, "张三", "110101199003071233", "6222021001122334455");
        host.typePin(card, "135790");
        host.tap(card, R.id.btn_ok);
        assertTrue(host.runUntilCurrentIs(ResultInfo.class, 10000));
        return host.current();
    }
}
