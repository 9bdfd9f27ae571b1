/*
 * Runs a six-digit trade password screen with its own on-screen keypad. It either only verifies
 * the current password, or verifies it and then sets a new one that is typed twice. Each key press
 * goes from onClick to parseType, which keeps the digits in mList and redraws six boxes through
 * freshUi; the sixth digit triggers the step for the current phase. The flags isVerifyTradePwd and
 * isSecond pick that phase: verify through the presenter, then a first new entry saved in mPwd,
 * then a confirmation compared in checkInput before the presenter's tradePwd. Presenter callbacks
 * finish the screen, post an event, or clear the input and show a dialog.
 */
package com.talvenix.mobile.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.bean.CheckTradePwdBean;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvpcontract.TradePwdContract;
import com.talvenix.mobile.mvppresenter.TradePwdPresenter;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.trade.ForgetTradeFirstActivity;
import com.talvenix.mobile.util.DialogUtils;
import com.talvenix.mobile.widget.KeyboardEnum;
import com.talvenix.mobile.widget.RemindDialog;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 交易密码相关界面
 * ---------------------------
 * 校验原交易密码
 * 设置新交易密码
 * 修改交易密码
 * ---------------------------
 */
public class ChangeTradePwdActivity extends BaseActivity<TradePwdPresenter, AccountModel, BaseBean>
        implements TradePwdContract.TradePwdDataViewCallback<BaseBean> {
    /**
     * The first of six display boxes; box n shows the digit at index n-1 of mList and is blanked
     * by freshUi when fewer digits exist.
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
    @BindView(R.id.pay_keyboard_zero)
    TextView mPayKeyboardZero;
    @BindView(R.id.pay_keyboard_clean)
    TextView mPayKeyboardClean;
    @BindView(R.id.pay_keyboard_del)
    TextView mPayKeyboardDel;
    @BindView(R.id.input_ll)
    LinearLayout mInputLl;
    @BindView(R.id.keyboard)
    LinearLayout mKeyboard;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_not_set)
    TextView mTvNotSet;
    @BindView(R.id.ll_show_pwd)
    LinearLayout mLlShowPwd;

    /**
     * Digits typed so far, one string per key, in order; parseType never lets it grow past six.
     */
    private List<String> mList;
    /**
     * The first entry of the new password, kept until the confirmation entry is compared with it
     * in checkInput.
     */
    private String mPwd;
    // 是否是校验原交易密码
    private boolean isCheckPwd;
    // 是否开启指纹验证
    private boolean isOpenFinger;
    // 该标记位是否是校验交易密码，即第一次
    private boolean isVerifyTradePwd = true;
    // 该标记位是否是设置交易密码的第二次即再次确认阶段
    private boolean isSecond;

    @Override
    protected void initData() {
        // Both extras default to false, so a launch without them runs the change-password flow
        // with the fingerprint flag off.
        isCheckPwd = getIntent().getBooleanExtra("CHECK_TRADE_PWD", false);
        isOpenFinger = getIntent().getBooleanExtra("IS_OPEN_FINGER", false);
        if (isCheckPwd) {
            mTvTitle.setText(getString(R.string.verify_trade_code));
            mTvTips.setText(getString(R.string.confirm_trade_pwd));
        } else {
            mTvTitle.setText("修改交易密码");
            mTvTips.setText("请输入原6位数字交易密码");
        }
        mTvNotSet.setVisibility(View.GONE);
        mList = new ArrayList<>();
        // Keypad keys are excluded from the analytics SDK's view tracking; any exception is only
        // printed, so the screen still opens.
        try {
            SensorsDataAPI.sharedInstance(ZlApplication.application).ignoreView(mPayKeyboardOne);
            SensorsDataAPI.sharedInstance(ZlApplication.application).ignoreView(mPayKeyboardTwo);
            SensorsDataAPI.sharedInstance(ZlApplication.application).ignoreView(mPayKeyboardThree);
            SensorsDataAPI.sharedInstance(ZlApplication.application).ignoreView(mPayKeyboardFour);
            SensorsDataAPI.sharedInstance(ZlApplication.application).ignoreView(mPayKeyboardFive);
            SensorsDataAPI.sharedInstance(ZlApplication.application).ignoreView(mPayKeyboardSex);
            SensorsDataAPI.sharedInstance(ZlApplication.application).ignoreView(mPayKeyboardSeven);
            SensorsDataAPI.sharedInstance(ZlApplication.application).ignoreView(mPayKeyboardEight);
            SensorsDataAPI.sharedInstance(ZlApplication.application).ignoreView(mPayKeyboardNine);
            SensorsDataAPI.sharedInstance(ZlApplication.application).ignoreView(mPayKeyboardClean);
            SensorsDataAPI.sharedInstance(ZlApplication.application).ignoreView(mPayKeyboardDel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_trade_pwd);
    }

    @OnClick({R.id.pay_keyboard_sex, R.id.pay_keyboard_eight, R.id.pay_keyboard_nine, R.id.pay_keyboard_zero,
            R.id.pay_keyboard_four, R.id.pay_keyboard_seven, R.id.pay_keyboard_del, R.id.pay_keyboard_three,
            R.id.pay_keyboard_one, R.id.pay_keyboard_two, R.id.pay_keyboard_five, R.id.pay_keyboard_clean,
            R.id.tv_not_set})
    public void onClick(View view) {
        // Each keypad id maps to its KeyboardEnum value for parseType, while tv_not_set just
        // closes the screen.
        switch (view.getId()) {
            case R.id.pay_keyboard_sex:
                parseType(KeyboardEnum.sex);
                break;
            case R.id.pay_keyboard_eight:
                parseType(KeyboardEnum.eight);
                break;
            case R.id.pay_keyboard_nine:
                parseType(KeyboardEnum.nine);
                break;
            case R.id.pay_keyboard_zero:
                parseType(KeyboardEnum.zero);
                break;
            case R.id.pay_keyboard_four:
                parseType(KeyboardEnum.four);
                break;
            case R.id.pay_keyboard_seven:
                parseType(KeyboardEnum.seven);
                break;
            case R.id.pay_keyboard_del:
                parseType(KeyboardEnum.del);
                break;
            case R.id.pay_keyboard_three:
                parseType(KeyboardEnum.three);
                break;
            case R.id.pay_keyboard_one:
                parseType(KeyboardEnum.one);
                break;
            case R.id.pay_keyboard_two:
                parseType(KeyboardEnum.two);
                break;
            case R.id.pay_keyboard_five:
                parseType(KeyboardEnum.five);
                break;
            case R.id.pay_keyboard_clean:
                parseType(KeyboardEnum.clean);
                break;
            case R.id.tv_not_set:
                finish();
                break;
        }
    }

    /**
     * 获取密码
     */
    private String getPwd() {
        // Joins the digits in entry order, e.g. ["1","2","3","4","5","6"] gives "123456"; an empty
        // list gives an empty string.
        StringBuffer sb = new StringBuffer();
        for (String str : mList) {
            sb.append(str);
        }
        return sb.toString();
    }


    /**
     * A digit press appends one digit, clean empties the list and delete drops the last digit,
     * each followed by a redraw.
     */
    private void parseType(KeyboardEnum e) {
        if (e.getType() == KeyboardEnum.ActionEnum.add) {
            // Below five digits the press is just stored; at exactly five the sixth digit is
            // stored and the phase step runs; at six nothing matches, so extra presses are dropped
            // until the list is cleared.
            if (mList.size() < 5) {
                mList.add(e.getValue());
            } else if (mList.size() == 5) {
                mList.add(e.getValue());
                // In the verify phase the boxes are redrawn before the request and the method
                // returns early, skipping the redraw at the end.
                if (isVerifyTradePwd) {
                    freshUi();
                    mPresenter.verifyTradePwd(getPwd());
                    return;
                } else {
                    if (isSecond) {
                        checkInput();
                    } else {
                        // The first new entry is saved, then the recursive clean call empties the
                        // list before isSecond is set, so the next sixth digit goes to checkInput
                        // and the boxes at the end show empty.
                        mPwd = getPwd();
                        mTvTips.setText("请再次输入新6位数字交易密码");
                        mTvTips.setTextColor(getResources().getColor(R.color._465064));
                        parseType(KeyboardEnum.clean);
                        isSecond = true;
                    }
                }
            }
            freshUi();
        } else if (e.getType() == KeyboardEnum.ActionEnum.clean) {
            mList.clear();
            freshUi();
        } else if (e.getType() == KeyboardEnum.ActionEnum.delete) {
            // Delete on an empty list does nothing, so it cannot remove past index 0.
            if (mList.size() > 0) {
                mList.remove(mList.size() - 1);
                freshUi();
            }
        }
    }

    // 检查两次交易密码是否一致
    private void checkInput() {
        // mPwd is set here because isSecond only becomes true after mPwd is assigned; on a match
        // the six digits stay in the list, so the boxes stay full while the request runs.
        if (mPwd.equals(getPwd())) {
            mPresenter.tradePwd(mPwd);
        } else {
            // On a mismatch the input is cleared and isSecond reset, so the user starts again from
            // the first entry and the next sixth digit overwrites mPwd.
            mTvTips.setTextColor(getResources().getColor(R.color.da3b4b));
            mTvTips.setText("两次交易密码不一致\n请重新输入6位数字交易密码");
            mList.clear();
            freshUi();
            isSecond = false;
        }
    }

    /**
     * 刷新UI
     */
    private void freshUi() {
        // The list size picks a branch that fills that many boxes from the front and blanks the
        // rest, e.g. size 3 shows boxes 1 to 3 and empties 4 to 6.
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
     * Called after the old password is accepted; it either ends the check-only flow or moves the
     * change flow into entering the new password.
     */
    @Override
    public void verifyTradePwdSuccess() {
        // 如果是校验交易密码，而非修改交易密码
        if (isCheckPwd) {
            // The check-only flow closes and posts a CheckTradePwdBean carrying isOpenFinger on
            // the default EventBus for whichever subscriber handles it.
            finish();
            CheckTradePwdBean bean = new CheckTradePwdBean();
            bean.setOpenFinger(isOpenFinger);
            EventBus.getDefault().post(bean);
        } else {
            // The input is cleared and isVerifyTradePwd turned off, so the next six digits take
            // the first-entry path in parseType.
            parseType(KeyboardEnum.clean);
            mTvTips.setText("请输入新6位数字交易密码");
            // 进入设置新交易密码阶段
            isVerifyTradePwd = false;
            parseType(KeyboardEnum.clean);
        }
    }

    /**
     * Reached after tradePwd succeeds; a short toast is shown and the screen closes.
     */
    @Override
    public void changeTradePwdSuccess() {
        ToastUtil.showShort("设置交易密码成功");
        finish();
    }

    @Override
    public void tradePwdError(Exception e) {
        // Digits are cleared, but neither flag changes, so a retry stays in the same phase; after
        // a failed confirmation isSecond is still true and the next six digits are compared with
        // the stored mPwd again.
        parseType(KeyboardEnum.clean);
        // The dialog shows the exception message; its submit listener opens
        // ForgetTradeFirstActivity, and the other action gets a null listener.
        DialogUtils.initNoticeDialog(mActivity, e.getMessage(), getString(R.string.forgive_trade_pwd), getString(R.string.retire_input), new RemindDialog.OnSubmitListener() {
            @Override
            public void onSubmit(View v) {
                mActivity.startActivity(new Intent(mActivity, ForgetTradeFirstActivity.class));
            }
        }, null);
    }
}
