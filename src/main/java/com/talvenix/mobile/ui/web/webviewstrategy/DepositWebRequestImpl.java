/*
 * Starts the top-up flow whatever the link contains. Neither the URL nor the previous URL is read,
 * and it always returns true.
 */
package com.talvenix.mobile.ui.web.webviewstrategy;

import android.app.Activity;

import com.talvenix.mobile.manager.ProcessManager;

/**
 * <p/>
 * --理财户余额不足中 » 点击马上充值按钮 实现IWebRequestStrategy
 * 跳转至充值流程
 *
 */
public class DepositWebRequestImpl implements IWebRequestStrategy
{

    @Override
    public boolean interruptUrl(Activity activity, String url, String lastUrl)
    {
        // A fresh ProcessManager is created per tap.
        ProcessManager processManager = new ProcessManager(ProcessManager.ProcessType.ZLPAY_TOPUP, "马上充值");
        processManager.nextStep();
        return true;
    }
}
