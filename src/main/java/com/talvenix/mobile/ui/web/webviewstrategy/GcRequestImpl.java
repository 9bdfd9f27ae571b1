/*
 * Handles links to a high-end product area. It takes the WebFragment from a GCActivity or
 * MainActivity and builds the target from "href", adding "mctcustno" when present. Authorized
 * investors get the auth dialog hidden and the target opened in a new web page. Everyone else gets
 * the dialog shown with that target. It always returns true.
 */
package com.talvenix.mobile.ui.web.webviewstrategy;

import android.app.Activity;
import android.net.Uri;

import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.ui.base.WebFragment;
import com.talvenix.mobile.ui.common.GCActivity;
import com.talvenix.mobile.ui.start.MainActivity;
import com.talvenix.zlfundlibrary.util.ActivitysManager;

/**
 * <p/>
 * --根据拦截的URL》成为可投资者实现IWebRequestStrategy
 */
public class GcRequestImpl implements IWebRequestStrategy
{
    /**
     * Kept across calls, so for other activity types a fragment from an earlier call stays in use.
     */
    private WebFragment webFragment = null;

    @Override
    public boolean interruptUrl(Activity activity, String url, String lastUrl)
    {
        if (GCActivity.class.isInstance(activity))
        {
            webFragment = ((GCActivity) activity).getWebFragment();
        } else if (MainActivity.class.isInstance(activity))
        {
            webFragment = ((MainActivity) activity).getWebFragment();
        }

        Uri uri = Uri.parse(url);
        String toBrowserUrl = uri.getQueryParameter("href");
        if (url.contains("mctcustno"))
        {
            String mctcustno = uri.getQueryParameter("mctcustno");
            toBrowserUrl = toBrowserUrl + "&mctcustno=" + mctcustno;
        }


        // Only the exact status "Y" counts as authorized; resetDialog's second argument is true
        // when it is not.
        if (Boolean.valueOf(UserManager.getUserInfo().getInvestorauthstatus().equals("Y")))
        {
            resetDialog(toBrowserUrl, false);
            // Tracking and the new page use the activity currently on top, not the one passed in.
            SensorAnalyticsManager.trackCheckHTMLContent(ActivitysManager.currentActivity(), "众禄高端精品", "高端", toBrowserUrl);
            CommonWebViewActivity.startCommonWebViewActivity(toBrowserUrl, ActivitysManager.currentActivity(), "众禄高端精品", true);
        } else
        {
            resetDialog(toBrowserUrl, true);
        }


        return true;
    }

    /**
     * 弹框回调处理
     */
    public void resetDialog(String url, boolean isInvestor)
    {
        // Does nothing when no fragment was found.
        if (webFragment == null)
            return;
        webFragment.switchAuthDialogVisible(url, isInvestor);
    }
}
