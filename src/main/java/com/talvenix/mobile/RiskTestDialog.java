/*
 * Lists every entry of Constants.riskLevels except the first. It reports the picked index, its
 * text and this class's simple name as dataset to the hosting activity.
 */
package com.talvenix.mobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.talvenix.mobile.constants.Constants;

/**
 * 旧版风险测评：选择风险承受类型，以所选序号（从 0 起，对应等级 1 起）回调页面（BankSearchListener）
 */
public class RiskTestDialog extends DialogFragment {

    public static RiskTestDialog getInstance() {
        return new RiskTestDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Row which shows riskLevels[which + 1], so row 0 is the second entry, yet the code sent
        // is which itself. riskLevels must have at least one entry, or the array size is negative.
        String[] names = new String[Constants.riskLevels.length - 1];
        System.arraycopy(Constants.riskLevels, 1, names, 0, names.length);
        return new AlertDialog.Builder(getActivity()).setTitle("风险测评：您的投资风险偏好").setItems(names, (d, which) -> {
            if (getActivity() instanceof BankSearchListener) {
                ((BankSearchListener) getActivity()).onDataSelected(RiskTestDialog.class.getSimpleName(),
                        String.valueOf(which), names[which]);
            }
        }).create();
    }
}
