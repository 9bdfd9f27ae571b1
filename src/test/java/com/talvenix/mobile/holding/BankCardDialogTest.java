/*
 * Builds BankCardDialog directly on the logged-in Mine screen and checks both of its lookups. The
 * MIP type loads a plan's pay ways into the rv list, while the BUY type hands the portfolio's
 * first pay way to OnClickFinishListener.onResponse, which collects it in a list the test polls.
 */
package com.talvenix.mobile.holding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.talvenix.mobile.AppHost;
import com.talvenix.mobile.AppTestRunner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.PayListNameBean;
import com.talvenix.mobile.widget.BankCardDialog;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/** The pay-way dialog (nothing in the app shows it): a plan's pay ways (2303), a portfolio's first pay way (2325). */
@RunWith(AppTestRunner.class)
public class BankCardDialogTest extends HoldingTestBase {

    @Test
    public void dialogListsTheUsersPayWays() {
        loginToMine(MOBILE);
        BankCardDialog dialog = new BankCardDialog(host.current());
        dialog.setType(BankCardDialog.COMMONTYPE_MIP);
        dialog.setServiceId("000002");
        // The pay ways are fetched before the dialog is shown; the wait below watches the adapter
        // fill with two entries.
        dialog.httpGetBankListInfo();
        RecyclerView list = dialog.findViewById(R.id.rv);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        dialog.show();
        host.settle();
        assertEquals("现金宝 - 泰文现金宝（可用余额 5,000.00元）", AppHost.texts(list).get(0));
        // The second row is scrolled into view so that it is laid out and its text can be read.
        list.scrollToPosition(1);
        host.settle();
        assertTrue(AppHost.texts(list).contains("中国工商银行(尾号3445)"));

        // Filled by onResponse; the wait polls it until the asynchronous answer has arrived.
        List<PayListNameBean.DatalistBean> first = new ArrayList<>();
        BankCardDialog gc = new BankCardDialog(host.current());
        gc.setType(BankCardDialog.COMMONTYPE_BUY);
        gc.setServiceId("GC0001");
        gc.setOnClickFinishListener(new BankCardDialog.OnClickFinishListener() {
            public void onClickItem(PayListNameBean.DatalistBean data) { }
            public void onResponse(PayListNameBean.DatalistBean response) { first.add(response); }
            public void onError(String message) { }
        });
        gc.httpGetBankListInfo();
        assertTrue(waitFor(() -> !first.isEmpty()));
        // The listener gets the raw balance "5000.00", while the list row shows it formatted as
        // "5,000.00元".
        assertEquals("现金宝-泰文现金宝|5000.00", first.get(0).getPayName() + "|" + first.get(0).getBalance());
    }
}
