/*
 * Screen for setting a new mobile number. The user types a number and an SMS code, requests the
 * code, then submits both through a ChangePhonePresenter backed by an AccountModel. Two text
 * watchers share two length flags, and the submit button is enabled only while both hold. Each
 * click that reaches the presenter first shows a progress indicator, and every callback method
 * built in initPresenter closes it again. Failures show the exception message as a short toast; on
 * success the stored user mobile is updated from the field and the screen finishes.
 */
package com.talvenix.mobile.ui.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvenix.mobile.R;
import com.talvenix.mobile.callback.TextChangedWatcher;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvpcontract.ChangePhoneContract;
import com.talvenix.mobile.mvppresenter.ChangePhonePresenter;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.zlfundlibrary.util.CommonHelper;
import com.talvenix.zlfundlibrary.util.ToastUtil;
import com.talvenix.zlfundlibrary.util.ViewUtil;
import com.talvenix.zlfundlibrary.widget.CountDownButton;

/**
 * Description :修改手机号
 */
public class ChangePhoneActivity extends BaseActivity {
    @BindView(R.id.btn_change_phone)
    Button mBtnChangePhone;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.btn_get_auth_code)
    CountDownButton btnGetAuthCode;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_new_mobile)
    EditText etNewMobile;
    /**
     * Created in initPresenter and called from onClick, so initPresenter has to have run before
     * any button can be pressed.
     */
    private ChangePhonePresenter mChangePhonePresenter;
    //手机号是否合法
    private boolean mPhoneNumLegal;
    //验证码是否合法
    private boolean mPhoneSmsLegal;

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mChangePhonePresenter = new ChangePhonePresenter();
        // Each callback method calls stopProgress, which closes the indicator that onClick opened
        // with showProgress.
        mChangePhonePresenter.setViewModel(new ChangePhoneContract.ChangePhoneDataViewCallback() {
            // When confirm succeeds, the locally stored mobile is taken from etNewMobile, a long
            // toast is shown and the activity finishes.
            @Override
            public void changeSuccess() {
                // 更新用户手机号
                UserManager.refreshUserMobile(etNewMobile.getText().toString());
                stopProgress();
                ToastUtil.show(getString(R.string.change_mobile_num_success),
                        Toast.LENGTH_LONG);
                finish();
            }

            @Override
            public void failException(Exception e) {
                stopProgress();
                ToastUtil.showShort(e.getMessage());
            }

            @Override
            public void smsFail(Exception e) {
                stopProgress();
                ToastUtil.showShort(e.getMessage());
            }

            @Override
            public void smsSendSuccess() {
                stopProgress();
                ToastUtil.showShort(getString(R.string.get_auth_code_success));
                // In the shown code, startCountDown is called only here, after the send is
                // reported as successful. A failed request therefore leaves the button usable
                // right away.
                btnGetAuthCode.startCountDown();
            }

            @Override
            public void oldTelSmsFail(Exception e) {
                stopProgress();
                ToastUtil.showShort(e.getMessage());
            }

            // The old-number SMS results only close the progress indicator, because this screen
            // never calls the presenter methods that produce them.
            @Override
            public void oldTelSmsSendSuccess() {
                stopProgress();
            }

            @Override
            public void oldTelSmsConfirmSuccess() {
                stopProgress();
            }

            @Override
            public void onPresentSuccess(Object o) {
                stopProgress();
            }

            @Override
            public void onPresentFailure(Exception e) {
                stopProgress();
                ToastUtil.showShort(e.getMessage());
            }
        }, new AccountModel());
    }

    @Override
    protected void setListener() {
        // Each watcher sets its own flag and then re-checks both flags, so editing either field
        // can enable or disable submit. For example, 11 characters in the number field and 5 in
        // the code field keep the button disabled until a sixth code character is typed.
        etAuthCode.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (6 == s.length()) {
                    mPhoneSmsLegal = true;
                } else {
                    mPhoneSmsLegal = false;
                }
                ViewUtil.setBtnEnable(mBtnChangePhone, mPhoneNumLegal, mPhoneSmsLegal);
            }
        });
        etNewMobile.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (11 == s.length()) {
                    mPhoneNumLegal = true;
                } else {
                    mPhoneNumLegal = false;
                }
                ViewUtil.setBtnEnable(mBtnChangePhone, mPhoneNumLegal, mPhoneSmsLegal);
            }
        });
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.set_new_phone);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_change_phone_num);
    }

    @OnClick({R.id.ll_back, R.id.btn_get_auth_code, R.id.btn_change_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            // Submit passes the raw texts as typed. Whether this button is enabled depends only on
            // the length checks in setListener.
            case R.id.btn_change_phone:
                showProgress();
                mChangePhonePresenter.confirm(etNewMobile.getText().toString(),
                        etAuthCode.getText().toString());
                break;
            case R.id.btn_get_auth_code:
                // Requesting a code applies CommonHelper.isMobile, which is stricter than the
                // length check. If the check fails, a tip toast is shown and no progress indicator
                // starts.
                if (CommonHelper.isMobile(etNewMobile.getText().toString())) {
                    showProgress();
                    mChangePhonePresenter.sendSms(etNewMobile.getText().toString());
                } else {
                    ToastUtil.showShort(getString(R.string.input_tel_tips));
                }
                break;

            case R.id.ll_back:
                onBackPressed();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the BindView fields and the OnClick handler to the views of the layout that has
        // already been inflated.
        ButterKnife.bind(this);
    }
}
