/*
 * Starts the buy flow for the fund named by the "id" query parameter and always consumes the URL.
 */
package com.talvenix.mobile.ui.web.webviewstrategy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.talvenix.mobile.manager.ProcessManager;

/**
 * <p/>
 *
 * 根据拦截的URL》购买（从APP里面WEB发起交易）实现IWebRequestStrategy，
 * 拦截跳至交易
 */
public class BuyWebRequestImpl implements IWebRequestStrategy
{
    Intent mIntent;

    @Override
    public boolean interruptUrl(Activity activity, String url, String lastUrl)
    {
        String fundId = Uri.parse(url).getQueryParameter("id");
        ProcessManager processManager = new ProcessManager(ProcessManager.ProcessType.BUY, "购买");
        // The page that held the link is recorded as the flow's origin.
        processManager.setOriginUrl(lastUrl);
        processManager.setFundId(fundId);
        processManager.nextStep();
        return true;
    }

}
