/*
 * Second step of resetting the trading password: the user enters name, ID number, phone number and
 * an SMS code, requests the code, and then has it verified. Four text watchers keep per-field
 * flags, and checkInfo turns them into the enabled state of the Next button. sendCode and nNext
 * both run checkInput first and then call the presenter, which answers through the sendSms and
 * verifySms callbacks. A Handler and a Runnable share mCount to count down the resend label after
 * a successful send, and onDestroy stops that countdown.
 */
package com.talvenix.mobile.ui.trade;

import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvenix.mobile.R;
import com.talvenix.mobile.callback.NewTextWatcher;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvpcontract.ForGetTradePwdContract;
import com.talvenix.mobile.mvppresenter.ForgetTradePresenter;
import com.talvenix.mobile.ui.account.FirstTradePwdActivity;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.util.CallUtil;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.util.CommonHelper;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ToastUtil;
import com.talvenix.zlfundlibrary.util.ViewUtil;

public class ForgetTradePwdActivity extends BaseActivity<ForgetTradePresenter, AccountModel, Object>
        implements ForGetTradePwdContract.ForgetTradeIVewCallback {

    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.iv_name)
    ImageView mIvName;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.iv_vid)
    ImageView mIvVid;
    @BindView(R.id.et_vid)
    EditText mEtVid;
    @BindView(R.id.iv_phone)
    ImageView mIvPhone;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.iv_mobile1)
    ImageView mIvMobile1;
    @BindView(R.id.et_number_sms)
    EditText mEtNumberSms;
    @BindView(R.id.tv_sms)
    TextView mTvSms;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.tv_back_name)
    TextView mTvBackName;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.txt_nav_right)
    TextView mTxtNavRight;
    @BindView(R.id.iv_nav_right)
    ImageView mIvNavRight;
    @BindView(R.id.ll_nav_right)
    LinearLayout mLlNavRight;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.navigation_bar)
    LinearLayout mNavigationBar;
    /**
     * The per-field "looks complete" state for name, ID, phone and SMS code.
     * checkInfo() enables Next only when all four are true.
     */
    private boolean nameComplete;
    private boolean idComplete;
    private boolean phoneComplete;
    private boolean smsCodeComplete;

    /**
     * 倒计时handler
     */
    private Handler mAutoRefreshHandle = new Handler();
    /**
     * 验证码读秒
     */
    private int mCount;
    /**
     * Set from the launching intent in initData, then replaced in nNext by the typed phone number
     * just before verification.
     */
    private String mobileno;

    /**
     * Each run lowers mCount by one and reschedules itself a second later while time remains.
     * Starting from 60, the label reads 59, 58, and so on down to 1; when mCount reaches 0, the
     * reload text returns and the control is enabled again. The Handler was created with the
     * activity, so these updates run on the UI thread.
     */
    private Runnable mAutoRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            mCount--;
            if (mCount > 0) {
                mTvSms.setText(String.format("已发送%d秒", mCount));
                mAutoRefreshHandle.postDelayed(this, 1000);
                // Disabling again on every tick keeps the control locked for the whole countdown.
                mTvSms.setEnabled(false);
            } else {
                mTvSms.setText(R.string.sms_reload);
                mTvSms.setEnabled(true);
            }
        }
    };

    @Override
    protected void setListener() {
        mEtName.addTextChangedListener(new NewTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty name counts as complete here; whether it is a legal name is only
                // checked later in checkInput.
                if (s.length() != 0) {
                    nameComplete = true;
                } else {
                    nameComplete = false;
                }
                checkInfo();
            }
        });
        mEtVid.addTextChangedListener(new NewTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only lengths 15 and 18 mark the ID as complete: 17 characters leaves Next
                // disabled, 18 enables it, and 19 disables it again.
                if (s.length() == 15 || s.length() == 18) {
                    idComplete = true;
                } else {
                    idComplete = false;
                }
                checkInfo();
            }
        });
        mEtPhone.addTextChangedListener(new NewTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // More than ten characters counts as complete, so 11 enables it; longer input also
                // passes here and is left to checkInput.
                if (s.length() > 10) {
                    phoneComplete = true;
                } else {
                    phoneComplete = false;
                }
                checkInfo();
            }
        });
        mEtNumberSms.addTextChangedListener(new NewTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 5) {
                    smsCodeComplete = true;
                } else {
                    smsCodeComplete = false;
                }
                checkInfo();
            }
        });
    }

    /**
     * 校验信息是否输入完毕
     */
    private void checkInfo() {
        // Called after every edit in any of the four fields, so the button always reflects the
        // latest state of all four flags.
        if (nameComplete && idComplete && smsCodeComplete && phoneComplete) {
            mBtnNext.setEnabled(true);
        } else {
            mBtnNext.setEnabled(false);
        }
    }

    @Override
    protected void initData() {
        mPresenter.setViewModel(this, new AccountModel());
        // Runs after the layout is bound, since it reads the current text of mTvPhone.
        changeTextColor();
        mTvTitle.setText(R.string.forget_deal_pwd);
        // The extra key is used exactly as spelled; if the extra is absent, mobileno stays null
        // until nNext fills it.
        mobileno = this.getIntent().getStringExtra("moblie");
    }

    private void changeTextColor() {
        CharSequence text = mTvPhone.getText();
        SpannableString string = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color._4664a0));
        // The last 12 characters of the phone label are recolored. The text must have at least 12
        // characters, or the start index becomes negative and setSpan throws.
        string.setSpan(foregroundColorSpan, text.length() - 12, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvPhone.setText(string);
    }

    @OnClick({R.id.tv_phone, R.id.tv_sms, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                CallUtil.callPhone(this);
                break;
            case R.id.tv_sms:
                sendCode();
                break;
            case R.id.btn_next:
                nNext();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void sendCode() {
        // checkInput returns true when it has already shown an error toast, so true means stop
        // here.
        if (checkInput()) {
            return;
        } else if (StringUtils.isNullOrEmpty(mEtPhone.getText().toString())) {
            mEtPhone.requestFocus();
            ToastUtil.showShort("手机号码不能为空！");
            return;
        }
        // The control is disabled before the request so repeated taps do not send several
        // messages; sendSmsFail re-enables it, and after a success the countdown keeps it locked.
        mTvSms.setEnabled(false);
        mPresenter.sendSms(mEtPhone.getText().toString(), "005");
    }

    /**
     * 下一步
     */
    private void nNext() {
        String code = mEtNumberSms.getText().toString();
        if (checkInput()) {
            return;
        } else if (StringUtils.isNullOrEmpty(code)) {
            ToastUtil.showShort("请输入验证码");
            return;
        }
        // The number sent for verification is the phone field's current text, not the value from
        // the launching intent.
        mobileno = mEtPhone.getText().toString();
        mPresenter.verifySmsCode(mobileno, code, "005");
    }

    private boolean checkInput() {
        String userName = ViewUtil.getValue(mEtName);
        String idcard = ViewUtil.getValue(mEtVid);
        String mobile = ViewUtil.getValue(mEtPhone);
        // Validation runs only when at least one of the three fields has text. All three must then
        // pass, checked in the order name, ID, phone, with a toast for the first failure only.
        // With all three empty, the method returns false without a toast.
        if (!StringUtils.isNullOrEmpty(userName) || !StringUtils.isNullOrEmpty(idcard)
                || !StringUtils.isNullOrEmpty(mobile)) {
            if (!CommonHelper.nameLegal(userName)) {
                ToastUtil.showShort("当前输入的姓名不合法");
                return true;
            } else if (!CommonHelper.isIDcard(idcard)) {
                ToastUtil.showShort("身份证号输入有误");
                return true;
            } else if (!CommonHelper.isMobile(mobile)) {
                ToastUtil.showShort("请输入正确的手机号码");
                return true;
            }
        }

        return false;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_forget_trade_password);
    }

    @Override
    public void sendSmsSuccess(BaseBean bean) {
        // The first tick comes one second later and shows 59, and the control stays disabled until
        // the runnable counts down to 0.
        mCount = 60;
        mAutoRefreshHandle.postDelayed(mAutoRefreshRunnable, 1000);
    }

    @Override
    public void sendSmsFail(Exception e) {
        mTvSms.setEnabled(true);
        ToastUtil.showShort(e.getMessage());
        Logger.e(e);
    }

    @Override
    public void verifySmsSuccess(BaseBean bean) {
        startActivity(new Intent(ForgetTradePwdActivity.this, FirstTradePwdActivity.class));
        finish();
    }

    @Override
    public void verifySmsFail(Exception e) {
        // After a failed verification the resend control is re-enabled only when no countdown is
        // running.
        mTvSms.setEnabled(mCount <= 0);
        ToastUtil.showShort(e.getMessage());
        Logger.e(e);
    }

    @Override
    protected void onDestroy() {
        // Removing pending runs stops the countdown from touching mTvSms after the activity is
        // destroyed.
        mAutoRefreshHandle.removeCallbacks(mAutoRefreshRunnable);
        super.onDestroy();
    }
}
