/*
 * Opens RedActivity for the tapped fund, passing the FundHolding as an extra under its simple
 * class name.
 */
package com.talvenix.mobile.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvenix.mobile.model.FundHolding;
import com.talvenix.mobile.trans.RedActivity;

/**
 * 点击组合产品中的基金：赎回
 */
class ZlPdtItemClickListener implements AdapterView.OnItemClickListener {
    private final MyZlPdtActivity activity;

    ZlPdtItemClickListener(MyZlPdtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // The instanceof check skips any row whose item is not a FundHolding, including null,
        // rather than throwing on the cast.
        if (item instanceof FundHolding) {
            activity.startActivity(new Intent(activity, RedActivity.class).putExtra(FundHolding.class.getSimpleName(), (FundHolding) item));
        }
    }
}
