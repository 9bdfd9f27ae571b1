/*
 * Opens the agreement list for one product category: each click starts AgreementsActivity with the
 * "category" extra set to ProductCategory.ZYB.
 */
package com.talvenix.mobile.zyb;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 查看质押宝的协议
 */
class AgreementClickListener implements View.OnClickListener {
    private final Activity activity;

    AgreementClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AgreementsActivity.class);
        intent.putExtra("category", ProductCategory.ZYB);
        activity.startActivity(intent);
    }
}
