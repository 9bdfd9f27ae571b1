/*
 * A confirmation dialog built from the dialog_remind layout, with a title, optional sub text, an
 * optional icon and cancel and submit buttons. Callers go through the nested Build class. Its
 * constructor creates the dialog, whose own constructor inflates the layout and wires the buttons;
 * each setter then writes straight into the dialog's views and fields before show() or create()
 * hands the dialog back. A button click calls the registered listener first, then dismisses unless
 * that button's not-dismiss flag is set. Clickable spans in the sub text route to one of two
 * content listeners.
 */
package com.talvenix.mobile.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.util.GlideUtils;
import com.talvenix.mobile.util.StringUtils;

/**
 * 提示弹框
 */

public class RemindDialog extends Dialog {
    private Context mContext;
    private TextView tvSubContent;
    private TextView tvContent;
    private ImageView ivIcon;
    private Button btnCancel;
    private Button btnSubmit;
    private View mViewLine;//横线

    private boolean cancelable;//外部点击可取消

    private OnSubmitListener mSubmitListener;//确定监听回调
    private OnCancelListener mCancelListener;//取消监听回调
    private OnContentListener mContentListener;//内容监听回调
    private OnContentListener mSecondContentListener;//内容监听回调
    /**
     * When true, a cancel click still calls the listener but leaves the dialog open;
     * setCancelDismiss writes this flag.
     */
    private boolean mCancelNotDismissAfterClick;//取消按钮点击后是否不隐藏
    /**
     * When true, a submit click still calls the listener but leaves the dialog open;
     * setSubmitDismiss writes this flag.
     */
    private boolean mSubmitNotDismissAfterClick;//确定按钮点击后是否不隐藏
    private boolean isCloseActivity; // 按返回键时是否关闭所在的Activity

    /**
     * Constructors are private, so instances come only from Build.
     */
    private RemindDialog(Context context) {
        this(context, R.style.dialogStyle);
    }

    private RemindDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        // init must follow super so that setContentView and findViewById work on the themed
        // dialog.
        init();
    }

    public boolean isSubmitNotDismissAfterClick() {
        return mSubmitNotDismissAfterClick;
    }

    public void setSubmitNotDismissAfterClick(boolean mSubmitNotDismissAfterClick) {
        this.mSubmitNotDismissAfterClick = mSubmitNotDismissAfterClick;
    }

    public boolean isCancelNotDismissAfterClick() {
        return mCancelNotDismissAfterClick;
    }

    public void setCancelNotDismissAfterClick(boolean mCancelNotDismissAfterClick) {
        this.mCancelNotDismissAfterClick = mCancelNotDismissAfterClick;
    }

    public void setCloseActivity(boolean closeActivity) {
        isCloseActivity = closeActivity;
    }

    @Override
    public void show() {
        super.show();
        // A context that is not an Activity makes the cast throw ClassCastException, which is
        // caught so the dialog still shows without an owner activity.
        try {
            this.setOwnerActivity((Activity) mContext);
        } catch (Exception e) {
        }

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams  params = dialogWindow.getAttributes();
            // The window width is set after super.show(), at 75% of the screen width: 1080 px
            // gives 810.
            params.width = (int) (ZlApplication.getScreenWidth() * 0.75);
            dialogWindow.setAttributes(params);
        }
    }

    @Override
    public void onBackPressed() {
        // The dialog is cancelled first, and the host activity is finished only when
        // setCloseActivity(true) was called and the context is an Activity.
        super.onBackPressed();
        if (isCloseActivity && mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    private void init() {
        // Every view field is looked up here, so Build setters can touch the views directly as
        // soon as the dialog exists.
        setContentView(R.layout.dialog_remind);
        tvContent = (TextView) findViewById(R.id.tv_content);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        tvSubContent = (TextView) findViewById(R.id.tv_sub_content);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        mViewLine = findViewById(R.id.view_line);
        // The listener runs before dismissal, so it can still read dialog state.
        btnSubmit.setOnClickListener(view -> {
            if (mSubmitListener != null) {
                mSubmitListener.onSubmit(view);
            }
            if (!mSubmitNotDismissAfterClick) {
                this.dismiss();
            }
        });
        btnCancel.setOnClickListener(view -> {
            if (mCancelListener != null) {
                mCancelListener.onCancel(view);
            }
            if (!mCancelNotDismissAfterClick) {
                this.dismiss();
            }
        });

        // This default lets plain sub text scroll; the span setters replace it with
        // LinkMovementMethod.
        tvSubContent.setMovementMethod(new ScrollingMovementMethod());

        // init runs from the constructor before any Build setter, so cancelable is still false
        // here. The dialog therefore starts out not cancelable by an outside touch until
        // setTouchOutsideCancelable changes it.
        if (!cancelable) {
            setCanceledOnTouchOutside(false);
        }
    }

    public interface OnSubmitListener {
        void onSubmit(View view);
    }

    public interface OnCancelListener {
        void onCancel(View view);
    }

    public interface OnContentListener {
        void onContentClick(View view);
    }

    /**
     * A builder that holds one dialog; each setter returns this for chaining, and the same dialog
     * is returned by show() or create().
     */
    public static class Build {

        private RemindDialog dialog;

        public Build(Context context) {
            dialog = new RemindDialog(context);
        }

        /**
         * For a plain String, the text from the first '[' through the first ']' is removed: "Pay
         * [x] now" becomes "Pay  now". Other CharSequence types, such as spans, are shown
         * unchanged.
         */
        public Build setMessage(CharSequence str) {
            if (str instanceof String) {
                String strContent = str.toString();
                if (strContent.contains("[") && strContent.contains("]")) {
                    int beginPosition = strContent.indexOf("[");
                    int endPosition = strContent.indexOf("]");
                    strContent = strContent.substring(0, beginPosition) + strContent.substring(endPosition + 1, strContent.length());
                }
                dialog.tvContent.setText(strContent);
            } else {
                dialog.tvContent.setText(str);
            }
            return this;
        }

        public Build setSubContent(CharSequence str) {
            dialog.tvSubContent.setText(str);
            dialog.tvSubContent.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * Here endIndex is inclusive, because the span ends at endIndex + 1: with start 2 and end
         * 5, characters 2 to 5 are clickable.
         */
        public Build setSubContent(CharSequence str, int startIndex, int endIndex, final int clickTextColor) {
            SpannableString spanText = new SpannableString(str);
            spanText.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (dialog.mContentListener != null) {
                        dialog.mContentListener.onContentClick(widget);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(clickTextColor);
                    ds.setUnderlineText(false);
                }
            }, startIndex, endIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what passes taps through to the ClickableSpan; without it
            // onClick never fires.
            dialog.tvSubContent.setMovementMethod(LinkMovementMethod.getInstance());
            dialog.tvSubContent.setText(spanText);
            dialog.tvSubContent.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * Both end indexes are exclusive. The first range goes to mContentListener, the second to
         * mSecondContentListener.
         */
        public Build setTwoSubContent(CharSequence str, int startIndex, int endIndex, int startIndex2, int endIndex2, final int clickTextColor) {
            // Both spans use the same colour and no underline; only the listener they call
            // differs.
            SpannableString spanText = new SpannableString(str);
            spanText.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (dialog.mContentListener != null) {
                        dialog.mContentListener.onContentClick(widget);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(clickTextColor);
                    ds.setUnderlineText(false);
                }
            }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (dialog.mSecondContentListener != null) {
                        dialog.mSecondContentListener.onContentClick(widget);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(clickTextColor);
                    ds.setUnderlineText(false);
                }
            }, startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dialog.tvSubContent.setMovementMethod(LinkMovementMethod.getInstance());
            dialog.tvSubContent.setText(spanText);
            dialog.tvSubContent.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * The icon view is made visible even when resId is 0, and a load failure is only logged.
         */
        public Build setIcon(int resId) {
            if (resId != 0) {
                try {
                    GlideUtils.setBitmapFromResource(dialog.mContext, resId, dialog.ivIcon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            dialog.ivIcon.setVisibility(View.VISIBLE);
            return this;
        }

        public Build setCancelText(CharSequence str) {
            // Blank text leaves the button label from the layout in place.
            if (StringUtils.isNotBlank(str.toString())) {
                dialog.btnCancel.setText(str);
            }
            return this;
        }

        public Build setSubmitText(CharSequence str) {
            if (StringUtils.isNotBlank(str.toString())) {
                dialog.btnSubmit.setText(str);
            }
            return this;
        }

        public Build setContentTextColor(int color) {
            dialog.tvSubContent.setTextColor(color);
            return this;
        }

        public Build setSubmitTextColor(int color) {
            dialog.btnSubmit.setTextColor(color);
            return this;
        }

        public Build setTitleTextColor(int color) {
            dialog.tvContent.setTextColor(color);
            return this;
        }

        public Build setCancelTextColor(int color) {
            dialog.btnCancel.setTextColor(color);
            return this;
        }

        /**
         * 设置点击屏幕除其他位置是否可消失窗口
         */
        public Build setTouchOutsideCancelable(boolean cancelable) {
            // Both the field and the window setting are updated, so the value survives alongside
            // what init set.
            dialog.cancelable = cancelable;
            dialog.setCanceledOnTouchOutside(cancelable);
            return this;
        }

        public Build setCancelDismiss(boolean isDismiss) {
            // Passing true keeps the dialog open after a cancel click, despite the parameter name.
            dialog.mCancelNotDismissAfterClick = isDismiss;
            return this;
        }

        public Build setSubmitDismiss(boolean isDismiss) {
            dialog.mSubmitNotDismissAfterClick = isDismiss;
            return this;
        }

        public Build setOnCancelListener(OnCancelListener onCancelListener) {
            dialog.mCancelListener = onCancelListener;
            return this;
        }

        /**
         * Hides both the sub text and the icon, leaving only the title and the buttons.
         */
        public Build hideTwoViews() {
            dialog.tvSubContent.setVisibility(View.GONE);
            dialog.ivIcon.setVisibility(View.GONE);
            return this;
        }

        public Build hideIconViews() {
            dialog.ivIcon.setVisibility(View.GONE);
            return this;
        }

        /**
         * Hides the cancel button and the divider, and gives the submit button a background for a
         * lone button.
         */
        public Build showOneBtn() {
            dialog.btnCancel.setVisibility(View.GONE);
            dialog.mViewLine.setVisibility(View.GONE);
            dialog.btnSubmit.setBackgroundResource(R.drawable.shape_bottom_right);
            return this;
        }

        public Build showTwoBtn() {
            dialog.btnCancel.setVisibility(View.VISIBLE);
            return this;
        }

        public Build setOnSubmitListener(OnSubmitListener submitListener) {
            dialog.mSubmitListener = submitListener;
            return this;
        }

        public Build setOnContentListener(OnContentListener contentListener) {
            dialog.mContentListener = contentListener;
            return this;
        }

        public Build setOnContentListener2(OnContentListener contentListener) {
            dialog.mSecondContentListener = contentListener;
            return this;
        }

        /**
         * Shows the dialog, which also applies the width rule in RemindDialog.show(), and returns
         * it.
         */
        public RemindDialog show() {
            dialog.show();
            return dialog;
        }

        /**
         * Returns the configured dialog without showing it; calling show() on it later still
         * applies the width rule.
         */
        public RemindDialog create() {
            return dialog;
        }
    }
}
