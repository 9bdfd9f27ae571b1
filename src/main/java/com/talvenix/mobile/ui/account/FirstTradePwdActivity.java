/*
 * Runs a two-pass entry screen for a six-character trade password, typed on an on-screen keypad.
 * Each key press goes through onClick to parseActionType, which edits mList and redraws the six
 * boxes through updateUi. When the sixth character of the first pass arrives, againInput stores
 * the entry in password and clears the list. The sixth character of the second pass triggers
 * checkSecondInput, which either sends the password to mPresenter.tradePwd or restarts from the
 * first pass. The presenter answers through changeTradePwdSuccess or tradePwdError, and mList,
 * isSecond and password are the state these steps share.
 */
package com.talvenix.mobile.ui.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvenix.mobile.R;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvpcontract.TradePwdContract;
import com.talvenix.mobile.mvppresenter.TradePwdPresenter;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.widget.KeyboardEnum;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.util.ArrayList;

/**
 * 设置交易密码
 */
public class FirstTradePwdActivity extends BaseActivity<TradePwdPresenter, AccountModel, BaseBean> implements TradePwdContract.TradePwdDataViewCallback<BaseBean> {
    /**
     * These fields are filled by FirstTradePwdActivity_ViewBinding, which fails if any of these
     * ids is absent from the bound layout.
     */
    @BindView(R.id.tv_back_name)
    TextView mTvBackName;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    /**
     * Display boxes: box n shows mList.get(n-1), or an empty string while fewer than n characters
     * are entered.
     */
    @BindView(R.id.pay_box1)
    TextView mPayBox1;
    @BindView(R.id.pay_box2)
    TextView mPayBox2;
    @BindView(R.id.pay_box3)
    TextView mPayBox3;
    @BindView(R.id.pay_box4)
    TextView mPayBox4;
    @BindView(R.id.pay_box5)
    TextView mPayBox5;
    @BindView(R.id.pay_box6)
    TextView mPayBox6;
    @BindView(R.id.input_ll)
    LinearLayout mInputLl;
    @BindView(R.id.ll_show_pwd)
    LinearLayout mLlShowPwd;
    @BindView(R.id.tv_not_set)
    TextView mTvNotSet;
    @BindView(R.id.pay_keyboard_one)
    TextView mPayKeyboardOne;
    @BindView(R.id.pay_keyboard_two)
    TextView mPayKeyboardTwo;
    @BindView(R.id.pay_keyboard_three)
    TextView mPayKeyboardThree;
    @BindView(R.id.pay_keyboard_four)
    TextView mPayKeyboardFour;
    @BindView(R.id.pay_keyboard_five)
    TextView mPayKeyboardFive;
    @BindView(R.id.pay_keyboard_sex)
    TextView mPayKeyboardSex;
    @BindView(R.id.pay_keyboard_seven)
    TextView mPayKeyboardSeven;
    @BindView(R.id.pay_keyboard_eight)
    TextView mPayKeyboardEight;
    @BindView(R.id.pay_keyboard_nine)
    TextView mPayKeyboardNine;
    @BindView(R.id.pay_keyboard_clean)
    TextView mPayKeyboardClean;
    @BindView(R.id.pay_keyboard_zero)
    TextView mPayKeyboardZero;
    @BindView(R.id.pay_keyboard_del)
    TextView mPayKeyboardDel;
    @BindView(R.id.keyboard)
    LinearLayout mKeyboard;
    /**
     * Characters typed in the current pass, in order; parseActionType keeps it at six entries or
     * fewer.
     */
    private ArrayList<String> mList;
    /**
     * False during the first pass and true during the confirmation pass; set back to false on a
     * mismatch or a presenter error.
     */
    private boolean isSecond;
    /**
     * First-pass entry captured by againInput, then compared with the second pass in
     * checkSecondInput.
     */
    private String password;

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_trade_pwd);
    }

    @Override
    protected void setListener() {
        mLlBack.setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void initData() {
        mTvTitle.setText("设置交易密码");
        mTvTips.setText("请输入6位数的交易密码");
        mList = new ArrayList<>();
        // mList is empty here, so all six boxes start blank.
        updateUi();
        setTitle("设置交易密码");
        // Registers this activity as the TradePwdDataViewCallback, together with a new
        // AccountModel, before any entry can reach tradePwd.
        mPresenter.setViewModel(this, new AccountModel());
    }

    @OnClick({R.id.tv_not_set, R.id.pay_keyboard_one, R.id.pay_keyboard_two, R.id.pay_keyboard_three,
            R.id.pay_keyboard_four, R.id.pay_keyboard_five, R.id.pay_keyboard_sex, R.id.pay_keyboard_seven,
            R.id.pay_keyboard_eight, R.id.pay_keyboard_nine, R.id.pay_keyboard_zero, R.id.pay_keyboard_del,
            R.id.pay_keyboard_clean})
    public void onClick(View view) {
        // Maps each keypad id to its KeyboardEnum constant; the not-set link just closes the
        // screen.
        switch (view.getId()) {
            case R.id.pay_keyboard_one:
                parseActionType(KeyboardEnum.one);
                break;
            case R.id.pay_keyboard_two:
                parseActionType(KeyboardEnum.two);
                break;
            case R.id.pay_keyboard_three:
                parseActionType(KeyboardEnum.three);
                break;
            case R.id.pay_keyboard_four:
                parseActionType(KeyboardEnum.four);
                break;
            case R.id.pay_keyboard_five:
                parseActionType(KeyboardEnum.five);
                break;
            case R.id.pay_keyboard_sex:
                parseActionType(KeyboardEnum.sex);
                break;
            case R.id.pay_keyboard_seven:
                parseActionType(KeyboardEnum.seven);
                break;
            case R.id.pay_keyboard_eight:
                parseActionType(KeyboardEnum.eight);
                break;
            case R.id.pay_keyboard_nine:
                parseActionType(KeyboardEnum.nine);
                break;
            case R.id.pay_keyboard_zero:
                parseActionType(KeyboardEnum.zero);
                break;
            case R.id.pay_keyboard_clean:
                parseActionType(KeyboardEnum.clean);
                break;
            case R.id.pay_keyboard_del:
                parseActionType(KeyboardEnum.del);
                break;
            case R.id.tv_not_set://暂不设置
                finish();
                break;
        }
    }

    /**
     * Reached only when the second pass holds six characters, so password has already been set by
     * againInput. Example: a first pass of 123456 and a second of 123456 sends 123456 to the
     * presenter; a second of 123457 shows the mismatch tip, empties the boxes and returns to the
     * first pass.
     */
    private void checkSecondInput() {
        String s = changeToString(mList);
        if (password.equals(s)) {
            mPresenter.tradePwd(password);
        } else {
            mTvTips.setTextColor(getResources().getColor(R.color.da3b4b));
            mTvTips.setText("两次交易密码不一致,请重新输入");
            mList.clear();
            // With mList now empty, only the first branch of freshUi applies and every box is
            // blanked.
            freshUi();
            // The next full entry is treated as a new first pass.
            isSecond = false;
        }
    }

    /**
     * Redraws the boxes the same way updateUi does; for size 0 the first if runs and no later
     * branch matches.
     */
    private void freshUi() {
        if (mList.size() == 0) {
            mPayBox1.setText("");
            mPayBox2.setText("");
            mPayBox3.setText("");
            mPayBox4.setText("");
            mPayBox5.setText("");
            mPayBox6.setText("");
        }
        if (mList.size() == 1) {
            mPayBox1.setText(mList.get(0));
            mPayBox2.setText("");
            mPayBox3.setText("");
            mPayBox4.setText("");
            mPayBox5.setText("");
            mPayBox6.setText("");
        } else if (mList.size() == 2) {
            mPayBox1.setText(mList.get(0));
            mPayBox2.setText(mList.get(1));
            mPayBox3.setText("");
            mPayBox4.setText("");
            mPayBox5.setText("");
            mPayBox6.setText("");
        } else if (mList.size() == 3) {
            mPayBox1.setText(mList.get(0));
            mPayBox2.setText(mList.get(1));
            mPayBox3.setText(mList.get(2));
            mPayBox4.setText("");
            mPayBox5.setText("");
            mPayBox6.setText("");
        } else if (mList.size() == 4) {
            mPayBox1.setText(mList.get(0));
            mPayBox2.setText(mList.get(1));
            mPayBox3.setText(mList.get(2));
            mPayBox4.setText(mList.get(3));
            mPayBox5.setText("");
            mPayBox6.setText("");
        } else if (mList.size() == 5) {
            mPayBox1.setText(mList.get(0));
            mPayBox2.setText(mList.get(1));
            mPayBox3.setText(mList.get(2));
            mPayBox4.setText(mList.get(3));
            mPayBox5.setText(mList.get(4));
            mPayBox6.setText("");
        } else if (mList.size() == 6) {
            mPayBox1.setText(mList.get(0));
            mPayBox2.setText(mList.get(1));
            mPayBox3.setText(mList.get(2));
            mPayBox4.setText(mList.get(3));
            mPayBox5.setText(mList.get(4));
            mPayBox6.setText(mList.get(5));
        }
    }

    /**
     * Joins the entries in order; for example [1,2,3,4,5,6] becomes 123456, and an empty list
     * gives an empty string.
     */
    private String changeToString(ArrayList<String> list) {
        StringBuffer stringBuffer = new StringBuffer();
        for (String str : list) {
            stringBuffer.append(str);
        }
        return stringBuffer.toString();
    }

    /**
     * Applies one keypad action to mList. A character is accepted only while fewer than six are
     * held, so a key pressed at six (for example while the presenter call is pending) is ignored.
     */
    private void parseActionType(KeyboardEnum action) {
        // 向数组中添加字符
        if (action.getType() == KeyboardEnum.ActionEnum.add) {
            if (mList.size() < 5) {
                mList.add(action.getValue());
                updateUi();
            } else if (mList.size() == 5) {
                mList.add(action.getValue());
                updateUi();
                // The first pass ends by capturing and clearing the entry; the second pass is
                // checked against what was captured.
                if (!isSecond) {
                    againInput();
                    isSecond = true;
                } else {
                    checkSecondInput();
                }
            }
        } else if (action.getType() == KeyboardEnum.ActionEnum.delete) {//删除最后输入的字符
            // Delete on an empty list does nothing.
            if (mList.size() > 0) {
                mList.remove(mList.size() - 1);
                updateUi();
            }

        } else if (action.getType() == KeyboardEnum.ActionEnum.clean) {//清除所有的输入
            // Clean empties only the current pass; isSecond and password stay as they are, so a
            // cleared confirmation is still compared with the stored first entry.
            mList.clear();
            updateUi();
        }
    }

    /**
     * password must be read before the clean call below, which empties mList.
     */
    private void againInput() {
        mTvTips.setText("请再次输入新6位数字交易密码");
        mTvTips.setTextColor(getResources().getColor(R.color._465064));
        password = changeToString(mList);
        parseActionType(KeyboardEnum.clean);
    }

    /**
     * Fills box i with mList.get(i-1) for each i up to mList.size() and blanks the rest; a size
     * above six matches no branch and leaves the boxes unchanged.
     */
    private void updateUi() {
        if (mList.size() == 0) {
            mPayBox1.setText("");
            mPayBox2.setText("");
            mPayBox3.setText("");
            mPayBox4.setText("");
            mPayBox5.setText("");
            mPayBox6.setText("");
        } else if (mList.size() == 1) {
            mPayBox1.setText(mList.get(0));
            mPayBox2.setText("");
            mPayBox3.setText("");
            mPayBox4.setText("");
            mPayBox5.setText("");
            mPayBox6.setText("");
        } else if (mList.size() == 2) {
            mPayBox1.setText(mList.get(0));
            mPayBox2.setText(mList.get(1));
            mPayBox3.setText("");
            mPayBox4.setText("");
            mPayBox5.setText("");
            mPayBox6.setText("");
        } else if (mList.size() == 3) {
            mPayBox1.setText(mList.get(0));
            mPayBox2.setText(mList.get(1));
            mPayBox3.setText(mList.get(2));
            mPayBox4.setText("");
            mPayBox5.setText("");
            mPayBox6.setText("");
        } else if (mList.size() == 4) {
            mPayBox1.setText(mList.get(0));
            mPayBox2.setText(mList.get(1));
            mPayBox3.setText(mList.get(2));
            mPayBox4.setText(mList.get(3));
            mPayBox5.setText("");
            mPayBox6.setText("");
        } else if (mList.size() == 5) {
            mPayBox1.setText(mList.get(0));
            mPayBox2.setText(mList.get(1));
            mPayBox3.setText(mList.get(2));
            mPayBox4.setText(mList.get(3));
            mPayBox5.setText(mList.get(4));
            mPayBox6.setText("");
        } else if (mList.size() == 6) {
            mPayBox1.setText(mList.get(0));
            mPayBox2.setText(mList.get(1));
            mPayBox3.setText(mList.get(2));
            mPayBox4.setText(mList.get(3));
            mPayBox5.setText(mList.get(4));
            mPayBox6.setText(mList.get(5));
        }
    }

    /**
     * Records that the user now has a trade password. With no mProcess the screen closes;
     * otherwise control passes to mProcess.nextStep.
     */
    @Override
    public void changeTradePwdSuccess() {
        UserManager.refreshTradePwd(true); //更新状态（是否有交易密码）
        ToastUtil.showShort("设置交易密码成功");
        if (mProcess == null) {
            finish();
        } else {
            mProcess.nextStep();
        }
    }

    @Override
    public void verifyTradePwdSuccess() {

    }

    /**
     * Any presenter failure restarts at the first pass: the list is emptied and isSecond cleared,
     * and password is overwritten when the next first pass completes.
     */
    @Override
    public void tradePwdError(Exception e) {
        mTvTips.setTextColor(getResources().getColor(R.color.da3b4b));
        mTvTips.setText("设置交易密码失败,请重新输入");
        mList.clear();
        updateUi();
        isSecond = false;
    }
}
