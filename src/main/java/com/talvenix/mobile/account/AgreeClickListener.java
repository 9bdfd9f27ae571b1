/*
 * Serves two pages. Built with AddBank2Activity, it submits the card binding. Built with
 * UserAuthenticationActivity, it checks the input, then opens AddBank2Activity with the name, id
 * number, origin page and next intent, and closes the current page.
 */
package com.talvenix.mobile.account;

import android.content.Intent;
import android.view.View;

/**
 * “同意并提交”：短信绑卡页提交绑卡；实名页检查姓名与身份证号后转到短信绑卡页
 */
class AgreeClickListener implements View.OnClickListener {
    private AddBank2Activity addBankActivity;
    private UserAuthenticationActivity authActivity;

    AgreeClickListener(AddBank2Activity activity) {
        this.addBankActivity = activity;
    }

    AgreeClickListener(UserAuthenticationActivity activity) {
        this.authActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each constructor sets only one of the two fields, so this null check picks the page the
        // listener was built for.
        if (addBankActivity != null) {
            addBankActivity.submitBindCard();
        } else if (authActivity.validateInput()) {
            Intent intent = new Intent(authActivity, AddBank2Activity.class);
            intent.putExtra("name", authActivity.nameInput.getText().toString());
            intent.putExtra("idno", authActivity.idNoInput.getText().toString());
            intent.putExtra("from", authActivity.fromPage);
            intent.putExtra("intent", authActivity.nextIntent);
            authActivity.startActivity(intent);
            authActivity.finish();
        }
    }
}
