/*
 * Starts the regular investment flow for the fund in the "id" query parameter. The activity and
 * previous URL are unused, and it always returns true.
 */
package com.talvenix.mobile.ui.web.webviewstrategy;

import android.app.Activity;
import android.net.Uri;

import com.talvenix.mobile.manager.ProcessManager;

/**
 * <p/>
 * --根据拦截的URL》定投实现IWebRequestStrategy，拦截跳至定投流程
 */
public class MipWebRequestImpl implements IWebRequestStrategy
{

    @Override
    public boolean interruptUrl(Activity activity, String url, String lastUrl)
    {
        // A missing "id" gives null, which is still passed to the flow.
        String fundId = Uri.parse(url).getQueryParameter("id");

        ProcessManager processManager = new ProcessManager(ProcessManager.ProcessType.MIP, "定投");
        processManager.setFundId(fundId);
        processManager.nextStep();
        return true;
    }
}
