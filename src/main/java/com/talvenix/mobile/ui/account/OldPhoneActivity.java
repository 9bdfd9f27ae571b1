/*
 * Verifies the currently bound phone before a number change. The user requests an SMS code for the
 * old number, types it and submits, and once mChangePhonePresenter confirms the code, a
 * transaction-password dialog appears. The entered password goes to mPresenter, the
 * VeridataPresenter from BaseActivity. Its success callback closes this screen and opens
 * ChangePhoneActivity, while changeFail reopens the dialog. The submit button is enabled only
 * while the code field holds exactly six characters.
 */
package com.talvenix.mobile.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvenix.mobile.R;
import com.talvenix.mobile.callback.TextChangedWatcher;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.model.AipModel;
import com.talvenix.mobile.mvpcontract.AipDetailContract;
import com.talvenix.mobile.mvpcontract.ChangePhoneContract;
import com.talvenix.mobile.mvppresenter.ChangePhonePresenter;
import com.talvenix.mobile.mvppresenter.VeridataPresenter;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.widget.InputDealPwdDialog;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.util.ToastUtil;
import com.talvenix.zlfundlibrary.util.ViewUtil;
import com.talvenix.zlfundlibrary.widget.CountDownButton;

public class OldPhoneActivity extends BaseActivity<VeridataPresenter, AipModel, Object> implements AipDetailContract.AipDetailVeridata {

    @BindView(R.id.tv_current_phone)
    TextView tvCurrentPhone;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.btn_get_auth_code)
    CountDownButton btnGetAuthCode;
    @BindView(R.id.btn_change_phone)
    Button mBtnChangePhone;
    /**
     * True while the code field has exactly six characters; drives the submit button's enabled
     * state.
     */
    private boolean mPhoneSmsLegal;
    private ChangePhonePresenter mChangePhonePresenter;
    /**
     * Created in initData; oldTelSmsConfirmSuccess and changeFail both use it, so it must exist
     * before either fires.
     */
    private InputDealPwdDialog mDialog;

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // Second presenter with its own anonymous callback; every branch ends the progress started
        // in onClick, and only some also toast the error.
        mChangePhonePresenter = initMVP(ChangePhonePresenter.class, AccountModel.class, new ChangePhoneContract.ChangePhoneDataViewCallback() {
            @Override
            public void changeSuccess() {
                stopProgress();
            }

            @Override
            public void failException(Exception e) {
                stopProgress();
                ToastUtil.showShort(e.getMessage());

            }

            @Override
            public void smsFail(Exception e) {
                stopProgress();
            }

            @Override
            public void smsSendSuccess() {
                stopProgress();
            }

            @Override
            public void oldTelSmsFail(Exception e) {
                stopProgress();
                ToastUtil.showShort(e.getMessage());
            }

            @Override
            public void oldTelSmsSendSuccess() {
                stopProgress();
                ToastUtil.showShort(getString(R.string.get_auth_code_success));
                // The countdown starts only after the server reports the SMS as sent, so a failed
                // send leaves the button usable at once.
                btnGetAuthCode.startCountDown();
            }

            @Override
            public void oldTelSmsConfirmSuccess() {
                stopProgress();
                // The password dialog opens only after the old-number code is confirmed.
                mDialog.show();
            }

            @Override
            public void onPresentSuccess(Object result) {
                stopProgress();
            }

            @Override
            public void onPresentFailure(Exception e) {
                stopProgress();
                ToastUtil.showShort(e.getMessage());
            }
        });
    }


    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_old_phone_num);
    }

    @OnClick({R.id.ll_back, R.id.btn_change_phone, R.id.btn_get_auth_code})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.btn_change_phone:
                // Progress shown here is ended by whichever callback the presenter invokes.
                showProgress();
                // The code is sent as typed; its length is enforced only by the button being
                // disabled until it has six characters.
                mChangePhonePresenter.confirmOldTelSms(etAuthCode.getText().toString());
                break;
            case R.id.btn_get_auth_code:
                showProgress();
                mChangePhonePresenter.sendOldTelSms();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.set_old_phone);
        // A label plus the masked number from UserManager; getUserInfo must already hold the
        // logged-in user here.
        String  currentPhone = getString(R.string.current_binding_tel_no) + UserManager.getUserInfo().getFourStarMaskMobileno();
        tvCurrentPhone.setText(currentPhone);
        mDialog = new InputDealPwdDialog(this);
        mDialog.setInputFinishListener(pwd -> {
            mDialog.startAnim();
            mDialog.setMode(InputDealPwdDialog.PAYING);
            // The result of the password check comes back through AipDetailVeridata on success or
            // changeFail on failure.
            mPresenter.VeriyPassWord(mActivity, pwd, "");
        });
    }

    @Override
    protected void setListener() {
        etAuthCode.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // the SMS code has 6 digits
                if (6 == s.length()) {
                    mPhoneSmsLegal = true;
                } else {
                    mPhoneSmsLegal = false;
                }
                ViewUtil.setBtnEnable(mBtnChangePhone, mPhoneSmsLegal);
            }
        });
    }

    @Override
    public void AipDetailVeridata(BaseBean t, boolean IsVeriy, String errorStr, String tradPassword) {
        // The callback's arguments are ignored. finish() runs first so that this screen leaves the
        // back stack and going back from ChangePhoneActivity does not return here.
        finish();
        startActivity(new Intent(this, ChangePhoneActivity.class));
    }

    @Override
    public void changeFail(Exception e) {
        // Stops the dialog's animation and shows it again so the user can re-enter the password.
        mDialog.endAnim();
        mDialog.againShow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the onClick handler against this activity's window.
        ButterKnife.bind(this);
    }
}
