/*
 * Starts the reservation flow for the fund in the "id" query parameter and always consumes the
 * URL.
 */
package com.talvenix.mobile.ui.web.webviewstrategy;

import android.app.Activity;
import android.net.Uri;

import com.talvenix.mobile.manager.ProcessManager;

/**
 * <p/>
 * --根据拦截的URL》立即预约实现IWebRequestStrategy，拦截跳至预约流程
 */
public class ReserveWebRequestImpl implements IWebRequestStrategy
{

    @Override
    public boolean interruptUrl(Activity activity, String url, String lastUrl)
    {
        // A missing "id" gives null, which is passed on unchanged.
        String fundId = Uri.parse(url).getQueryParameter("id");
        ProcessManager processManager = new ProcessManager(ProcessManager.ProcessType.ZYB_BUY, "立即预约");
        processManager.setFundId(fundId);
        processManager.nextStep();
        return true;
    }
}
