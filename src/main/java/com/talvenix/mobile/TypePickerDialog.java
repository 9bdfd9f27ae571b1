/*
 * Shows the trans_type names and, on a pick, calls onConfirm with the matching trans_type_id entry
 * and the name. The listener given to setListener comes first, then the hosting activity if it
 * implements ConfirmListener. With neither, the pick is dropped.
 */
package com.talvenix.mobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

/**
 * 交易类别选择框（trans_type 的名称，trans_type_id 的标识）：选定后交给 ConfirmListener.onConfirm(标识, 名称)
 */
public class TypePickerDialog extends TypePickerFragment {

    private ConfirmListener listener;

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] names = getResources().getStringArray(R.array.trans_type);
        // The two arrays are paired by index and must have matching length and order.
        final String[] ids = getResources().getStringArray(R.array.trans_type_id);
        return new AlertDialog.Builder(getActivity()).setTitle("交易类别")
                .setItems(names, (dialog, which) -> {
                    ConfirmListener l = listener != null ? listener
                            : (getActivity() instanceof ConfirmListener ? (ConfirmListener) getActivity() : null);
                    if (l != null) {
                        l.onConfirm(ids[which], names[which]);
                    }
                }).create();
    }
}
