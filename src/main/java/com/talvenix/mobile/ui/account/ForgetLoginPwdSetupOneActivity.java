/*
 * First step of resetting a forgotten login password: the user enters a phone number and an SMS
 * code, and the screen asks its presenter first to send the code and then to check both. Text
 * watchers keep one flag per field and pass both flags to ViewUtil.setBtnEnable on every edit.
 * Clicks go through onClick to the presenter's sendSms or doNext, and the presenter answers
 * through responeSms, responeNext or responeException. After responeNext the phone number goes to
 * ForgetLoginPwdSetupTwoActivity under the extra key "mobile", and this screen closes.
 */
package com.talvenix.mobile.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvenix.mobile.R;
import com.talvenix.mobile.callback.TextChangedWatcher;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvpcontract.ForgetLoginPwdContract;
import com.talvenix.mobile.mvppresenter.ForgetLoginPwdPresenter;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.util.CallUtil;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ToastUtil;
import com.talvenix.zlfundlibrary.util.ViewUtil;
import com.talvenix.zlfundlibrary.widget.CountDownButton;

public class ForgetLoginPwdSetupOneActivity extends BaseActivity<ForgetLoginPwdPresenter, AccountModel, Object>
        implements ForgetLoginPwdContract.ForgetLoginPwdDateViewCallback {

    @BindView(R.id.btn_next)
    Button mBtnNext;

    @BindView(R.id.tv_call_phone)
    TextView mTvCallPhone;

    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;

    @BindView(R.id.et_phone_sms)
    EditText mEtPhoneSms;

    @BindView(R.id.btn_count_down)
    CountDownButton mBtnCountDown;

    /**
     * True only while the phone field holds exactly 11 characters. The count-down click also reads
     * it, so no code is requested for a shorter or longer entry.
     */
    private boolean mPhoneNumLegal;
    /**
     * True only while the SMS field holds exactly 6 characters.
     */
    private boolean mPhoneSmsLegal;

    @Override
    protected void setListener() {
        // Length alone decides the flag, so any 11 characters count here and the leading "1" is
        // checked later on click. Each watcher passes both flags, so the button follows the latest
        // edit in either field.
        mEtPhoneNum.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (11 == s.length()) {
                    mPhoneNumLegal = true;
                } else {
                    mPhoneNumLegal = false;
                }
                ViewUtil.setBtnEnable(mBtnNext, mPhoneNumLegal, mPhoneSmsLegal);
            }
        });

        mEtPhoneSms.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (6 == s.length()) {
                    mPhoneSmsLegal = true;
                } else {
                    mPhoneSmsLegal = false;
                }
                ViewUtil.setBtnEnable(mBtnNext, mPhoneNumLegal, mPhoneSmsLegal);
            }
        });
    }

    @Override
    protected void initData() {
        mTvTitle.setText("忘记密码");
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_forget_login_pwd_one);
    }

    @OnClick({R.id.btn_next, R.id.tv_call_phone, R.id.btn_count_down})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // The next button can be enabled by length alone. A number such as 23456789012
                // passes the watcher but is stopped here: a toast is shown and focus goes back to
                // the field.
                if (!mEtPhoneNum.getText().toString().startsWith("1")) {
                    ToastUtil.showShort(getString(R.string.module_login_register_false_phone_tips));
                    mEtPhoneNum.requestFocus();
                } else {
                    mPresenter.doNext(mEtPhoneNum.getText().toString(), mEtPhoneSms.getText().toString(), "005");
                }
                break;
            case R.id.tv_call_phone:
                CallUtil.callWithNum(this, "4000000000");
                break;
            case R.id.btn_count_down:
                // Requesting a code needs only the phone number, not the SMS field. Both the
                // 11-character flag and the leading "1" must hold.
                if ((!mPhoneNumLegal) || (!mEtPhoneNum.getText().toString().startsWith("1"))) {
                    ToastUtil.showShort(getString(R.string.module_login_register_false_phone_tips));
                    mEtPhoneNum.requestFocus();
                    return;
                }
                mPresenter.sendSms(mEtPhoneNum.getText().toString(), "005");
                break;
            default:
                break;
        }
    }

    private void isInputLegal() {
        if (mPhoneNumLegal && mPhoneSmsLegal) {
            mBtnNext.setEnabled(true);
        } else {
            mBtnNext.setEnabled(false);
        }
    }

    @Override
    public void responeSms() {
        ToastUtil.showShort("获取验证码成功");
        // The countdown starts in this callback, after the presenter reports the send, not when
        // the button is tapped.
        mBtnCountDown.startCountDown();
    }

    @Override
    public void responeNext() {
        // The extra key must match the one ForgetLoginPwdSetupTwoActivity reads in initData.
        // Calling finish drops this step, so going back from step two does not return here.
        startActivity(new Intent(this, ForgetLoginPwdSetupTwoActivity.class)
                .putExtra("mobile", mEtPhoneNum.getText().toString()));
        finish();
    }

    @Override
    public void responeException(Exception e) {
        // The toast text is the exception's message, so what the user sees depends on how the
        // presenter built the exception.
        Logger.e(e);
        ToastUtil.showShort(e.getMessage());
    }
}
