/*
 * Handles an intercepted link by opening its "url" query parameter in a new in-app web page. When
 * the previous page was the home banner, it records the click first. A "title" parameter
 * containing a literal backslash followed by n switches to the fund detail page instead. It always
 * returns true, so the link is consumed.
 */
package com.talvenix.mobile.ui.web.webviewstrategy;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.ui.common.FundDetailWebActivity;

/**
 * <p/>
 * --根据拦截的URL》浏览器Banner实现IWebRequestStrategy，
 * 拦截后唤起新的WebView页面打开目标网址
 */
public class BrowserWebRequestImpl implements IWebRequestStrategy
{

    @Override
    public boolean interruptUrl(Activity activity, String aUrl, String aLastUrl)
    {
        Uri uri = Uri.parse(aUrl);
        String toBrowserUrl = uri.getQueryParameter("url");
        String feature = uri.getQueryParameter("feature");
        String title = uri.getQueryParameter("title");
        // 神策踩点：首页顶部banner
        String homePageBannerUrl = UrlConstant.BANNER;
        // equals is called on the constant, so a null aLastUrl simply doesn't match.
        if (homePageBannerUrl.equals(aLastUrl))
        {
            SensorAnalyticsManager.trackCheckHTMLContent(activity, "首页顶部banner", "banner", toBrowserUrl);
        }

        if (!TextUtils.isEmpty(title))
        {
            // The regex matches a literal backslash followed by n, not a newline. "A\nB" gives
            // ["A","B"], and res[1] is passed before res[0]. A title without that sequence gives
            // one element and falls through to the web page.
            String[] res = title.split("\\\\n");
            if (res.length > 1)
            {
                activity.startActivity(FundDetailWebActivity.newIntent(activity, res[1].toString(), res[0].toString()));
            } else
            {
                CommonWebViewActivity.startCommonWebViewActivity(toBrowserUrl, activity, "", feature);
            }
        } else
        {
            CommonWebViewActivity.startCommonWebViewActivity(toBrowserUrl, activity, "", feature);
        }

        return true;
    }
}
