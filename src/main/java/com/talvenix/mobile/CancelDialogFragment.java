package com.talvenix.mobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.widget.EditText;

/**
 * 旧版的输入交易密码确认框：参数 title、message；确定时以对话框的标签（操作）和密码回调 ConfirmListener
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
        password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        password.setHint("交易密码");
        return new AlertDialog.Builder(getActivity()).setTitle(getArguments().getString("title"))
                .setMessage(getArguments().getString("message")).setView(password)
                .setPositiveButton("确定", (d, which) -> {
                    if (listener != null) {
                        listener.onConfirm(getTag(), password.getText().toString());
                    }
                }).setNegativeButton("取消", null).create();
    }
}
