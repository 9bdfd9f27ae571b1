/*
 * Shows a dialog of pay-method names built from the activity's filtered list and reports the
 * picked name and index to onPayPicked.
 */
package com.talvenix.mobile.trans;

import android.app.AlertDialog;
import android.view.View;

import com.talvenix.mobile.model.PayMethod;
import com.talvenix.mobile.util.ViewUtils;

import java.util.ArrayList;

/**
 * 购买页的支付方式按钮：列出可用的支付方式，选定后交给页面（PayPicker）
 */
class PayNameClickListener implements View.OnClickListener {
    private final SubActivity activity;

    PayNameClickListener(SubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // filterPayNames decides which methods appear. The names array follows that filtered
        // list's order.
        final ArrayList list = activity.filterPayNames(activity.payNames);
        final String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ViewUtils.getPayName(activity, (PayMethod) list.get(i));
        }
        // which is an index into the filtered list, not into payNames. If filtering drops items,
        // the two indexes differ.
        new AlertDialog.Builder(activity).setTitle("支付方式")
                .setItems(names, (dialog, which) -> activity.onPayPicked(names[which], which)).show();
    }
}
