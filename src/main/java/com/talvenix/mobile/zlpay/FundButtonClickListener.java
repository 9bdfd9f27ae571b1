/*
 * On each click, opens a single-choice list dialog of the activity's funds; the activity itself
 * receives the chosen index.
 */
package com.talvenix.mobile.zlpay;

import android.app.AlertDialog;
import android.view.View;

import com.talvenix.mobile.model.Fund;
import com.talvenix.mobile.util.ViewUtils;

/**
 * 取现页的基金按钮：列出可取现的现金宝，选定后由页面（DialogInterface.OnClickListener）处理
 */
class FundButtonClickListener implements View.OnClickListener {
    private final WithdrawActivity activity;

    FundButtonClickListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Names keep fundList order, so the index the dialog reports is the same index into
        // fundList.
        String[] names = new String[activity.fundList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ViewUtils.getFundDisplayName(activity, (Fund) activity.fundList.get(i));
        }
        new AlertDialog.Builder(activity).setTitle("请选择").setItems(names, activity).show();
    }
}
