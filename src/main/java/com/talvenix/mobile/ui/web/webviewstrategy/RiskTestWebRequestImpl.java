/*
 * Saves the "risklevel" from the URL to UserManager and opens the result page with that level and
 * a flag marking the web test. Any process extra from the current page's intent is carried along,
 * and the finished test is recorded. It always consumes the URL.
 */
package com.talvenix.mobile.ui.web.webviewstrategy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.talvenix.mobile.manager.ProcessManager;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.set.RiskResultActivity;

/**
 * <p/>
 * --用户风险问卷测评实现IWebRequestStrategy,答卷完成后跳转至测评结果
 */
public class RiskTestWebRequestImpl implements IWebRequestStrategy
{
    @Override
    public boolean interruptUrl(Activity activity, String url, String lastUrl)
    {
        String riskVal = Uri.parse(url).getQueryParameter("risklevel");//风险
        UserManager.setRiskLevel(riskVal);
        Intent intent = new Intent(activity, RiskResultActivity.class);
        // the flow that opened the test goes on from the result page
        intent.putExtra(ProcessManager.PROCESS_INTENT, activity.getIntent().getSerializableExtra(ProcessManager.PROCESS_INTENT));
        Bundle bundle = new Bundle();
        // The level and flag travel under the keys "Data" and "fromRiskWeb".
        bundle.putString("Data", riskVal);
        bundle.putBoolean("fromRiskWeb", true);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        SensorAnalyticsManager.trackFinishRiskTest();
        return true;
    }
}
