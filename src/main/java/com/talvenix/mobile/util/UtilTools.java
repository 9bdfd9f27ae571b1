/*
 * Static helpers for screens. Most forward to DialogUtils or CommonTradeResultMore, and one keeps
 * a shared click timestamp. The share and review methods act on whichever Activity
 * ActivitysManager reports as current, and do nothing when there is none.
 */
package com.talvenix.mobile.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talvenix.mobile.ui.account.CommonTradeResultMore;
import com.talvenix.mobile.R;
import com.talvenix.mobile.model.ShareInfo;
import com.talvenix.mobile.widget.ShareDialogWX;
import com.talvenix.zlfundlibrary.util.ActivitysManager;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ToastUtil;

/**
 * 页面通用的小工具：弹窗高度、银行图标、防连点、键盘、剪贴板、分享
 */
public class UtilTools {

    /**
     * 两次点击的最小间隔
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Shared by every caller of isFastClick, so taps on different views count against the same
     * timer.
     */
    private static long lastClickTime;

    /**
     * 列表弹窗的高度：超过5项时为半屏，否则自适应
     */
    public static void setDialogHeight(Activity activity, int count, Dialog dialog) {
        DialogUtils.setDialogHeight(activity, count, dialog);
    }

    /**
     * 按银行名称取银行图标，先匹配的优先；没有匹配时返回-1
     */
    public static int getBankSrc(String payName) {
        return CommonTradeResultMore.getBankSrc(payName);
    }

    /**
     * 防止重复点击：距上次点击超过1秒时返回true（可以响应）
     */
    public static boolean isFastClick() {
        boolean canClick = false;
        long curClickTime = System.currentTimeMillis();
        // The timestamp is updated on every call, even rejected ones. With a call at 0 ms, calls
        // at 600 ms and 1200 ms are both rejected (each gap is 600 ms), and one at 2300 ms passes.
        // The first call always passes, because lastClickTime starts at 0.
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            canClick = true;
        }
        lastClickTime = curClickTime;
        return canClick;
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view supplies the window token that
            // hideSoftInputFromWindow needs.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 复制文字到剪贴板
     *
     * @param label   剪贴内容的说明
     * @param content 复制的文字
     */
    public static void copyContent(Context context, String label, String content) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(label, content == null ? "" : content));
        }
    }

    /**
     * 分享APP给好友（微信好友、朋友圈）；无网络时不分享
     */
    public static void shareApp() {
        Activity activity = ActivitysManager.currentActivity();
        if (activity == null || !Utilities.checkNetwork(activity)) {
            return;
        }
        ShareDialogWX dialogWX = new ShareDialogWX();
        ShareInfo info = new ShareInfo("众禄基金移动客户端，掌上理财首选。",
                "2000多只产品，手指一动，轻松理财。证监会保障资质安全，工商银行保障资金安全。 已有几十万小伙伴正在通过它赚钱，赶紧到手机应用商店下载“众禄基金”吧~",
                ShareInfo.SHARE_LOGO, "http://a.app.qq.com/o/simple.jsp?pkgname=com.talvenix.mobile");
        // The share background is generated from the Activity's resources before the info is
        // handed to the dialog.
        info.genShareBg(activity.getResources());
        dialogWX.setShareInfo(info);
        dialogWX.show(activity.getFragmentManager(), ShareDialogWX.class.getSimpleName());
    }

    /**
     * 打开应用商店的本应用页面去评论
     */
    public static void shareCommit() {
        Activity activity = ActivitysManager.currentActivity();
        if (activity == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            // NEW_TASK lets the store open as its own task rather than inside this app's back
            // stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            // 没有安装应用商店
            Logger.e(e);
            ToastUtil.showShort("未找到应用商店");
        }
    }
}
