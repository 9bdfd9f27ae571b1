/*
 * Login screen that checks the account and password as they are typed, enables the login button
 * only when both pass, and hands the credentials to LoginPresenter. On each resume it reloads the
 * last saved account and shows it with digits replaced by '*'. It keeps that masked form in
 * handleAccount, so logging in with the untouched masked text sends the stored real account
 * instead. Results arrive through onPresentSuccess or onPresentFailure: success saves the account,
 * uploads the push token and posts a LoginEvent, and both outcomes are reported to
 * SensorAnalyticsManager.
 */
package com.talvenix.mobile.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvenix.mobile.R;
import com.talvenix.mobile.api.CommonUseApi;
import com.talvenix.mobile.bean.UserInfo;
import com.talvenix.mobile.callback.TextChangedWatcher;
import com.talvenix.mobile.event.LoginEvent;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvp.presenter.GcCertifyPresenter;
import com.talvenix.mobile.mvppresenter.LoginPresenter;
import com.talvenix.mobile.mvppresenter.MyFavorPresenter;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.util.SpUtils;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.viewcallback.MyFavorViewCallBack;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.mvp.IViewProgress;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;
import com.talvenix.zlfundlibrary.util.ActivitysManager;
import com.talvenix.zlfundlibrary.util.CommonHelper;
import com.talvenix.zlfundlibrary.util.ResourceUtil;
import com.talvenix.zlfundlibrary.util.ToastUtil;
import com.talvenix.zlfundlibrary.util.ViewUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：登录页面
 */
public class LoginActivity extends BaseActivity<LoginPresenter, AccountModel, UserInfo>
        implements IViewCallback<UserInfo>, IViewProgress {

    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.et_delete)
    ImageView deleteImage;
    @BindView(R.id.ic_pwd_dele)
    ImageView pwdDele;
    @BindView(R.id.eye_image)
    ImageView eyeImage;

    private String webUrl;
    private final static int minPassLen = 6;
    /**
     * Set by the password watcher; together with mAccountLegal it decides whether mBtnLogin is
     * enabled.
     */
    private boolean mPwdLegal;
    private boolean mAccountLegal;
    private boolean isHidePwd = true;//是否隐藏密码，true隐藏false显示
    private MyFavorPresenter myFavorPresenter;
    private GcCertifyPresenter gcCertifyPresenter;
    /**
     * Account of the current or last login attempt; onLoginSuccess saves it, so it must be set
     * before mPresenter.login is called.
     */
    private String account;//账号
    /**
     * Masked copy of the saved account shown in mEtAccount; null when the saved account is not 11,
     * 15 or 18 characters long, and then no typed text can equal it.
     */
    private String handleAccount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //进入登录页面
        if (mProcess != null) {
            // With a process, the analytics event names the activity of the originating class, its
            // position and its fund id; otherwise it uses the activity from previousActivity with a
            // fixed position label.
            SensorAnalyticsManager.trackStartLogin(ActivitysManager.getActivityWithClass(mProcess.getOriginActivityClass()),
                    mProcess.getOriginPosition(), mProcess.getFundId());
        } else {
            SensorAnalyticsManager.trackStartLogin(ActivitysManager.previousActivity(), "登录", "");
        }
    }

    @Override
    protected void setListener() {
        // Starts disabled; only the two watchers below enable it, and only once both flags are
        // true.
        mBtnLogin.setEnabled(false);
        //添加TextChangedListener
        mEtAccount.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mAccountLegal = ViewUtil.loginAccountLegal(s);
                // A masked account can't pass the ordinary check, so text containing '*' is
                // accepted only when it equals handleAccount exactly. Deleting a single '*' leaves
                // a string that no longer matches, which makes the account illegal.
                if (s.toString().contains("*")) {
                    if (s.toString().equals(handleAccount)) {
                        mAccountLegal = true;
                    } else {
                        mAccountLegal = false;
                    }
                }
                deleteImage.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                mBtnLogin.setEnabled(mAccountLegal && mPwdLegal);
            }

        });
        mEtPwd.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pwd = s.toString();
                // Blank text fails before its length is counted, so six spaces fail, "12345" fails
                // against minPassLen of 6, and "123456" passes.
                if (StringUtils.isNotBlank(s.toString())) {
                    if (pwd.length() >= minPassLen) {
                        mPwdLegal = true;
                    } else {
                        mPwdLegal = false;
                    }
                } else {
                    mPwdLegal = false;
                }
                pwdDele.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                mBtnLogin.setEnabled(mAccountLegal && mPwdLegal);
            }
        });
        deleteImage.setOnClickListener((v) -> {
            mEtAccount.setText("");
        });
        pwdDele.setOnClickListener(v -> {
            mEtPwd.setText("");
        });
        eyeImage.setOnClickListener(view -> {
            //当前是隐藏，点击后变成显示
            if (isHidePwd) {
                // isHidePwd tracks the current mode; each click swaps the icon and the
                // transformation method on mEtPwd and flips the flag, so the three stay in step.
                eyeImage.setImageResource(R.mipmap.ic_pwd_show);
                HideReturnsTransformationMethod passwordTransformationMethod = HideReturnsTransformationMethod.getInstance();
                mEtPwd.setTransformationMethod(passwordTransformationMethod);
                isHidePwd = false;
            }
            //当前是显示的，点击后变成隐藏
            else {
                eyeImage.setImageResource(R.mipmap.ic_pwd_hide);
                PasswordTransformationMethod passwordTransformationMethod = PasswordTransformationMethod.getInstance();
                mEtPwd.setTransformationMethod(passwordTransformationMethod);
                isHidePwd = true;
            }
        });
    }

    @Override
    protected void initData() {
        mTvTitle.setText("登录");
        webUrl = getIntent().getStringExtra("intent_web_url");
    }

    @Override
    protected void onResume() {
        super.onResume();
        //初始化进来时如果上次有保存账号就直接填充上次的账号
        account = SpUtils.getString("lastAccount", "LASTACCOUNT");
        // Runs on every resume, so text the user typed is replaced whenever the activity returns
        // with a saved account of a matching length. An 11-character account keeps its first 3 and
        // last 4 digits: "12345678901" becomes "123****8901".
        if (account.length() == 11) {
            handleAccount = replaceAction(account, "(?<=\\d{3})\\d(?=\\d{4})");
            mEtAccount.setText(handleAccount);
            mEtAccount.setSelection(handleAccount.length());
        } else if (account.length() == 15 || account.length() == 18) {
            // With x or X, every digit after the first is masked and the letter stays:
            // "12345678901234567X" becomes "1****************X". Otherwise the first and last
            // digits stay: "123456789012345" becomes "1*************5".
            if (account.contains("x") || account.contains("X")) {
                handleAccount = replaceAction(account, "(?<=\\d{1})\\d(?=\\d{0})");
            } else {
                handleAccount = replaceAction(account, "(?<=\\d{1})\\d(?=\\d{1})");
            }
            mEtAccount.setText(handleAccount);
            mEtAccount.setSelection(handleAccount.length());
        }
    }

    private static String replaceAction(String str, String reg) {
        // The lookarounds test the original string, not the partly replaced one, so each matched
        // digit becomes one '*' and the length is unchanged.
        return str.replaceAll(reg, "*");
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_login);
    }

    @OnClick({R.id.btn_login, R.id.tv_forget_pwd, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The untouched masked text is swapped for the stored real account before it
                // reaches the presenter.
                if (ViewUtil.getText(mEtAccount).equals(handleAccount)) {
                    account = SpUtils.getString("lastAccount", "LASTACCOUNT");
                    mPresenter.login(SpUtils.getString("lastAccount", "LASTACCOUNT"), ViewUtil.getText(mEtPwd));
                } else {
                    account = ViewUtil.getText(mEtAccount);
                    //判断是否为15位或者18位
                    if (account.length() == 15 || account.length() == 18) {
                        if (CommonHelper.isIDcard(account)) {
                            mPresenter.login(ViewUtil.getText(mEtAccount), ViewUtil.getText(mEtPwd));
                        } else {
                            ToastUtil.showShort("登录失败，用户不存在");
                        }
                    } else {
                        mPresenter.login(ViewUtil.getText(mEtAccount), ViewUtil.getText(mEtPwd));
                    }
                }
                break;
            case R.id.tv_forget_pwd:
                //忘记登陆密码
                startActivity(new Intent(this, ForgetLoginPwdSetupOneActivity.class));
                break;
            case R.id.tv_register:
                // Hands mProcess on to the registration screen.
                startActivity(new Intent(mActivity, RegisterActivity.class).putExtra("process_intent", mProcess));
                break;

            default:
                break;
        }
    }

    @Override
    protected void initPresenter() {
        // Both extra presenters use AccountModel; their callbacks take no action on any result.
        myFavorPresenter = initMVP(MyFavorPresenter.class, AccountModel.class, new MyFavorViewCallBack() {
            @Override
            public void onPresentFailure(Exception parser) {

            }
        });
        gcCertifyPresenter = initMVP(GcCertifyPresenter.class, AccountModel.class, new IViewCallback<BaseBean>() {
            @Override
            public void onPresentSuccess(BaseBean baseBean) {

            }

            @Override
            public void onPresentFailure(Exception parser) {

            }
        });
    }

    @Override
    public void onPresentSuccess(UserInfo userInfo) {
        // onLoginSuccess runs before the analytics call, so the account is saved and the
        // LoginEvent posted before tracking starts.
        onLoginSuccess(userInfo);
        //登录-登录结果 依赖于神策
        SensorAnalyticsManager.trackConfirmLogin(true, userInfo.getMctcustno(), null, getResources().getString(R.string.login));
    }

    @Override
    public void onPresentFailure(Exception parser) {
        // Base failure handling runs first; the exception message is then sent to analytics as the
        // failure reason.
        super.onPresentFailure(parser);
        //登录-登录结果 依赖于神策
        SensorAnalyticsManager.trackConfirmLogin(false, null, parser.getMessage(), getResources().getString(R.string.login));
    }

    /**
     * 登录成功
     */
    private void onLoginSuccess(UserInfo userInfo) {


        //登录成功后把当前的账号保存下来，以便于用户下次登录时方便使用
        if (account.length() > 0) {
            // Only a non-empty account is stored. It is the value set in onViewClicked, which is
            // the real account even when the masked one was on screen.
            SpUtils.putString("lastAccount", account, "LASTACCOUNT");
        }

        //登录成功后上传设备号
        updateDeviceInfo();

        // Posts a LoginEvent with code 101 to EventBus subscribers, carrying mProcess and the user
        // info.
        LoginEvent loginEvent = new LoginEvent(101);
        loginEvent.setProcessManager(mProcess);
        loginEvent.setUserInfo(userInfo);
        EventBus.getDefault().post(loginEvent);

    }

    private void updateDeviceInfo() {
        // The upload's outcome is only logged; login success neither waits for it nor depends on
        // it.
        CommonUseApi.updateXGDeviceID(ResourceUtil.getXgToken(), new CommonBodyParserCallBack<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                Log.d("TPush", "上传成功，设备token为：" + ResourceUtil.getXgToken());
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                Log.d("TPush", "上传失败");
            }
        });
    }
}
