/*
 * Buys fund 000003 from its web detail page by bank transfer. It then checks the transfer result
 * page, the account number it copies to the clipboard and the SMS it sends. The order is read back
 * from the server's books.
 */
package com.talvenix.mobile.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.common.OfflineBuySuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The offline-transfer result page: transfer details, copying them, the SMS (3067). */
@RunWith(AppTestRunner.class)
public class OfflineBuyTest extends TradeTestBase {

    @Test
    public void buyByTransfer() {
        loginMain();
        buyFromFundPage("000003");
        assertTrue(waitFor(() -> texts().contains("中国工商银行(尾号8903)")));
        click(R.id.include_layout_payway);
        // The third row of the pay-way dialog; the order it produces records paytype "1".
        tapDialogRow(2);
        amountField().setText("1000");
        submit();
        tradePassword(TRADE_PWD);
        assertTrue(host.runUntilCurrentIs(OfflineBuySuccessActivity.class, 10000));
        // The amount shows with a thousands separator and two decimals, so 1000 typed reads
        // 1,000.00元.
        assertTrue(texts().toString(), texts().containsAll(java.util.List.of("户名：泰文基金销售有限公司", "账号：121900000110001", "待付款", "1,000.00元")));
        assertEquals("1", lastOrder().get("paytype"));
        click(R.id.copy_acc_no);
        android.content.ClipboardManager clip = (android.content.ClipboardManager) host.app().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("121900000110001", clip.getPrimaryClip().getItemAt(0).getText().toString());
        click(R.id.btn_query_trade);
        // The button starts a 60-second countdown, and the server marks the order with _smssent.
        assertTrue(waitFor(() -> texts().contains("发送短信(60)")));
        assertEquals(true, lastOrder().get("_smssent"));
    }
}
