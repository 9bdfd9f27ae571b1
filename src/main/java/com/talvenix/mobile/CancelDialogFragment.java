/*
 * Builds a confirm dialog whose title and message come from the fragment arguments and whose body
 * is a numeric password field. The positive button passes the fragment's tag and the typed text to
 * the listener set through setConfirmListener. The cancel button only closes the dialog.
 */
package com.talvenix.mobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.widget.EditText;

/**
 * 旧版的撤销确认框：参数 title、message，输入交易密码；“确定”时以确认框的标签与密码回调 ConfirmListener
 */
public class CancelDialogFragment extends DialogFragment {

    private ConfirmListener listener;

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText password = new EditText(getActivity());
        password.setId(R.id.txtPassword);
        password.setHint("交易密码");
        password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Missing arguments give an empty Bundle, so the title and message are null rather than
        // causing a crash.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        return new AlertDialog.Builder(getActivity()).setTitle(args.getString("title"))
                .setMessage(args.getString("message")).setView(password)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    // Without a listener, confirming only closes the dialog and the typed text is
                    // dropped.
                    if (listener != null) {
                        listener.onConfirm(getTag(), password.getText().toString());
                    }
                }).create();
    }
}
