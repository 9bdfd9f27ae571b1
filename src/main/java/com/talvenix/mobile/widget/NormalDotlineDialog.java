/*
 * Builds a confirm dialog with a title, content text, submit and cancel buttons and an optional
 * close icon. Both constructors are private, so it can only be created through the nested Build
 * class. The constructor inflates the layout and wires the clicks in init. Build setters then
 * write straight to those inflated views, and Build.show displays the dialog at 75% of the screen
 * width. Submit and cancel each call their listener, if one is set, before dismissing; the close
 * icon dismisses without calling either.
 */
package com.talvenix.mobile.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.util.StringUtils;

public class NormalDotlineDialog extends Dialog {
    private Context mContext;
    private Button btnSubmit;
    private Button btnCancel;
    private TextView tvContent;
    private ImageView ivIcon;
    private TextView mTvTitle;
    private ImageView mIvIconClose;

    public interface OnCancelListener {
        void onCancel(View v);
    }

    public interface OnSubmitListener {
        void onSubmit(View v);
    }

    public interface onBackPressLister {
        void finishDialog();
    }

    /**
     * Optional callback that runs after the default back handling; it is set through
     * Build.onbackPress.
     */
    private onBackPressLister mOnBackPressLister;

    /**
     * The framework handles back first, which cancels the dialog when it is cancelable, and only
     * then is the callback notified.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mOnBackPressLister != null) {
            mOnBackPressLister.finishDialog();
        }
    }

    private NormalDotlineDialog(Context context) {
        this(context, R.style.dialogStyle);
    }

    /**
     * init runs inside the constructor, so every view field is already set before any Build setter
     * can touch it.
     */
    private NormalDotlineDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
    }

    public void setSubmitText(CharSequence text) {
        btnSubmit.setText(text);
    }

    /**
     * Re-enables the submit button, undoing Build.setSubmitTextUnclick on a dialog that is already
     * built.
     */
    public void setSubClick() {
        btnSubmit.setEnabled(true);
    }

    public void setSubmitColor(int color) {
        btnSubmit.setTextColor(color);
    }

    /**
     * The width is changed after super.show, so it is applied to a window that already exists.
     * Example: a 1080-pixel-wide screen gives an 810-pixel-wide dialog.
     */
    @Override
    public void show() {
        super.show();
        try {
            // The cast throws ClassCastException when the dialog was built from a context that is
            // not an Activity. The empty catch then leaves no owner set, and showing carries on.
            this.setOwnerActivity((Activity) getContext()); // 需要捕获异常
        } catch (Exception e) {
        }
        Window mWindow = getWindow();
        WindowManager.LayoutParams attrParams = mWindow.getAttributes();
        // 弹窗宽度为75%
        attrParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.75);
        mWindow.setAttributes(attrParams);
    }

    /**
     * Each Build wraps one dialog made in its constructor. Setters return the builder for chaining
     * and must run before show, since they change the already-inflated views.
     */
    public static class Build {

        private NormalDotlineDialog dialog;

        public Build(Context context) {
            dialog = new NormalDotlineDialog(context);
        }

        public Build setTitle(CharSequence text) {
            dialog.mTvTitle.setText(text);
            return this;
        }

        public Build setOneNote() {
            dialog.btnCancel.setVisibility(View.GONE);
            return this;
        }

        public Build setContent(CharSequence text) {
            dialog.tvContent.setText(text);
            return this;
        }

        /**
         * An empty string keeps the layout's own button text. text must be non-null, because
         * toString is called on it.
         */
        public Build setSubmitText(CharSequence text) {
            if (!StringUtils.isNullOrEmpty(text.toString())) {
                dialog.btnSubmit.setText(text);
            }
            return this;
        }

        /**
         * Disables submit so it cannot be clicked until setSubClick is called on the dialog.
         */
        public Build setSubmitTextUnclick() {
            dialog.btnSubmit.setEnabled(false);
            return this;
        }

        public Build setCancelText(CharSequence text) {

            if (!StringUtils.isNullOrEmpty(text.toString())) {
                dialog.btnCancel.setText(text);
            }

            return this;
        }

        public Build setOnCancelListener(OnCancelListener listener) {
            dialog.mCancelListener = listener;
            return this;
        }

        public Build setOnSubmitListener(OnSubmitListener listener) {
            dialog.mSubmitListener = listener;
            return this;
        }

        /**
         * A color of 0 counts as unset and keeps the layout's text color, so fully transparent
         * black cannot be chosen through this setter.
         */
        public Build setOnSubmitColor(int color) {
            if (color != 0) {
                dialog.btnSubmit.setTextColor(color);
            }

            return this;
        }

        public NormalDotlineDialog show() {
            dialog.show();
            return dialog;
        }

        /**
         * Shows the dialog like show, but returns true instead of the dialog instance.
         */
        public boolean showOrNot() {
            dialog.show();
            return true;
        }

        public Build onbackPress(onBackPressLister lister) {
            dialog.mOnBackPressLister = lister;
            return this;
        }

        public Build showCloseIcon() {
            dialog.mIvIconClose.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * Passing false does not reset gravity; whatever the layout set stays in place.
         */
        public Build setIsCenter(boolean center) {
            if (center) {
                //居中显示
                dialog.tvContent.setGravity(Gravity.CENTER);
            }
            return this;
        }
    }

    private OnCancelListener mCancelListener;
    private OnSubmitListener mSubmitListener;

    /**
     * The listener runs before dismiss in both button handlers, so a listener sees the dialog
     * still showing.
     */
    private void init() {
        setContentView(R.layout.dialog_risk_dotline_remind);
        tvContent = findViewById(R.id.tv_content);
        btnCancel = findViewById(R.id.btn_cancel);
        btnSubmit = findViewById(R.id.btn_submit);
        ivIcon = findViewById(R.id.iv_icon);
        mTvTitle = findViewById(R.id.tv_title);
        mIvIconClose = findViewById(R.id.iv_icon_close);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSubmitListener != null) {
                    mSubmitListener.onSubmit(v);
                }
                dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancelListener != null) {
                    mCancelListener.onCancel(v);
                }
                dismiss();
            }
        });
        mIvIconClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
