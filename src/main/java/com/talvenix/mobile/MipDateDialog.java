/*
 * Offers days 1 to 28 of the month and reports the chosen day number, its label and the fragment
 * tag to the hosting activity.
 */
package com.talvenix.mobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * 旧版的定投扣款日选择（每月 1-28 日），选定后回调页面（BankSearchListener）
 */
public class MipDateDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] names = new String[28];
        for (int i = 0; i < names.length; i++) {
            names[i] = "每月" + (i + 1) + "日";
        }
        // which is 0-based, so the third row sends code "3".
        return new AlertDialog.Builder(getActivity()).setTitle("扣款日").setItems(names, (d, which) -> {
            if (getActivity() instanceof BankSearchListener) {
                ((BankSearchListener) getActivity()).onDataSelected(getTag(), String.valueOf(which + 1), names[which]);
            }
        }).create();
    }
}
