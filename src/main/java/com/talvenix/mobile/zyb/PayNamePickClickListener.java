/*
 * Shows a pick dialog with one entry per element of PlanActivity.payMethods, each formatted by
 * ViewUtils.formatPayName, in list order.
 */
package com.talvenix.mobile.zyb;

import android.app.AlertDialog;
import android.view.View;

import com.talvenix.mobile.R;
import com.talvenix.mobile.model.PayMethod;
import com.talvenix.mobile.util.ViewUtils;

/**
 * 选择支付方式：以页面为选择框的回调
 */
class PayNamePickClickListener implements View.OnClickListener {
    private final PlanActivity activity;

    PayNamePickClickListener(PlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String[] names = new String[activity.payMethods.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ViewUtils.formatPayName(activity, (PayMethod) activity.payMethods.get(i));
        }
        // The activity is the item listener, so the index it receives is a position in payMethods.
        new AlertDialog.Builder(activity).setTitle(R.string.pick_pay_name).setItems(names, activity).show();
    }
}
