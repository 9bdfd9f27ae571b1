/*
 * Shows a pick dialog listing the names of PlanActivity.products, in list order.
 */
package com.talvenix.mobile.zyb;

import android.app.AlertDialog;
import android.view.View;

import com.talvenix.mobile.R;
import com.talvenix.mobile.model.FundProduct;

/**
 * 选择计划产品：以页面为选择框的回调
 */
class ProductPickClickListener implements View.OnClickListener {
    private final PlanActivity activity;

    ProductPickClickListener(PlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String[] names = new String[activity.products.size()];
        for (int i = 0; i < names.length; i++) {
            // Each element is cast to FundProduct. The activity is the item listener, so the index
            // it receives is a position in products.
            names[i] = ((FundProduct) activity.products.get(i)).getName();
        }
        new AlertDialog.Builder(activity).setTitle(R.string.pick_plan_product).setItems(names, activity).show();
    }
}
