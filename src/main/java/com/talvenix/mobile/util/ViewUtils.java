package com.talvenix.mobile.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 旧版页面的视图工具：提示框、加载视图、输入检查与文字格式
 */
public class ViewUtils {

    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int a(int dp) {
        return dpToPx(dp);
    }

    /**
     * 提示框；页面本身是 DialogInterface.OnClickListener 时由它处理按钮
     */
    public static AlertDialog showAlert(Context context, String title, String message) {
        DialogInterface.OnClickListener listener = context instanceof DialogInterface.OnClickListener
                ? (DialogInterface.OnClickListener) context : null;
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setCancelable(false).setPositiveButton("确定", listener).show();
    }

    public static AlertDialog showIconAlert(Context context, int iconId, int messageId) {
        return showIconAlert(context, iconId, context.getString(messageId));
    }

    public static AlertDialog showIconAlert(Context context, int iconId, String message) {
        return new AlertDialog.Builder(context).setIcon(iconId).setTitle("提示").setMessage(message)
                .setPositiveButton("确定", null).show();
    }

    public static AlertDialog showMessage(Context context, String message) {
        return new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", null).show();
    }

    /**
     * 全屏的加载视图（转圈与“正在加载...”），加在页面内容之上，初始可见
     */
    public static View createLoadingView(Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setClickable(true);
        layout.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText("正在加载...");
        layout.addView(text);
        activity.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    public static View a(Activity activity) {
        return createLoadingView(activity);
    }

    public static View showLoadingView(Activity activity) {
        return createLoadingView(activity);
    }

    public static View initLoadingView(Activity activity) {
        return createLoadingView(activity);
    }

    public static View createProgressView(Activity activity) {
        return createLoadingView(activity);
    }

    public static void setLoadingVisible(Activity activity, View loadingView, boolean visible) {
        if (loadingView != null) {
            loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** 列表底部的“正在加载...” */
    public static View createFooterView(Context context) {
        TextView footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, dpToPx(8), 0, dpToPx(8));
        footer.setText("正在加载...");
        return footer;
    }

    public static View createBusyView(Context context) {
        return createFooterView(context);
    }

    public static View createListFooter(Context context) {
        View footer = new View(context);
        footer.setMinimumHeight(dpToPx(2));
        return footer;
    }

    public static View b(Context context) {
        return createListFooter(context);
    }

    public static View initFooter(Context context) {
        return createFooterView(context);
    }

    public static View createHeaderView(Context context) {
        return createFooterView(context);
    }

    /** 列表为空时的提示文字 */
    public static TextView createEmptyView(Context context, String text) {
        TextView empty = new TextView(context);
        empty.setGravity(Gravity.CENTER);
        empty.setPadding(0, dpToPx(24), 0, dpToPx(24));
        empty.setText(text);
        return empty;
    }

    public static TextView c(Context context, String text) {
        return createEmptyView(context, text);
    }
}
