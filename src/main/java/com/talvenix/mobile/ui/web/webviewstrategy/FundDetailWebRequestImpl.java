/*
 * Opens the native fund detail page for the "id" query parameter, looking the fund up in a
 * FundRepo built from the current activity, and always consumes the URL.
 */
package com.talvenix.mobile.ui.web.webviewstrategy;

import android.app.Activity;
import android.net.Uri;

import com.talvenix.mobile.repo.FundRepo;
import com.talvenix.mobile.ui.common.FundDetailWebActivity;

/**
 * <p/>
 * --根据拦截的URL》基金详情实现IWebRequestStrategy，拦截跳至基金详情
 */
public class FundDetailWebRequestImpl implements IWebRequestStrategy
{

    @Override
    public boolean interruptUrl(Activity activity, String url, String lastUrl)
    {
        Uri uri = Uri.parse(url);
        String fundId = uri.getQueryParameter("id");
        FundRepo fundRepo = new FundRepo(activity);
        activity.startActivity(FundDetailWebActivity.newIntent(activity, fundRepo.getFund(fundId)));
        return true;
    }
}
