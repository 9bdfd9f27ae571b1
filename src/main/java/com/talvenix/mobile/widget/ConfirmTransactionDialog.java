/*
 * Bottom-anchored dialog that shows a purchase summary and hands control back through a callback
 * when the user confirms. Views are looked up once in the constructor, so setTransactionDetail can
 * be called before or after show. The close icon only dismisses; the confirm button dismisses and
 * then calls the listener if one is set. Each call to show applies full screen width, bottom
 * gravity and the slide animation style to the window.
 */
package com.talvenix.mobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.ZlApplication;

/**
 * 底部弹出的交易确认框：展示购买金额、产品、实际投资金额、手续费和支付方式，
 * 点“确认”后关闭并回调 {@link OnAgreeClickListener}，由调用者继续输入交易密码。
 */
public class ConfirmTransactionDialog extends Dialog {

    private TextView mTvAmount;
    private TextView mTvFundName;
    private TextView mTvRealAmount;
    private TextView mTvFee;
    private TextView mTvPayName;
    private OnAgreeClickListener mOnAgreeClickListener;

    public interface OnAgreeClickListener {
        void OnAgreeClick();
    }

    public ConfirmTransactionDialog(@NonNull Context context) {
        super(context, R.style.dialogStyle);
        setCanceledOnTouchOutside(true);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_confirm_transaction);
        mTvAmount = findViewById(R.id.tv_amount);
        mTvFundName = findViewById(R.id.tv_fund_name);
        mTvRealAmount = findViewById(R.id.tv_real_amount);
        mTvFee = findViewById(R.id.tv_fee);
        mTvPayName = findViewById(R.id.tv_pay_name);
        ImageView ivClose = findViewById(R.id.iv_close);
        Button btnAgree = findViewById(R.id.btn_agree);
        ivClose.setOnClickListener(v -> dismiss());
        btnAgree.setOnClickListener(v -> {
            // The dialog is already dismissed by the time the listener runs.
            dismiss();
            if (mOnAgreeClickListener != null) {
                mOnAgreeClickListener.OnAgreeClick();
            }
        });
    }

    public void setOnAgreeClickListener(OnAgreeClickListener listener) {
        mOnAgreeClickListener = listener;
    }

    /**
     * @param amount     购买金额（已格式化，带“元”）
     * @param fundName   产品名称
     * @param realAmount 扣除手续费后的实际投资金额
     * @param fee        手续费
     * @param payName    支付方式
     */
    public void setTransactionDetail(String amount, String fundName, String realAmount, String fee, String payName) {
        mTvAmount.setText(amount);
        mTvFundName.setText(fundName);
        // Only the real amount and the fee get the 元 suffix here, since amount arrives already
        // formatted with it. For example, a fee of "1.50" shows as "1.50元".
        mTvRealAmount.setText(realAmount + "元");
        mTvFee.setText(fee + "元");
        mTvPayName.setText(payName);
    }

    /**
     * 铺满屏宽、贴底显示；高度保留调用者设好的值
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            // The attributes are changed after super.show(), once the window exists, and must be
            // written back with setAttributes to take effect.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ZlApplication.getScreenWidth();
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = R.style.dialog_bottom_in_out;
            window.setAttributes(params);
        }
    }
}
