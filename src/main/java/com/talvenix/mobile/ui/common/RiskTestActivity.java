/*
 * Shows the risk assessment survey in the shared web view screen and reports the user's current
 * risk level when they leave it. onCreate logs an analytics event for the start of the test.
 * initData supplies the page title and the URL with the auto-login suffix that the base class
 * loads. Pressing back does not close the screen at once: a confirm dialog must be accepted first.
 * Accepting it closes the page, cancels any pending process, and posts a RiskFinishEvent on
 * EventBus.
 */
package com.talvenix.mobile.ui.common;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.talvenix.mobile.R;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.event.RiskFinishEvent;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.util.DialogUtils;
import com.talvenix.mobile.util.ResourceUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 风险测评
 */
public class RiskTestActivity extends CommonWebViewActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tracking call comes after super.onCreate, so the event is logged only once the base
        // web screen has been set up.
        SensorAnalyticsManager.trackStartRiskTest();
    }

    @Override
    protected void initData() {
        mTitle = "风险测评";
        // The auto-login suffix is added to the full URL, so the web page can open under the
        // current user's session.
        mUrl = ResourceUtils.addAutoLoginSuffix(UrlConstant.BASE_URL + "/accounts-v2/risk-test/?sfrom=app");
    }

    @Override
    public void onBackPressed() {
        // Overrides the default back behaviour, so back only closes the screen when the user
        // confirms; choosing cancel does nothing and keeps the test open.
        DialogUtils.normalDialog(mActivity, "", getString(R.string.give_up_tip), getString(R.string.sure),
                getString(R.string.cancel), true, new DialogUtils.ButtonLister() {
                    @Override
                    public void submit() {
                        // finish() runs on both branches; mProcess is cancelled only when it
                        // exists.
                        if (mProcess == null) {
                            finish();
                        } else {
                            finish();
                            mProcess.cancleProcess();
                        }
                        // The event carries the risk level that UserManager holds now. If the test
                        // did not finish, listeners get the old level and not a new result.
                        RiskFinishEvent riskFinishEvent = new RiskFinishEvent();
                        riskFinishEvent.setRiskLevel(UserManager.getRiskLevel());
                        EventBus.getDefault().post(riskFinishEvent);
                    }

                    @Override
                    public void cancel() {

                    }
                }).show();
    }
}
