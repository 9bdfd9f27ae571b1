/*
 * Handles the bank-card binding result on AddBank2Activity and always dismisses the busy dialog
 * first. On success it drops the session's cached bank list, refreshes the session, and closes the
 * page with result 1. Before closing, it opens the registration result page unless the page was
 * reached from bank management.
 */
package com.talvenix.mobile.account;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.R;

/**
 * 绑卡结果：1 成功（注册流程中转到注册结果页，银行卡管理中返回并刷新），6 提示服务端消息，5 提示错误
 */
class SubmitCallback implements Handler.Callback {
    private final AddBank2Activity activity;
    private final ProgressDialog busyView;

    SubmitCallback(AddBank2Activity activity, ProgressDialog busyView) {
        this.activity = activity;
        this.busyView = busyView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        busyView.dismiss();
        if (msg.what == 1) {
            Toast.makeText(activity, "银行卡绑定成功", Toast.LENGTH_SHORT).show();
            // The cached bank list is set to null so that the list from before the new card was
            // bound is not reused.
            AppSession.getInstance().setBankList(null);
            AppSession.getInstance().refresh();
            // source is compared with BankManagerActivity's simple name. Any other value,
            // including null (because equals(null) is false), goes on to the result page.
            if (!BankManagerActivity.class.getSimpleName().equals(activity.source)) {
                Intent intent = new Intent(activity, RegisterResultActivity.class);
                intent.putExtra("from", activity.source);
                // The original intent is passed under "intent", the same key that
                // RegisterClickListener uses for the login page's intent.
                intent.putExtra("intent", activity.originalIntent);
                activity.startActivity(intent);
            }
            // setResult comes before finish so that code 1 reaches the page that started binding,
            // including when the result page was opened above.
            activity.setResult(1);
            activity.finish();
        } else {
            Toast.makeText(activity, msg.what == 6 ? msg.getData().getString("msg")
                    : activity.getString(R.string.error_service_unavail), Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
