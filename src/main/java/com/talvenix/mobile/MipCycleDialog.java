/*
 * Shows the names from the mip_cycle array and reports a pick to the hosting activity as the
 * matching mip_cycle_id entry, its name and the fragment tag.
 */
package com.talvenix.mobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * 旧版的定投周期选择（mip_cycle / mip_cycle_id），选定后回调页面（BankSearchListener）
 */
public class MipCycleDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The two arrays are paired by index, so they must have the same length and order.
        final String[] ids = getResources().getStringArray(R.array.mip_cycle_id);
        final String[] names = getResources().getStringArray(R.array.mip_cycle);
        return new AlertDialog.Builder(getActivity()).setTitle("定投周期").setItems(names, (d, which) -> {
            if (getActivity() instanceof BankSearchListener) {
                ((BankSearchListener) getActivity()).onDataSelected(getTag(), ids[which], names[which]);
            }
        }).create();
    }
}
