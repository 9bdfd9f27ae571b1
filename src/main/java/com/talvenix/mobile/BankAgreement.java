/*
 * Shows the banks held in AppSession as a list of names. A tap sends the chosen bank's value and
 * name, with this class's simple name as dataset, to the activity AppSession last recorded, then
 * closes the page. The caller must store the list in AppSession before starting this page, because
 * it is read once here.
 */
package com.talvenix.mobile;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.apache.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版的银行选择页：列出 AppSession 中的银行（名称、代码），选定后以本类名为数据集回调上一页面
 * （BankSearchListener）并关闭
 */
public class BankAgreement extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once at creation, so the callback goes to whichever activity was recorded when
        // this page opened.
        final android.app.Activity caller = AppSession.getInstance().getLastActivity();
        Object banks = AppSession.getInstance().getBankList();
        // Anything other than a List, null included, becomes an empty list, so the page shows no
        // rows instead of failing.
        final List<NameValuePair> list = banks instanceof List ? (List<NameValuePair>) banks : new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (NameValuePair bank : list) {
            names.add(bank.getName());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (caller instanceof BankSearchListener) {
                // The tap position indexes the same list the names were built from, so row i maps
                // back to bank i.
                NameValuePair bank = list.get(position);
                ((BankSearchListener) caller).onDataSelected(BankAgreement.class.getSimpleName(), bank.getValue(), bank.getName());
            }
            finish();
        });
        setContentView(listView);
    }
}
