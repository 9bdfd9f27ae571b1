/*
 * Runs the registration screen: the account, SMS code and password are checked as they are typed,
 * and the next button is enabled only when all three pass and the agreement box is checked.
 * Pressing next first verifies the SMS code; that verify callback calls mPresenter.register, and
 * register's success (onPresentSuccess) logs in with the same account and password. The login
 * callback posts a LoginEvent carrying a ProcessManager. initPresenter creates three extra
 * presenters whose callbacks share the activity's validity flags and bound views, and a code send
 * starts the countdown button that onDestroy closes.
 */
package com.talvenix.mobile.ui.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.bean.UserInfo;
import com.talvenix.mobile.callback.TextChangedWatcher;
import com.talvenix.mobile.event.LoginEvent;
import com.talvenix.mobile.manager.ProcessManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvp.presenter.SmsCodeSendPresenter;
import com.talvenix.mobile.mvp.presenter.SmsCodeVerifyPresenter;
import com.talvenix.mobile.mvppresenter.LoginPresenter;
import com.talvenix.mobile.mvppresenter.RegisterPresenter;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.util.SpUtils;
import com.talvenix.zlfundlibrary.bean.BeanObject;
import com.talvenix.zlfundlibrary.exception.FundException;
import com.talvenix.zlfundlibrary.mvp.AbstractViewCallback;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.mvp.IViewProgress;
import com.talvenix.zlfundlibrary.util.ActivitysManager;
import com.talvenix.zlfundlibrary.util.RemindUtil;
import com.talvenix.zlfundlibrary.util.ToastUtil;
import com.talvenix.zlfundlibrary.util.ViewUtil;
import com.talvenix.zlfundlibrary.widget.CountDownButton;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册界面
 */

public class RegisterActivity extends BaseActivity<RegisterPresenter, AccountModel, UserInfo> implements IViewCallback<UserInfo>,
    IViewProgress {
  @BindView(R.id.et_account) EditText mEtAccount;
  @BindView(R.id.et_verify_code) EditText mEtVerifyCode;
  @BindView(R.id.et_pwd) EditText mEtPwd;
  @BindView(R.id.btn_count_down) CountDownButton mBtnCountDown;
  @BindView(R.id.btn_next) Button mBtnNext;
  @BindView(R.id.register_tips) TextView mTvRegisterTips;
  //显示密码
  @BindView(R.id.eye_image)
  ImageView eyeImage;
  //协议
  @BindView(R.id.view_checkbox_textview)
  ViewGroup mCheckBoxView;

  //是否隐藏密码
  private boolean isHidePwd = true;
  /**
   * Validity flags written by the text watchers; checkNextBtnState and the next button's click
   * handler both read them.
   */
  private boolean mPhoneNumLegal;
  private boolean mVerifyCodeLegal;
  private boolean mPwdLegal;

  /**
   * Mirrors the agreement checkbox, whose listener initData sets up.
   */
  private boolean mBoxIsCheck;

  private SmsCodeSendPresenter smsCodeSendPresenter;
  private SmsCodeVerifyPresenter smsCodeVerifyPresenter;
  /**
   * Set to true when a code send succeeds or fails with error code 100023, and nothing here resets
   * it, so one such send lets next proceed even if the account is edited afterwards.
   */
  private boolean mVerifyCodeGetSuccess;
  private CheckBox mCheckBox;
  private TextView mTvAgreement;
  private TextView mTvKnow;
  LoginPresenter loginPresenter;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SensorAnalyticsManager.autoTrackEditText(mActivity, mEtVerifyCode);
    SensorAnalyticsManager.trackStartRegist(ActivitysManager.previousActivity(), "注册");
  }

  @Override protected void setListener() {
    mEtAccount.addTextChangedListener(new TextChangedWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Recomputed on every keystroke; the text colour only signals whether a code can be
        // requested, and the click handler checks the flag again.
        mPhoneNumLegal = ViewUtil.loginAccountLegal(s);
        mBtnCountDown.setTextColor(getResources().getColor(mPhoneNumLegal ? R.color._4664a0 : R.color.a7adb9));
        checkNextBtnState();
      }
    });
    mEtPwd.addTextChangedListener(new TextChangedWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        mPwdLegal = ViewUtil.pwdLegal(s);
        // The tip appears only when the length is between 6 and 18 but pwdLegal still rejects the
        // input, showing the message from verifyPassword; inputs of 5 or 19 characters hide it.
        if (s.length()>=6 && s.length()<=18 && !mPwdLegal){
          mTvRegisterTips.setVisibility(View.VISIBLE);
          mTvRegisterTips.setText(ViewUtil.verifyPassword(s));
        }else {
          mTvRegisterTips.setVisibility(View.GONE);
        }
        checkNextBtnState();
      }
    });
    mEtVerifyCode.addTextChangedListener(new TextChangedWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        mVerifyCodeLegal = ViewUtil.verifyCodeLegal(s);
        checkNextBtnState();
      }
    });

    // Does nothing while the account is not legal; otherwise it requests a code for the current
    // account text and greys the button text until the send callback runs.
    mBtnCountDown.setOnClickListener(v -> {
      if (!mPhoneNumLegal) {
        return;
      }
      smsCodeSendPresenter.sendSmsCode(ViewUtil.getText(mEtAccount), "001");
      mBtnCountDown.setTextColor(getResources().getColor(R.color.a7adb9));
    });

    mBtnNext.setOnClickListener(v -> {
      // All four flags are checked again here; the checkbox is not, since it only affects whether
      // the button is enabled. Register is reached only through the verify callback.
      if (mVerifyCodeGetSuccess && mVerifyCodeLegal && mPhoneNumLegal && mPwdLegal) {
        smsCodeVerifyPresenter.verifySmsCode(ViewUtil.getText(mEtAccount), ViewUtil.getText(mEtVerifyCode), "001");
      }else if(!mVerifyCodeGetSuccess){
        ToastUtil.showShort("请先获取验证码");
      }else if(!mVerifyCodeLegal){

      }
    });

    // Switches between plain and masked password text; isHidePwd records the current mode and
    // starts as masked.
    eyeImage.setOnClickListener(v -> {
      if(isHidePwd){
        eyeImage.setImageResource(R.mipmap.ic_pwd_show);
        HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
        mEtPwd.setTransformationMethod(method);
        isHidePwd = false;
      }else{
        eyeImage.setImageResource(R.mipmap.ic_pwd_hide);
        PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
        mEtPwd.setTransformationMethod(method);
        isHidePwd = true;
      }
    });
  }

  /**
   * Called by every watcher and by the checkbox listener, so the button follows the latest value
   * of all four flags.
   */
  private void checkNextBtnState() {
    mBtnNext.setEnabled(mPhoneNumLegal && mPwdLegal && mVerifyCodeLegal && mBoxIsCheck);
  }

  @Override protected void initData() {
    mTvTitle.setText("注册");
    // The checkbox and the two agreement links sit inside the bound mCheckBoxView, so they are
    // found here as its children.
    mCheckBox = ViewUtil.getChildView(mCheckBoxView, R.id.register_checkBox);
    mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        mBoxIsCheck = mCheckBox.isChecked();
        checkNextBtnState();
      }
    });
    mTvAgreement = ViewUtil.getChildView(mCheckBoxView, R.id.checkbox_url_left);
    mTvAgreement.setOnClickListener((v) ->
        CommonWebViewActivity.startCommonWebViewActivity(UrlConstant.BASE_URL + "/agreement/open-account/?sfrom=app", this, "样例理财站"));
    mTvKnow = ViewUtil.getChildView(mCheckBoxView, R.id.checkbox_url_middle);
    mTvKnow.setOnClickListener((v) ->
        CommonWebViewActivity.startCommonWebViewActivity(UrlConstant.BASE_URL + "/agreement/cust-know/?sfrom=app", this, "样例理财站"));
  }

  @Override
  protected void initPresenter() {
    // Both send outcomes go through getVerifyCodeSuccess or getVerifyCodeFailed; the first
    // tracking argument is true only for a FundException with error code 100003.
    smsCodeSendPresenter = initMVP(SmsCodeSendPresenter.class, AccountModel.class, new AbstractViewCallback<BeanObject>() {
      @Override public void onPresentSuccess(BeanObject result) {
        getVerifyCodeSuccess();
        SensorAnalyticsManager.trackRegisterSMSCode(false, true, "获取成功");
      }

      @Override public void onPresentFailure(Exception e) {
        getVerifyCodeFailed(e);
        SensorAnalyticsManager.trackRegisterSMSCode(e instanceof FundException && "100003".equals(((FundException) e).getErrorCode()),
            false, e.getMessage());
      }
    });
    // Only success is handled; register reads the field text at callback time, not the text
    // present when next was clicked.
    smsCodeVerifyPresenter = initMVP(SmsCodeVerifyPresenter.class, AccountModel.class, new AbstractViewCallback<BeanObject>() {
      @Override public void onPresentSuccess(BeanObject result) {
        mPresenter.register(ViewUtil.getText(mEtAccount), ViewUtil.getText(mEtPwd));
      }
    });
    // A successful login goes to onLoginSuccess.
    loginPresenter = initMVP(LoginPresenter.class, AccountModel.class, new AbstractViewCallback<UserInfo>() {
      @Override public void onPresentSuccess(UserInfo result) {
        onLoginSuccess(result);
      }
    });
  }

  @Override
  public void setContentView() {
    setContentView(R.layout.module_activity_register);
  }

  /**
   * Main presenter callback, reached after register succeeds: logs in with the same account and
   * password and stores the account text through SpUtils under "lastAccount" and "LASTACCOUNT".
   */
  @Override public void onPresentSuccess(UserInfo userInfo) {
    SensorAnalyticsManager.trackConfirmRegist(true, userInfo.getMctcustno(), null);
    loginPresenter.login(ViewUtil.getText(mEtAccount), ViewUtil.getText(mEtPwd));
    SpUtils.putString("lastAccount", ViewUtil.getText(mEtAccount), "LASTACCOUNT");
  }

  /**
   * Register failure is reported by the base class first, then tracked with the exception message.
   */
  @Override public void onPresentFailure(Exception e) {
    super.onPresentFailure(e);
    SensorAnalyticsManager.trackConfirmRegist(false, null, e.getMessage());
  }

  private void getVerifyCodeSuccess() {
    mVerifyCodeGetSuccess = true;
    // The countdown starts in any case, but the button is left enabled only if the account is
    // still legal.
    mBtnCountDown.setEnabled(mPhoneNumLegal);
    mBtnCountDown.startCountDown();
  }

  private void getVerifyCodeFailed(Exception e) {
    // Error code 100023 is handled exactly like a successful send; any other failure enables the
    // button again and reports the error.
    if (e instanceof FundException && "100023".equals(((FundException) e).getErrorCode())) {
      getVerifyCodeSuccess();
      return;
    }
    mBtnCountDown.setEnabled(true);
    RemindUtil.onError(e);
  }

  @Override protected void onDestroy() {
    // The countdown button is closed before the base class teardown runs.
    mBtnCountDown.close();
    super.onDestroy();
  }

  private void onLoginSuccess(UserInfo userInfo) {
    // Reuses an existing mProcess, otherwise creates a MAIN one, so the event never carries a null
    // manager.
    if (mProcess == null) {
      mProcess = new ProcessManager(ProcessManager.ProcessType.MAIN, "登录/注册");
    }

    SensorAnalyticsManager.trackConfirmLogin(true, userInfo.getMctcustno(), null, getResources().getString(R.string.register));
    // The login result is posted on the default EventBus with code 101 rather than acted on here.
    LoginEvent loginEvent = new LoginEvent(101);
    loginEvent.setUserInfo(userInfo);
    loginEvent.setProcessManager(mProcess);
    EventBus.getDefault().post(loginEvent);
  }
}
