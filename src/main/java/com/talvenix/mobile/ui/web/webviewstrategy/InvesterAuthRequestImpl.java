/*
 * Sends the user's name and mobile number to the web page's JavaScript and shows or hides the
 * investor-auth dialog. It finds the WebFragment from one of three activity types and builds an
 * escaped javascript call. A load listener runs that call after later loads finish. The dialog is
 * then toggled for the previous page. Every path returns true, including caught exceptions.
 */
package com.talvenix.mobile.ui.web.webviewstrategy;

import android.app.Activity;

import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.ui.base.CommonWebViewClient;
import com.talvenix.mobile.ui.base.WebFragment;
import com.talvenix.mobile.ui.common.GCActivity;
import com.talvenix.mobile.ui.start.MainActivity;

/**
 * <p/>
 * --根据拦截的URL》投资者身份认证实现IWebRequestStrategy，拦截回调
 */
public class InvesterAuthRequestImpl implements IWebRequestStrategy
{

    /**
     * Kept across calls, so an unmatched activity type reuses the last fragment found.
     */
    private WebFragment mWebFragment = null;

    @Override
    public boolean interruptUrl(final Activity activity, String aUrl, final String aLastUrl)
    {
        // A null activity is consumed without any action.
        if (null == activity)
            return true;
        try
        {
            if (GCActivity.class.isInstance(activity))
            {
                mWebFragment = ((GCActivity) activity).getWebFragment();
            } else if (MainActivity.class.isInstance(activity))
            {
                mWebFragment = ((MainActivity) activity).getWebFragment();
            } else if (CommonWebViewActivity.class.isInstance(activity))
            {
                mWebFragment = ((CommonWebViewActivity) activity).getWebFragment();
            }
            // A null name or number becomes an empty string first, so the page gets '' and not
            // null.
            String custname = UserManager.getUserInfo().getCustname();
            String mobileno = UserManager.getUserInfo().getMobileno();
            // 把用户信息传给页面的JS
            final String href = "javascript:appCallJs_userInfo('"
                    + escapeJs(custname == null ? "" : custname) + "','"
                    + escapeJs(mobileno == null ? "" : mobileno) + "')";

            // Without a fragment no JavaScript is scheduled and the dialog is left alone.
            if (mWebFragment == null)
            {
                return true;
            }
            // The call is not run now; it waits until a page load finishes, in the foreground or
            // the background.
            mWebFragment.setWebLoadListener(new CommonWebViewClient.OnWebLoadListener()
            {
                @Override
                public void onForegroundWebLoadFinish(boolean isError)
                {
                    mWebFragment.loadJs(href);
                }

                @Override
                public void onBackgroundWebLoadFinish(boolean isError)
                {
                    mWebFragment.loadJs(href);
                }
            });


            // Status "Y" hides the dialog and any other value shows it. The dialog is tied to
            // aLastUrl, the page that held the link.
            if (Boolean.valueOf(UserManager.getUserInfo().getInvestorauthstatus().equals("Y")))
            {
                resetDialog(aLastUrl, false);
            } else
            {
                resetDialog(aLastUrl, true);
            }

        } catch (Exception e)
        {

            // Any failure, such as in the user info lookups, is printed and swallowed; the URL is
            // still consumed.
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 转义JS单引号字符串中的特殊字符
     */
    private static String escapeJs(String value)
    {
        // Backslashes are escaped before quotes. The other order would double the backslash added
        // for a quote, turning "a'b" into "a\\'b" and ending the JavaScript string early; this
        // order gives "a\'b".
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * 弹框回调处理
     */
    public void resetDialog(String url, boolean isInvestor)
    {
        // Does nothing when no fragment was found.
        if (mWebFragment == null)
            return;
        mWebFragment.switchAuthDialogVisible(url, isInvestor);
    }
}
