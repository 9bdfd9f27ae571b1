/*
 * Shows an app update prompt with a title, version, details, tips, a close icon and an update
 * button, set up fluently through the nested Build class. The layout is inflated in the
 * constructor, so Build's setters can write into the views before show. Both buttons call their
 * optional listener and then dismiss; the back key runs the default handling first and then
 * notifies its own listener. show sizes the window to three quarters of the screen width.
 */
package com.talvenix.mobile.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.util.ViewUtils;

public class UpdateDialog extends Dialog {
    private View mIvClose;
    private TextView mTvUpdateTitle;
    private TextView mTvUpdateVersionCode;
    private TextView mTvUpdateVersionContent;
    private TextView mTvUpdate;
    private TextView mTvUpdateTips;
    private OnSubmitListener mSubmitListener;
    private OnCancelListener mCancelListener;
    private OnBackPressLister mOnBackPressLister;

    public UpdateDialog(@NonNull Context context) {
        // Uses the app's dialogStyle theme by default.
        this(context, R.style.dialogStyle);
    }

    public UpdateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    /**
     * Runs from the constructor, so every view field is set before any Build setter touches it.
     */
    private void init() {
        setContentView(R.layout.dialog_update);
        mIvClose = findViewById(R.id.iv_close);
        mTvUpdateTitle = findViewById(R.id.tv_update_title);
        mTvUpdateVersionCode = findViewById(R.id.tv_update_version_code);
        mTvUpdateVersionContent = findViewById(R.id.tv_update_version_content);
        mTvUpdate = findViewById(R.id.tv_update);
        mTvUpdateTips = findViewById(R.id.tv_update_tips);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                if (mCancelListener != null) {
                    mCancelListener.onCancel(v);
                }
                dismiss();
            }
        });
        mTvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSubmitListener != null) {
                    mSubmitListener.onSubmit(v);
                }
                dismiss();
            }
        });
    }

    public void show() {
        try {
            super.show();
            // The owner is the Activity found by unwrapping the dialog context; any failure in
            // show or resizing is caught and only printed.
            Activity activity = ViewUtils.findActivity(getContext());
            if (activity != null) {
                setOwnerActivity(activity);
            }
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            // Three quarters of the screen width in pixels: a screen 1080 px wide gives a dialog
            // 810 px wide.
            int dialogWidth = (int) (screenWidth * 0.75);
            layoutParams.width = dialogWidth;
            window.setAttributes(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnSubmitListener {
        void onSubmit(View v);
    }

    public interface OnCancelListener {
        void onCancel(View v);
    }

    public interface OnBackPressLister {
//        触发dialog消失
        void finishDialog();
    }

    @Override
    public void onBackPressed() {
        // The default handling cancels the dialog when it is cancelable; only after that is the
        // back-press listener told.
        super.onBackPressed();
//        触发dialog消失
        if (mOnBackPressLister != null) {
            mOnBackPressLister.finishDialog();
        }
    }

    /**
     * Creates the dialog at once and writes straight into its views and listener fields; each
     * setter returns this for chaining.
     */
    public static class Build {
        private UpdateDialog mUpdateDialog;

        public Build(Context context) {
            mUpdateDialog = new UpdateDialog(context);
        }

        /**
         * 更新标题
         */
        public Build setUpdateTitle(CharSequence title) {
            mUpdateDialog.mTvUpdateTitle.setText(title);
            return this;
        }

        /**
         * 版本号
         */
        public Build setUpdateVersionCode(CharSequence code) {
            mUpdateDialog.mTvUpdateVersionCode.setText(code);
            return this;
        }

        /**
         * 版本详情
         */
        public Build setUpdateVersionContent(CharSequence content) {
            mUpdateDialog.mTvUpdateVersionContent.setText(content);
            return this;
        }

        /**
         * 文本提示
         */
        public Build setUpdateTips(CharSequence tips) {
            mUpdateDialog.mTvUpdateTips.setText(tips);
            return this;
        }

        /**
         * 隐藏关闭按钮
         */
        public Build hideCloseIcon() {
            mUpdateDialog.mIvClose.setVisibility(View.GONE);
            return this;
        }

        /**
         * 确定监听器
         */
        public Build setOnSubmitListener(OnSubmitListener listener) {
            mUpdateDialog.mSubmitListener = listener;
            return this;
        }

        /**
         * 取消监听器
         */
        public Build setOnCancelListener(UpdateDialog.OnCancelListener listener) {
            mUpdateDialog.mCancelListener = listener;
            return this;
        }

        /**
         * 点击返回键的监听器
         */
        public Build setOnBackPressListener(OnBackPressLister listener) {
            mUpdateDialog.mOnBackPressLister = listener;
            return this;
        }

        /**
         * Returns the shown dialog so the caller can keep it and dismiss it later.
         */
        public UpdateDialog show() {
            mUpdateDialog.show();
            return mUpdateDialog;
        }
    }
}
