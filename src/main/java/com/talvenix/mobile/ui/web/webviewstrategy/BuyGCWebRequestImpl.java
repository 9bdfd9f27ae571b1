/*
 * Turns an intercepted link into a purchase flow; the constructor flag fixes it as an immediate
 * buy or a reservation. Each call reads "id" and "type" from the URL, hands them to a new
 * ProcessManager and starts it with nextStep.
 */
package com.talvenix.mobile.ui.web.webviewstrategy;

import android.app.Activity;
import android.net.Uri;

import com.talvenix.mobile.manager.ProcessManager;

/**
 * <p/>
 * 根据拦截的URL》立即购买/预约购买实现IWebRequestStrategy
 */
public class BuyGCWebRequestImpl implements IWebRequestStrategy
{
    private ProcessManager.ProcessType currentType; //区分是立即购买还是预约购买
    /**
     * The label passed as the second ProcessManager argument, matching the chosen flow.
     */
    private String tradeType;

    public BuyGCWebRequestImpl(boolean isBuyTag)
    {
        if (isBuyTag)
        {
            currentType = ProcessManager.ProcessType.BUY_GC;
            tradeType = "立即购买";
        } else
        {
            currentType = ProcessManager.ProcessType.SUB_GC;
            tradeType = "预约购买";
        }
    }

    @Override
    public boolean interruptUrl(Activity activity, String url, String lastUrl)
    {
        // A missing parameter yields null, which is passed on unchanged.
        String fundId = Uri.parse(url).getQueryParameter("id");
        String type = Uri.parse(url).getQueryParameter("type");

        ProcessManager processManager = new ProcessManager(currentType, tradeType);
        processManager.setFundId(fundId);
        processManager.setmZlType(type);
        processManager.nextStep();
        return true;
    }
}
