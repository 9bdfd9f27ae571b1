/*
 * A modal reminder dialog with a title row, content text, cancel and submit buttons and a close
 * icon, configured through the nested Build class. Build's constructor creates the dialog, whose
 * constructor inflates the layout and looks up every view at once, so each Build setter writes
 * straight into those views and returns the builder for chaining until Build.show or showOrNot
 * displays it. The submit and cancel buttons call their optional listener and then dismiss.
 * Cancelling the dialog finishes the host activity, so the context passed in must be an Activity.
 */
package com.talvenix.mobile.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.util.StringUtils;

/**
 *
 * 风险弹框
 */

public class RiskRemindDialog extends Dialog {
    /**
     * Kept for show(), which casts it to Activity to set the owner activity.
     */
    private Context mContext;

    /**
     * Reached only through Build and applies the dialogStyle theme. The cancel listener runs on
     * cancel (back press or outside touch), not on the button dismissals, and casts the context to
     * Activity, so a non-Activity context throws a ClassCastException at cancel time.
     */
    private RiskRemindDialog(Context context) {
        this(context, R.style.dialogStyle);
        setOnCancelListener(dialog -> ((Activity) context).finish());
    }

    /**
     * This is the inner interface type, not DialogInterface's; the cancel button calls it before
     * dismissing.
     */
    private OnCancelListener mCancelListener;

    private OnSubmitListener mSubmitListener;

    /**
     * Notified in onBackPressed after the default back handling has run.
     */
    private onBackPressLister mOnBackPressLister;

    private RiskRemindDialog(Context context, int themeID) {
        super(context, themeID);
        mContext = context;
        // Runs after super so the content view can be set; every view field is assigned here, and
        // the Build setters rely on that.
        init();
    }

    /**
     * 点击事件监听
     */
    public interface OnCancelListener {
        void onCancel(View v);
    }

    /**
     * 点击事件监听
     */
    public interface OnSubmitListener {
        void onSubmit(View v);
    }

    private View mDeliveLine;
    private TextView tvContent, tvSubContent;
    private TextView mTvTitle;
    private ImageView mIvIconClose;
    private LinearLayout mTitleView;

    private Button btnCancel, btnSubmit;
    private ImageView ivIcon;

    /**
     * These instance setters change the views of a dialog that is already built, for example the
     * one returned by Build.show.
     */
    public void setSubmitText(CharSequence submitText) {
        btnSubmit.setText(submitText);
    }

    /**
     * Re-enables the submit button after Build.setSubmitTextUnclick has disabled it.
     */
    public void setSubClick() {
        btnSubmit.setEnabled(true);
    }

    public void setSubmitColor(int submitTextColor) {
        btnSubmit.setTextColor(submitTextColor);
    }

    @Override
    public void onBackPressed() {
        // super cancels the dialog if it is cancelable, which through the constructor's cancel
        // listener finishes the activity; the back-press listener is called afterwards.
        super.onBackPressed();
        if (mOnBackPressLister != null) {
            mOnBackPressLister.finishDialog();
        }
    }

    @Override
    public void show() {
        // Window attributes are changed after super.show. Any exception, such as a failed Activity
        // cast, is printed and swallowed, so the dialog stays visible at its default width.
        try {
            super.show();
            setOwnerActivity((Activity) mContext);
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Three quarters of the screen width, e.g. 1080 px wide gives (int) 810.0 = 810 px.
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.75);
            lp.width = width;
            dialogWindow.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The views are looked up once here. The Build setters use these fields with no null checks,
     * except setOneNote.
     */
    private void init() {
        setContentView(R.layout.dialog_risk_dotline_remind);
        mDeliveLine = findViewById(R.id.view_line);
        tvContent = (TextView) findViewById(R.id.tv_content);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        tvSubContent = (TextView) findViewById(R.id.tv_sub_content);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        mTvTitle = findViewById(R.id.tv_title);
        mIvIconClose = findViewById(R.id.iv_icon_close);
        mTitleView = findViewById(R.id.ll_icon);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSubmitListener != null) {
                    mSubmitListener.onSubmit(view);
                }
                // Uses dismiss rather than cancel, so the activity-finishing cancel listener does
                // not run.
                dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCancelListener != null) {
                    mCancelListener.onCancel(view);
                }
                dismiss();
            }
        });
        mIvIconClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Wraps one dialog instance. Each setter changes it immediately, so a later call to the same
     * setter overrides an earlier one.
     */
    public static class Build {
        private RiskRemindDialog dialog;

        public Build(Context context) {
            dialog = new RiskRemindDialog(context);
        }

        public Build setTitle(CharSequence titleText) {
            dialog.mTvTitle.setText(titleText);
            return this;
        }

        public Build setTitleColor(String colorStr) {
            // Color.parseColor throws IllegalArgumentException for text it cannot parse; "#FF0000"
            // style strings work.
            dialog.mTvTitle.setTextColor(Color.parseColor(colorStr));
            return this;
        }

        /**
         * Toggles the ll_icon container view, not the title TextView itself.
         */
        public Build setTitleHidden(boolean isHidden) {
            if (isHidden) {
                dialog.mTitleView.setVisibility(View.GONE);
            } else {
                dialog.mTitleView.setVisibility(View.VISIBLE);
            }
            return this;
        }


        /**
         * Single-button mode hides the cancel button and the divider and gives submit the
         * shape_bottom_right background. Failures are printed and swallowed so the chain
         * continues.
         */
        public Build setOneNote() {
            try {
                if (dialog != null) {
                    if (dialog.btnCancel != null) {
                        dialog.btnCancel.setVisibility(View.GONE);
                    }
                    if (dialog.mDeliveLine != null) {
                        dialog.mDeliveLine.setVisibility(View.GONE);
                    }
                    if (dialog.btnSubmit != null) {
                        dialog.btnSubmit.setBackgroundResource(R.drawable.shape_bottom_right);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this;
        }


        public Build setContent(CharSequence contentText) {
            dialog.tvContent.setText(contentText);
            return this;
        }

        public Build setContentAligment(int aligment) {
            dialog.tvContent.setGravity(aligment);
            return this;
        }

        /**
         * 设置确认键文本
         */
        public Build setSubmitText(CharSequence submitText) {
            // An empty string keeps the layout's default text. A null argument fails at toString()
            // before this check.
            if (!StringUtils.isNullOrEmpty(submitText.toString())) {
                dialog.btnSubmit.setText(submitText);
            }
            return this;
        }

        public Build setSubmitHidden() {
            dialog.btnSubmit.setVisibility(View.GONE);
            return this;
        }

        /**
         * 只显示一个按钮
         */
        public void oneButton(boolean isShow) {
            // Unlike setOneNote, this leaves the divider and the submit background as they are. It
            // returns void, so it ends a chain.
            if (isShow) {
                dialog.btnCancel.setVisibility(View.GONE);
            } else {
                dialog.btnCancel.setVisibility(View.VISIBLE);
            }
        }


        public Build setSubmitTextUnclick() {
            dialog.btnSubmit.setEnabled(false);
            return this;
        }

        /**
         * 设置取消健文本
         */
        public Build setCancelText(CharSequence cancelText) {
            // Same rule as setSubmitText: empty text keeps the default, and a null argument fails
            // at toString().
            if (!StringUtils.isNullOrEmpty(cancelText.toString())) {
                dialog.btnCancel.setText(cancelText);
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

        public Build setOnSubmitColor(int colorId) {
            // The value goes straight to setTextColor, so it is an ARGB color, not a resource id;
            // 0 keeps the current color.
            if (colorId != 0) {
                dialog.btnSubmit.setTextColor(colorId);
            }
            return this;

        }

        public RiskRemindDialog show() {
            dialog.show();

            return dialog;
        }

        /**
         * hide keeps the instance, so the returned dialog can be shown again later.
         */
        public RiskRemindDialog hide() {
            dialog.hide();
            return dialog;
        }

        /**
         * Shows the dialog like show() but returns true instead of the dialog.
         */
        public boolean showOrNot() {
            dialog.show();
            return true;

        }

        public Build onbackPress(onBackPressLister listener) {
            dialog.mOnBackPressLister = listener;
            return this;
        }

        public Build showCloseIcon() {
            dialog.mIvIconClose.setVisibility(View.VISIBLE);
            return this;
        }

        public Build setContentSize(int size) {
            // Resizes tvSubContent, not tvContent; setTextSize(float) reads the value as scaled
            // sp.
            dialog.tvSubContent.setTextSize(size);
            return this;
        }
    }

    public interface onBackPressLister {
        void finishDialog();
    }
}
