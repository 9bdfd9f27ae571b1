/*
 * Verifies the user's mobile number by SMS before a bank card is bound. initData reads the card
 * holder's details from the intent and shows the number. A tap on the count-down button asks the
 * presenter for an SMS code, and the success callback starts the countdown and stores a serial
 * number. Submit stays disabled until a serial exists and the typed code passes
 * ViewUtil.verifyCodeLegal. Submitting sends the code and the serial to bindCard, and on success
 * the stored bound-card count goes up and the flow either moves to its next step or closes.
 */
package com.talvenix.mobile.ui.user.bankCard;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.VerifyMobileBean;
import com.talvenix.mobile.callback.TextChangedWatcher;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.CardModel;
import com.talvenix.mobile.mvpcontract.CardContract;
import com.talvenix.mobile.mvppresenter.BindCardPresenter;
import com.talvenix.mobile.mvppresenter.GetSmsCodePresenter;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.util.ActivitysManager;
import com.talvenix.zlfundlibrary.util.RemindUtil;
import com.talvenix.zlfundlibrary.util.ViewUtil;
import com.talvenix.zlfundlibrary.widget.CountDownButton;

public class BindCardVerifyMobileActivity extends BaseActivity<BindCardPresenter,CardModel, BaseBean>
        implements IViewCallback<BaseBean> {

    /**
     * Copied from the intent in initData and passed unchanged to getSmsCode.
     */
    private String mName, mBankId, mIdNo, mMobile, mBankAccount;
    /**
     * Empty until an SMS request succeeds; the newest success overwrites it, and bindCard sends it
     * back with the typed code.
     */
    private String mSerialno;
    /**
     * Result of the last validity check on the typed code; it is false until the user types.
     */
    private boolean mVerifyCodeLegal;

    @BindView(R.id.tv_mobile_no)
    TextView mTvMobileNo;

    @BindView(R.id.et_verify_code)
    EditText mEtVerifyCode;

    @BindView(R.id.btn_count_down)
    CountDownButton mBtnCountDown;

    @BindView(R.id.fm_sms_code)
    FrameLayout mFmSmsCode;

    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    @BindView(R.id.cb_protocol)
    CheckBox mCbProtocol;

    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SMS request uses its own presenter and CardModel, so its results come to the
        // callback below and not to this activity's onPresentSuccess.
        GetSmsCodePresenter smsCodePresenter = new GetSmsCodePresenter();
        smsCodePresenter.setViewModel(new CardContract.GetSmsCodeViewCallback() {
            @Override
            public void getSmsCodeSuccess(VerifyMobileBean bean) {
                // The countdown starts only when the request succeeds; a failed request does not
                // start it.
                mBtnCountDown.startCountDown();
                mSerialno = bean.getSerialno();
                // A code that was typed before the SMS arrived can make submit valid as soon as
                // the serial is stored.
                mBtnSubmit.setEnabled(isPositionLegal());
            }

            @Override
            public void getSmsCodeFailed(Exception e) {
                RemindUtil.onError(e);
            }

            @Override
            public void onPresentFailure(Exception e) {
            }

            @Override
            public void onPresentSuccess(Object data) {
            }
        },new CardModel());

        mPresenter.setSmsPresenter(smsCodePresenter);
    }

    @Override
    protected void setListener() {
        mEtVerifyCode.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed on every text change, so clearing or shortening the code disables
                // submit again.
                mVerifyCodeLegal = ViewUtil.verifyCodeLegal(s);
                mBtnSubmit.setEnabled(isPositionLegal());
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mName = intent.getStringExtra("name");
        mBankAccount = intent.getStringExtra("bankAccount");
        mBankId = intent.getStringExtra("bankId");
        mIdNo = intent.getStringExtra("idNo");
        mMobile = intent.getStringExtra("mobile");
        // The text in the layout is a format pattern, and String.format puts mMobile into its
        // placeholder.
        String no = mTvMobileNo.getText().toString();
        no = String.format(no, mMobile);
        mTvMobileNo.setText(no);
        // Starts out false: mSerialno is still null, which TextUtils.isEmpty treats as empty, and
        // mVerifyCodeLegal is false.
        mBtnSubmit.setEnabled(isPositionLegal());
    }

    /**
     * Both conditions are needed; for example, a stored serial with a code that fails the check
     * gives false.
     */
    private boolean isPositionLegal() {
        return !TextUtils.isEmpty(mSerialno) && mVerifyCodeLegal;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_verify_mobile);
    }

    @OnClick({R.id.btn_count_down, R.id.btn_submit, R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_count_down:
                // Each tap sends a new request with the holder details from the intent.
                mPresenter.getSmsCode(mBankId, mBankAccount, mName, mIdNo,mMobile);
                break;
            case R.id.btn_submit:
                // The serial sent with the code comes from the newest successful SMS request.
                mPresenter.bindCard(ViewUtil.getText(mEtVerifyCode),mSerialno);
                break;
        }
    }

    @Override
    public void onPresentSuccess(BaseBean data) {
        // Any success result is treated as a bound card; the content of the bean is not checked.
        bindCardSuccess();
    }

    /**
     * 绑卡成功
     */
    private void bindCardSuccess() {
        // Raises the count kept by UserManager by one.
        UserManager.setBindCardNum(UserManager.getBindCardNum()+1);
        // mProcess is inherited. When it is set, the flow moves on; otherwise this screen closes
        // and so does AddBankCardActivity beneath it.
        if (mProcess != null) {
            mProcess.nextStep();
        } else {
            finish();
            ActivitysManager.finishActivity(AddBankCardActivity.class);
        }
    }
}
