/*
 * A centered dialog that callers get only through the nested Build class, since both constructors
 * are private. Build creates the dialog, whose constructor inflates the layout, then chained
 * setters write straight into its views and listener fields, and show displays it. Submit and
 * cancel call their listener if one is set and then dismiss; the close icon only dismisses. Each
 * show sets the window width to three quarters of the screen, and the back key runs an optional
 * callback after the default handling.
 */
package com.talvenix.mobile.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.util.StringUtils;

/**
 * 纯中间弹出框
 */
public class NomalCenterDialog extends Dialog {
    private CenterTextView tvContent;
    private Button btnSubmit;
    private Button btnCancel;
    /**
     * Secondary text view; the builder only changes its size, while setContent writes to
     * tvContent.
     */
    private TextView tvSubContent;
    private ImageView ivIcon;
    private Context mContext;
    private OnCancelListener mCancelListener;
    private OnSubmitListener mSubmitListener;
    private View mDeliveLine;
    private TextView mTvTitle;
    private ImageView mIvIconClose;
    private onBackPressLister mOnBackPressLister;

    public interface onBackPressLister {
        void finishDialog();
    }

    private NomalCenterDialog(Context context) {
        this(context, R.style.dialogStyle);
    }

    private NomalCenterDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        // init runs here, so every view field is bound before Build hands the dialog to any
        // setter.
        init();
    }

    public void setSubmitText(CharSequence text) {
        btnSubmit.setText(text);
    }

    /**
     * Re-enables the submit button after Build.setSubmitTextUnclick turned it off.
     */
    public void setSubClick() {
        btnSubmit.setEnabled(true);
    }

    /**
     * The int goes straight to setTextColor, so it must be a color value such as 0xFFFF0000, not a
     * resource id.
     */
    public void setSubmitColor(int colorRes) {
        btnSubmit.setTextColor(colorRes);
    }

    public interface OnCancelListener {
        void onCancel(View view);
    }

    public interface OnSubmitListener {
        void onSubmit(View view);
    }

    public static class Build {
        private NomalCenterDialog dialog;

        public Build(Context context) {
            dialog = new NomalCenterDialog(context);
        }

        public Build setTitle(CharSequence text) {
            dialog.mTvTitle.setText(text);
            return this;
        }

        /**
         * Single-button mode: hides the cancel button and the divider, and gives submit the
         * shape_bottom_right background.
         */
        public NomalCenterDialog.Build setOneNote() {
            dialog.btnCancel.setVisibility(View.GONE);
            dialog.mDeliveLine.setVisibility(View.GONE);
            dialog.btnSubmit.setBackgroundResource(R.drawable.shape_bottom_right);
            return this;
        }

        public Build setContent(CharSequence text) {
            dialog.tvContent.setText(text);
            return this;
        }

        public Build setSubmitText(CharSequence text) {
            // toString runs before the check, so null text throws; empty text keeps the layout's
            // default label.
            if (!StringUtils.isNullOrEmpty(text.toString())) {
                dialog.btnSubmit.setText(text);
            }
            return this;
        }

        public NomalCenterDialog.Build setSubmitTextUnclick() {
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

        public Build setOnSubmitColor(int colorRes) {
            // Zero means no color given and keeps the layout's text color.
            if (colorRes != 0) {
                dialog.btnSubmit.setTextColor(colorRes);
            }
            return this;
        }

        public NomalCenterDialog show() {
            dialog.show();
            return dialog;
        }

        /**
         * Same as show but returns true in place of the dialog.
         */
        public boolean showOrNot() {
            dialog.show();
            return true;
        }

        public NomalCenterDialog.Build onbackPress(NomalCenterDialog.onBackPressLister onBackPressLister) {
            dialog.mOnBackPressLister = onBackPressLister;
            return this;
        }

        public NomalCenterDialog.Build showCloseIcon() {
            dialog.mIvIconClose.setVisibility(View.VISIBLE);
            return this;
        }

        public NomalCenterDialog.Build setContentSize(int size) {
            // Sizes tvSubContent in scaled sp units, not the text set by setContent.
            dialog.tvSubContent.setTextSize(size);
            return this;
        }
    }


    @Override
    public void onBackPressed() {
        // super cancels the dialog when it is cancelable; the callback runs afterwards in either
        // case.
        super.onBackPressed();
        if (mOnBackPressLister != null) {
            mOnBackPressLister.finishDialog();
        }
    }

    @Override
    public void show() {
        super.show();
        try {
            // The cast throws when the context is not an Activity; the catch drops it and no owner
            // activity is set.
            Activity activity = (Activity) getContext();
            this.setOwnerActivity(activity);
        } catch (Exception e) {
        }
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        DisplayMetrics display = getContext().getResources().getDisplayMetrics();
        // Example: widthPixels 1080 gives 810; the int cast truncates, so 1081 also gives 810.
        params.width = (int) (display.widthPixels * 0.750); //设置弹窗宽度为屏幕的0.75
        dialogWindow.setAttributes(params);
    }

    /**
     * Silences lint's check that the CenterTextView cast below matches the view type in the
     * layout.
     */
    @SuppressLint("WrongViewCast")
    private void init() {


        setContentView(R.layout.dialog_normal_center);
        mDeliveLine = findViewById(R.id.view_line);
        tvContent = (CenterTextView) findViewById(R.id.tv_content);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        tvSubContent = (TextView) findViewById(R.id.tv_sub_content);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvIconClose = (ImageView) findViewById(R.id.iv_icon_close);
        // The listener runs before dismiss, while the dialog's views are still shown.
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
