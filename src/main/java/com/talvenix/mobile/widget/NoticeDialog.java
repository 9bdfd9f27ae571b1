/*
 * Shows a notice with a close icon, an agree button and two agreement links, each forwarding its
 * click to an optional listener. The constructor inflates the layout and wires the clicks in init.
 * The nested Build fills the text views and stores listeners before calling show. show sets an
 * owner Activity when one is found and widens the window to 75% of the screen. The close icon and
 * the agree button dismiss the dialog after their listener runs, while the two agreement links
 * leave it open.
 */
package com.talvenix.mobile.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.util.ViewUtils;

public class NoticeDialog extends Dialog {
    private ImageView mIvClose;
    private TextView mTvXjbNotice;
    private TextView mTvTransAgreement;
    private TextView mTvWithDrawAgreement;
    private TextView mTvAgree;
    /**
     * Optional callback notified after the default back handling; it is set with
     * Build.setOnBackPressListener.
     */
    private OnBackPressLister mOnBackPressLister;

    public NoticeDialog(@NonNull Context context) {
        this(context, R.style.dialogStyle);
    }


    /**
     * Views are found inside the constructor, so Build setters can write to them straight after
     * construction.
     */
    public NoticeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }


    private void init() {
        setContentView(R.layout.dialog_notice);
        mIvClose = findViewById(R.id.iv_close);
        mTvXjbNotice = findViewById(R.id.tv_xjb_notice);
        mTvTransAgreement = findViewById(R.id.tv_transaction_agreement);
        mTvWithDrawAgreement = findViewById(R.id.tv_withdraw_agreement);
        mTvAgree = findViewById(R.id.tv_agree);

        // Closing counts as a cancel: the cancel listener runs first, then the dialog is
        // dismissed.
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancelListener != null) {
                    mCancelListener.onCancel(v);
                }
                dismiss();
            }
        });

        mTvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSubmitListener != null) {
                    mSubmitListener.onSubmit(v);
                }
                dismiss();
            }
        });

        // Neither agreement link calls dismiss, so the dialog stays showing after its listener
        // returns.
        mTvTransAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTransAgreementListener != null) {
                    mOnTransAgreementListener.onTransClick(v);
                }
            }
        });

        mTvWithDrawAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnWithDrawAgreementListener != null) {
                    mOnWithDrawAgreementListener.onWithDrawClick(v);
                }
            }
        });
    }

    @Override
    public void show() {
        // Any failure while showing is caught and logged, so show() never throws to the caller.
        try {
            super.show();
            // The owner is set only when findActivity returns an Activity; a null result skips
            // this step.
            Activity owner = ViewUtils.findActivity(getContext());
            if (owner != null) {
                this.setOwnerActivity(owner);
            }
            Window mWindow = getWindow();
            WindowManager.LayoutParams attrParams = mWindow.getAttributes();
            // 弹窗宽度为75%
            try {
                attrParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.75);
                mWindow.setAttributes(attrParams);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Default back handling runs first, cancelling the dialog when it is cancelable, and only then
     * is the callback notified.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mOnBackPressLister != null) {
            mOnBackPressLister.finishDialog();
        }
    }

    /**
     * Every listener is optional; when one is null, its click does nothing beyond any dismiss.
     */
    private OnCancelListener mCancelListener;
    private OnSubmitListener mSubmitListener;
    private OnTransAgreementListener mOnTransAgreementListener;
    private OnWithDrawAgreementListener mOnWithDrawAgreementListener;

    public interface OnCancelListener {
        void onCancel(View v);
    }

    public interface OnSubmitListener {
        void onSubmit(View v);
    }


    public interface OnTransAgreementListener {
        void onTransClick(View v);
    }

    public interface OnWithDrawAgreementListener {
        void onWithDrawClick(View v);
    }

    public interface OnBackPressLister {
        void finishDialog();
    }

    /**
     * One Build wraps one dialog made in its constructor. All setters return the builder and only
     * change views or fields, so nothing appears until show is called.
     */
    public static class Build {

        private NoticeDialog mNoticeDialog;

        public Build(Context context) {
            mNoticeDialog = new NoticeDialog(context);
        }

        public Build setXjbNotice(CharSequence text) {
            mNoticeDialog.mTvXjbNotice.setText(text);
            return this;
        }

        public Build setTransAgreement(CharSequence text) {
            mNoticeDialog.mTvTransAgreement.setText(text);
            return this;
        }

        public Build setWithDrawAgreement(CharSequence text) {
            mNoticeDialog.mTvWithDrawAgreement.setText(text);
            return this;
        }

        public Build setOnSubmitListener(OnSubmitListener listener) {
            mNoticeDialog.mSubmitListener = listener;
            return this;
        }

        public Build setOnCancelListener(OnCancelListener listener) {
            mNoticeDialog.mCancelListener = listener;
            return this;
        }

        public Build setOnTransAgreementListener(OnTransAgreementListener listener) {
            mNoticeDialog.mOnTransAgreementListener = listener;
            return this;
        }

        public Build setOnWithDrawAgreementListener(OnWithDrawAgreementListener listener) {
            mNoticeDialog.mOnWithDrawAgreementListener = listener;
            return this;
        }

        public Build setOnBackPressListener(OnBackPressLister lister) {
            mNoticeDialog.mOnBackPressLister = lister;
            return this;
        }

        /**
         * Returns the same dialog instance, so the caller can keep it and dismiss it later.
         */
        public NoticeDialog show() {
            mNoticeDialog.show();
            return mNoticeDialog;
        }
    }


}
