/*
 * Shows a prompt with an optional title, a content text and two buttons, and reports which button
 * was tapped to a single OnCloseListener. The content and listener are fixed in the constructor.
 * setTitle must be called before the dialog is first shown, because onCreate reads mTitle only
 * once, while it builds the views. While a listener is set, neither button dismisses the dialog by
 * itself.
 */
package com.talvenix.mobile.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.ZlApplication;

/**
 * 通用提示弹框：标题、内容、取消和确定按钮，点哪个按钮都交给 OnCloseListener 处理
 */
public class ZLCommomDialog extends Dialog implements View.OnClickListener {

    public interface OnCloseListener {
        /**
         * @param confirm true 点了确定，false 点了取消
         */
        void onClick(Dialog dialog, boolean confirm);
    }

    private final String mContent;
    private final OnCloseListener mListener;
    private String mTitle;

    public ZLCommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        mContent = content;
        mListener = listener;
    }

    public ZLCommomDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_zl_common);
        // Touching outside the dialog does not close it, so the listener hears about button taps
        // only.
        setCanceledOnTouchOutside(false);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        tvContent.setText(mContent);
        // 没有标题时不占位
        if (TextUtils.isEmpty(mTitle)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(mTitle);
        }
        findViewById(R.id.btn_submit).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is three quarters of the screen width; for example, a 1080 px wide screen
            // gives 810 px.
            params.width = (int) (ZlApplication.getScreenWidth() * 0.75);
            window.setAttributes(params);
        }
    }

    /**
     * The listener decides whether the dialog closes.
     */
    @Override
    public void onClick(View v) {
        // With no listener, either button just dismisses the dialog.
        if (mListener == null) {
            dismiss();
            return;
        }
        // Only the submit button's id yields confirm true; a tap on any other registered view
        // reports false.
        mListener.onClick(this, v.getId() == R.id.btn_submit);
    }
}
