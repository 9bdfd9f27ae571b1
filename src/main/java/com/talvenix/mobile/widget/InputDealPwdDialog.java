/*
 * Bottom-anchored six-digit keypad dialog for a trade password. Key clicks map to KeyboardEnum
 * actions that edit a list of entered digits, and the boxes show a dot for each digit. The sixth
 * digit passes the joined password to the listener. The caller drives checking from outside:
 * setMode(PAYING) blocks the keys, startAnim swaps the keypad for a progress view, and endAnim or
 * againShow return to input. Every show clears the digits.
 */
package com.talvenix.mobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.trade.ForgetTradeFirstActivity;
import com.talvenix.zlfundlibrary.util.Logger;

import java.util.ArrayList;

/**
 * 输入交易密码弹出框：底部6位数字键盘，输满6位后回调，由调用方校验密码
 */
public class InputDealPwdDialog extends Dialog implements View.OnClickListener {

    /**
     * 输入中
     */
    private static final int INPUTTING = 0;
    /**
     * 密码已提交，校验中；此时键盘不响应
     */
    public static final int PAYING = 1;

    /**
     * Sets both the number of digits and the number of pay boxes; updateUi relies on the six boxes
     * built in init matching it.
     */
    private static final int PWD_LENGTH = 6;

    /**
     * 输满6位后的回调
     */
    public interface InputFinishListener {
        void inputFinish(String pwd) throws Exception;
    }

    /**
     * Older name of the same callback; it is handed to the dialog as an InputFinishListener.
     */
    public interface InputPasswordFinish extends InputFinishListener {
        void setInputPasswordFinish(String pwd);

        /**
         * Adapts the older callback: the dialog only calls inputFinish, which forwards the same
         * six-digit string to setInputPasswordFinish.
         */
        @Override
        default void inputFinish(String pwd) {
            setInputPasswordFinish(pwd);
        }
    }

    private TextView[] mPayBoxes;
    private TextView mTvTips;
    private View mLlPaying;
    private View mKeyboard;
    /**
     * Holds the entered digits as one-character strings, at most PWD_LENGTH of them. It is emptied
     * by the clean key and by show, and therefore also by againShow.
     */
    private final ArrayList<String> mList = new ArrayList<>();
    private int mMode = INPUTTING;
    private InputFinishListener mInputFinishListener;

    /** The keypad's keys, in the order of KeyboardEnum. */
    private static final int[] KEYS = {R.id.pay_keyboard_one, R.id.pay_keyboard_two, R.id.pay_keyboard_three,
            R.id.pay_keyboard_four, R.id.pay_keyboard_five, R.id.pay_keyboard_sex,
            R.id.pay_keyboard_seven, R.id.pay_keyboard_eight, R.id.pay_keyboard_nine,
            R.id.pay_keyboard_zero, R.id.pay_keyboard_clean, R.id.pay_keyboard_del};

    public InputDealPwdDialog(Context context) {
        this(context, R.style.dialogStyle);
    }

    public InputDealPwdDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_input_deal_pwd);
        mPayBoxes = new TextView[]{
                (TextView) findViewById(R.id.pay_box1), (TextView) findViewById(R.id.pay_box2),
                (TextView) findViewById(R.id.pay_box3), (TextView) findViewById(R.id.pay_box4),
                (TextView) findViewById(R.id.pay_box5), (TextView) findViewById(R.id.pay_box6)};
        mTvTips = (TextView) findViewById(R.id.tv_tips);
        mLlPaying = findViewById(R.id.ll_paying);
        mKeyboard = findViewById(R.id.keyboard);
        for (int id : KEYS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_forget_pwd).setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            // 贴底，占满屏幕宽度
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Starts in input mode, with the keypad visible and the progress view hidden.
        endAnim();
    }

    @Override
    public void onClick(View v) {
        // A key's index in KEYS selects the KeyboardEnum constant with the same ordinal. For
        // example, pay_keyboard_zero at index 9 maps to zero ("0") and pay_keyboard_del at 11 maps
        // to del, so reordering either list changes what the keys do.
        for (int i = 0; i < KEYS.length; i++) {
            if (KEYS[i] == v.getId()) {
                parseActionType(KeyboardEnum.values()[i]);
                return;
            }
        }
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_forget_pwd://忘记交易密码
                // Opens the password reset screen and closes this dialog, leaving the typed digits
                // behind.
                getContext().startActivity(new Intent(getContext(), ForgetTradeFirstActivity.class));
                dismiss();
                break;
        }
    }

    /**
     * Keys do nothing while the entered password is being checked. The sixth digit hands the
     * password to the listener at once; the dialog stays open until the caller dismisses it or
     * calls againShow after a failure.
     */
    private void parseActionType(KeyboardEnum action) {
        if (mMode == PAYING) {
            return;
        }
        if (action.getType() == KeyboardEnum.ActionEnum.add) {
            // Once six digits are entered, further digit keys are ignored until delete or clean
            // frees a place.
            if (mList.size() < PWD_LENGTH) {
                mList.add(action.getValue());
                updateUi();
                if (mList.size() == PWD_LENGTH && mInputFinishListener != null) {
                    StringBuilder pwd = new StringBuilder();
                    for (String s : mList) {
                        pwd.append(s);
                    }
                    try {
                        // Anything the listener throws is only logged, and the six digits stay in
                        // the list.
                        mInputFinishListener.inputFinish(pwd.toString());
                    } catch (Exception e) {
                        Logger.e(e);
                    }
                }
            }
        } else if (action.getType() == KeyboardEnum.ActionEnum.delete) {//删除最后输入的字符
            if (mList.size() > 0) {
                mList.remove(mList.size() - 1);
                updateUi();
            }
        } else if (action.getType() == KeyboardEnum.ActionEnum.clean) {//清除所有的输入
            mList.clear();
            updateUi();
        }
    }

    /**
     * 已输入的位显示圆点，其余留空
     */
    private void updateUi() {
        for (int i = 0; i < mPayBoxes.length; i++) {
            mPayBoxes[i].setText(i < mList.size() ? "●" : "");
        }
    }

    public void setInputFinishListener(InputFinishListener listener) {
        mInputFinishListener = listener;
    }

    public void setMode(int mode) {
        mMode = mode;
        // Only the tip text and the key-blocking flag change here; the keypad's visibility is
        // handled by startAnim and endAnim.
        mTvTips.setText(mode == PAYING ? "正在验证交易密码" : "请输入交易密码");
    }

    /**
     * 显示校验中的进度，隐藏键盘
     */
    public void startAnim() {
        mLlPaying.setVisibility(View.VISIBLE);
        mKeyboard.setVisibility(View.GONE);
    }

    /**
     * Hides the progress and puts the dialog back into input mode, keeping the digits typed.
     */
    public void endAnim() {
        mLlPaying.setVisibility(View.GONE);
        mKeyboard.setVisibility(View.VISIBLE);
        setMode(INPUTTING);
    }

    /**
     * 校验失败后清空输入，重新显示
     */
    public void againShow() {
        endAnim();
        // show empties the digits, so the user starts over after a failed check.
        show();
    }

    /**
     * Every show starts with empty boxes.
     */
    @Override
    public void show() {
        mList.clear();
        updateUi();
        super.show();
    }
}
