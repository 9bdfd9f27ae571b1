/*
 * Shows a fingerprint check screen. On each resume it starts authentication through
 * BiometricPromptManager, and a success records the pass via SpUtils.gestureCheckPass() and
 * finishes the activity. Misses are counted in errorVerifyCounter, which drives the red tip text
 * and, after three misses, a too-many message; pause, destroy and the lockout code reset it.
 * Tapping the icon restarts the check under a BiometricPromptDialog. The other-login link and an
 * unavailable prompt both end by posting a LogoutEvent that requests the login screen.
 */
package com.talvenix.mobile.ui.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.util.BiometricPromptManager;
import com.talvenix.mobile.util.DialogUtils;
import com.talvenix.mobile.util.SpUtils;
import com.talvenix.mobile.widget.BiometricPromptDialog;
import com.talvenix.zlfundlibrary.base.IgnoreSecurityCheck;
import com.talvenix.zlfundlibrary.event.LogoutEvent;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 指纹验证界面
 */
public class CheckFingerPrintActivity extends BaseActivity implements IgnoreSecurityCheck {

    @BindView(R.id.tv_custno)
    TextView mTvCustno;
    // 点击登陆按钮
    @BindView(R.id.tv_other_login)
    TextView mTvOtherLogin;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.iv)
    ImageView mIvIcons;
    /**
     * Rebuilt on every checkFingerPrint() call, so each resume or icon tap authenticates through a
     * fresh manager.
     */
    private BiometricPromptManager biometricPromptManager;
    /**
     * Null until the icon is first tapped, which is why the failure callbacks check it before
     * dismissing; each later tap replaces it.
     */
    private BiometricPromptDialog biometricPromptDialog;
    // 用于标识尝试验证的次数，如果连续验证3次都失败，改变下面的提示文案。
    private int errorVerifyCounter = 0;

    @Override
    protected void setListener() {
        mTvOtherLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSwitchOtherAccountLogin();
            }
        });
        mIvIcons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipsDialog();
            }
        });
    }

    // 弹出提示框
    private void showTipsDialog() {
        // A new dialog is created on each tap, and the counter is zeroed before checkFingerPrint()
        // starts a fresh authentication, so each dialog session allows three misses before the
        // too-many message.
        biometricPromptDialog = BiometricPromptDialog.newInstance();
        biometricPromptDialog.show(getFragmentManager(), "");
        biometricPromptDialog.setErrorText(false);
        errorVerifyCounter = 0;
        checkFingerPrint();
        // The callback is attached after the check has started; dismiss and cancel both restore
        // the default grey tip so that an error text does not outlive the dialog.
        biometricPromptDialog.setOnBiometricPromptDialogActionCallback(new BiometricPromptDialog.OnBiometricPromptDialogActionCallback() {
            @Override
            public void onDialogDismiss() {
                mTvTips.setText(mActivity.getResources().getString(R.string.finger_print_enter));
                mTvTips.setTextColor(getResources().getColor(R.color._788296));
            }

            @Override
            public void onPasswordLogin() {
            }

            @Override
            public void onCancel() {
                mTvTips.setText(mActivity.getResources().getString(R.string.finger_print_enter));
                mTvTips.setTextColor(getResources().getColor(R.color._788296));
            }
        });
    }

    /**
     * 切换账号
     */
    private void showSwitchOtherAccountLogin() {
        DialogUtils.normalDialog(mActivity, "", getString(R.string.sure_use_other_account_login),
                getString(R.string.module_login_btn_tips), getString(R.string.cancel), true,
                new DialogUtils.ButtonLister() {
                    @Override
                    public void submit() {
                        // 进入登陆注册界面
                        SensorAnalyticsManager.trackStartLogin(CheckFingerPrintActivity.this, getString(R.string.sure_use_other_account_login), "");
                        // The posted event with needPushLoginActivity set is what moves the user
                        // on; this activity does not finish itself here.
                        LogoutEvent logoutEvent = new LogoutEvent();
                        logoutEvent.needPushLoginActivity = true;
                        EventBus.getDefault().post(logoutEvent);
                    }

                    @Override
                    public void cancel() {

                    }
                }).show();
    }

    @Override
    protected void initData() {
        mIvBack.setVisibility(View.GONE);
        mTvTitle.setText(getString(R.string.please_verify_finger_print));
        // The masking below applies only to accounts of 11, 15 or 18 characters; for any other
        // length mTvCustno keeps its layout text.
        String lastLoginAccount = SpUtils.getString("lastAccount", "LASTACCOUNT");
        if (lastLoginAccount.length() == 11) {//手机号做隐私处理
            // Masks each digit that has three digits before it and four after it: 12345678901
            // becomes 123****8901. The lookarounds test the original string, so earlier
            // replacements do not shift later matches.
            String content = "(?<=\\d{3})\\d(?=\\d{4})";
            String result = replaceAction(lastLoginAccount, content);
            mTvCustno.setText(result);
        } else if (lastLoginAccount.length() == 15 || lastLoginAccount.length() == 18) {//身份证做隐私处理
            String result;
            //身份证带X的、普通身份证做处理（身份证右边多暴露一位）
            if (lastLoginAccount.contains("x") || lastLoginAccount.contains("X")) {
                // With an X present, every digit preceded by a digit is masked, and a lookahead of
                // zero digits always passes: 12345678901234567X becomes 1, sixteen asterisks, then
                // X.
                String content = "(?<=\\d{1})\\d(?=\\d{0})";
                result = replaceAction(lastLoginAccount, content);
            } else {
                // Without an X, the first and last digits both stay visible: an 18-digit value
                // shows its ends around sixteen asterisks, and a 15-digit value around thirteen.
                String content = "(?<=\\d{1})\\d(?=\\d{1})";
                result = replaceAction(lastLoginAccount, content);
            }
            mTvCustno.setText(result);
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_finger_print);
    }

    /**
     * Not calling super leaves the back key with no effect.
     */
    @Override
    public void onBackPressed() {
        // 拦截BACK键
    }

    /**
     * 字符串正则替换方法
     */
    private static String replaceAction(String text, String regrex) {
        return text.replaceAll(regrex, "*");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTvTips.setText(mActivity.getResources().getString(R.string.finger_print_enter));
        mTvTips.setTextColor(getResources().getColor(R.color._788296));
        // Authentication restarts on every resume, after the tip is reset to its default text and
        // color.
        checkFingerPrint();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mTvTips.setText(mActivity.getResources().getString(R.string.finger_print_enter));
        mTvTips.setTextColor(getResources().getColor(R.color._788296));
        //在验证的过程中取消了指纹验证,但是此时errorVerifyCounter并没有等于3，
        //保证每次进入页面都是可以继续三次指纹验证
        errorVerifyCounter = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        errorVerifyCounter = 0;
    }

    private void checkFingerPrint() {
        biometricPromptManager = BiometricPromptManager.from(this);
        // When the manager reports the prompt unavailable, no authentication is attempted and the
        // forced re-login dialog is shown instead.
        if (biometricPromptManager.isBiometricPromptEnable()) {
            biometricPromptManager.authenticate(new BiometricPromptManager.OnBiometricIdentifyCallback() {
                @Override
                public void onUsePassword() {

                }

                @Override
                public void onSucceeded() {
                    // With back swallowed, this finish() is the only place in the class that
                    // closes the screen itself.
                    SpUtils.gestureCheckPass();
                    finish();
                }

                @Override
                public void onFailed(int code, String reason) {
                    // Code 7 is handled apart from ordinary misses: the counter is zeroed, the
                    // dialog (if any) is closed via setDismiss(), and a forced one-button notice
                    // is shown.
                    if (code == 7) {
                        //失败次数过多被锁定
                        errorVerifyCounter = 0;
                        if (biometricPromptDialog != null)
                            biometricPromptDialog.setDismiss();
                        showErrorTimeOut();
                    } else {
                        // Example: misses one and two turn the tip red with vertify_failed. The
                        // third makes the counter 3, shows a toast, sets the too-many text and
                        // dismisses the dialog, and the later color line leaves that text in
                        // place.
                        errorVerifyCounter++;
                        if (errorVerifyCounter >= 3) {
                            ToastUtil.showShort(R.string.vertify_failed_too_much);
                            mTvTips.setText(mActivity.getResources().getString(R.string.vertify_failed_too_much));
                            if (biometricPromptDialog != null)
                                biometricPromptDialog.dismiss();
                        }
                        mTvTips.setTextColor(mActivity.getResources().getColor(R.color.text_red));
                        if (errorVerifyCounter < 3)
                            mTvTips.setText(mActivity.getResources().getString(R.string.vertify_failed));
                    }
                }

                @Override
                public void onError(int code, String reason) {

                }

                @Override
                public void onHelp(String help) {
                    // Help text is shown in red only when it is non-empty, and it overwrites any
                    // failure message; an empty hint keeps the current tip.
                    if (!TextUtils.isEmpty(help)) {
                        mTvTips.setTextColor(mActivity.getResources().getColor(R.color.text_red));
                        mTvTips.setText(help);
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            showReLoginDialog();
        }
    }

    private void showErrorTimeOut() {
        // 提示“尝试次数过多”
        DialogUtils.oneButtonDialogForce(mActivity, getString(R.string.finger_too_much_tips), getString(R.string.i_know), new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * 当发现指纹已被删除 则重新登录
     */
    private void showReLoginDialog() {
        // Forced dialog whose only action posts the same login-requesting LogoutEvent that the
        // other-account confirmation sends.
        DialogUtils.oneButtonDialogForce(mActivity, getString(R.string.finger_has_deleted), getString(R.string.sure), new Runnable() {
            @Override
            public void run() {
                //返回到登录界面
                LogoutEvent logoutEvent = new LogoutEvent();
                logoutEvent.needPushLoginActivity = true;
                EventBus.getDefault().post(logoutEvent);
            }
        });
    }
}
