/*
 * Handles xzg_buy links: it reads the serviceId query value, which is null if absent, as the fund
 * id, starts an XZG_BUY ProcessManager flow carrying the origin URL, and always returns true.
 */
package com.talvenix.mobile.ui.web.webviewstrategy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.talvenix.mobile.manager.ProcessManager;

public class XZGBuyWebRequestImpl implements IWebRequestStrategy {
    Intent mIntent;
    @Override
    public boolean interruptUrl(Activity activity, String url, String originUrl) {
        String fundId = Uri.parse(url).getQueryParameter("serviceId");
        ProcessManager processManager = new ProcessManager(ProcessManager.ProcessType.XZG_BUY,
            "薛掌柜基金组合购买");
        processManager.setOriginUrl(originUrl);
        processManager.setFundId(fundId);
        processManager.nextStep();
        return true;
    }
}
