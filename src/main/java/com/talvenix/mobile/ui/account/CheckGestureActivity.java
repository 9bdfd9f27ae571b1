/*
 * Gates the app behind the saved lock pattern, with a fingerprint prompt as an alternative when
 * the user has turned fingerprint on. Drawn patterns arrive through the LockPatternView callbacks:
 * a match sends analytics, calls SpUtils.gestureCheckPass() and finishes, while a miss shows the
 * wrong state, counts the attempt and schedules mClearPatternRunnable to wipe the grid. Each
 * onResume starts a biometric prompt and each onPause cancels it, so the prompt follows the
 * screen's visibility. Every exit other than success posts a LogoutEvent that asks for the login
 * screen, in some cases after clearing the stored lock, and back presses are ignored.
 */
package com.talvenix.mobile.ui.account;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.util.BiometricPromptManager;
import com.talvenix.mobile.util.DialogUtils;
import com.talvenix.mobile.util.SpUtils;
import com.talvenix.mobile.widget.LockPatternUtils;
import com.talvenix.mobile.widget.LockPatternView;
import com.talvenix.zlfundlibrary.base.IgnoreSecurityCheck;
import com.talvenix.zlfundlibrary.event.LogoutEvent;
import com.talvenix.zlfundlibrary.util.ActivitysManager;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 校验手势密码
 */

public class CheckGestureActivity extends BaseActivity implements LockPatternView.OnPatternListener, IgnoreSecurityCheck {

    @BindView(R.id.tv_prompt)
    TextView mTvPrompt;
    @BindView(R.id.patternView)
    LockPatternView mPatternView;
    @BindView(R.id.tv_gesture_no)
    TextView mTvGestureNo;
    @BindView(R.id.tv_skip)
    TextView mTvSkip;
    @BindView(R.id.tv_gesture_forget)
    TextView mTvGestureForget;
    @BindView(R.id.tv_gesture_switch)
    TextView mTvGestureSwitch;
    @BindView(R.id.tv_custom_number)
    TextView mTvCustomNumber;
    @BindView(R.id.rl_gesture_recheck)
    RelativeLayout mRlGestureRecheck;
    /**
     * Counts wrong patterns of four or more cells for the life of this activity instance; the
     * shown code only ever increments it.
     */
    private int mFailedPatternAttemptsSinceLastTimeout;

    /**
     * Wipes the drawn pattern; posted two seconds after a wrong attempt and removed again as soon
     * as the user starts or clears a drawing, so a new stroke is never erased halfway.
     */
    private Runnable mClearPatternRunnable = new Runnable() {
        public void run() {
            mPatternView.clearPattern();
        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_gesture);
    }

    @Override
    protected void setListener() {
        mTvGestureNo.setOnClickListener(view -> {
            LogoutEvent logoutEvent = new LogoutEvent();
            //退出登录
            logoutEvent.needPushLoginActivity = true;
            EventBus.getDefault().post(logoutEvent);
        });

        mTvGestureForget.setOnClickListener((view) -> {
            // 忘记手势密码
            showForgetDialog();
        });

        mTvGestureSwitch.setOnClickListener((view) -> {
            // 其他账号登录
            showSwitchOtherAccountLogin();
        });
    }

    /**
     * Confirming tracks a login start, calls the same gestureCheckPass() as the success paths,
     * then posts the logout; unlike showForgetDialog it does not clear the stored lock. Cancel
     * does nothing.
     */
    private void showSwitchOtherAccountLogin() {
        String sure_use_other_account_login = getString(R.string.sure_use_other_account_login);
        DialogUtils.normalDialog(mActivity, "", sure_use_other_account_login,
                getString(R.string.module_login_btn_tips), getString(R.string.cancel),
                true, new DialogUtils.ButtonLister() {
                    @Override
                    public void submit() {
                        SensorAnalyticsManager.trackStartLogin(CheckGestureActivity.this, getString(R.string.sure_use_other_account_login), "");
                        SpUtils.gestureCheckPass();
                        LogoutEvent logoutEvent = new LogoutEvent();
                        //退出登录
                        logoutEvent.needPushLoginActivity = true;
                        EventBus.getDefault().post(logoutEvent);
                    }

                    @Override
                    public void cancel() {

                    }
                }).show();
    }

    /**
     * Confirming clears the stored lock through LockPatternUtils.clearLock() before posting the
     * logout event; cancel leaves the screen as it was.
     */
    private void showForgetDialog() {
        DialogUtils.normalDialog(mActivity, "", getString(R.string.forget_gesture_pwd_re_login),
                getString(R.string.re_login), getString(R.string.cancel),
                true, new DialogUtils.ButtonLister() {
                    @Override
                    public void submit() {
                        SensorAnalyticsManager.trackStartLogin(CheckGestureActivity.this, getString(R.string.re_login), "");
                        LogoutEvent logoutEvent = new LogoutEvent();
                        //退出登录
                        logoutEvent.needPushLoginActivity = true;
                        LockPatternUtils.clearLock();
                        EventBus.getDefault().post(logoutEvent);
                    }

                    @Override
                    public void cancel() {

                    }
                }).show();

    }

    @Override
    protected void initData() {
        mTvTitle.setText(getResources().getString(R.string.input_gesture_password));
        mTvPrompt.setText(getResources().getString(R.string.welcome_gesture_check));
        mPatternView.setOnPatternListener(this);
        mPatternView.setTactileFeedbackEnabled(false);
        // Back, skip and the "no" button are hidden, so the only ways off this screen are the
        // pattern, fingerprint, or the forget and switch-account links.
        mLlBack.setVisibility(View.GONE);
        mTvSkip.setVisibility(View.GONE);
        mTvGestureNo.setVisibility(View.GONE);
        mRlGestureRecheck.setVisibility(View.VISIBLE);
        mTvCustomNumber.setVisibility(View.VISIBLE);
        String lastAccount = SpUtils.getString("lastAccount", "LASTACCOUNT");
        // Masks the last account for display; each regex matches one digit and replaceAction turns
        // it into one "*", so the length is kept, e.g. 12345678901 becomes 123****8901. Any other
        // length leaves the view's text unchanged.
        if (lastAccount.length() == 11) {
            String s = replaceAction(lastAccount, "(?<=\\d{3})\\d(?=\\d{4})");
            mTvCustomNumber.setText(s);
        } else if (lastAccount.length() == 15 || lastAccount.length() == 18) {
            String s;
            if (lastAccount.contains("x") || lastAccount.contains("X")) {
                // With an x or X, every digit that follows another digit is masked, so
                // 12345678901234567X becomes 1****************X.
                s = replaceAction(lastAccount, "(?<=\\d{1})\\d(?=\\d{0})");
            } else {
                // Masks every digit that has a digit on both sides, keeping only the first and
                // last, so 123456789012345678 becomes 1****************8.
                s = replaceAction(lastAccount, "(?<=\\d{1})\\d(?=\\d{1})");
            }
            mTvCustomNumber.setText(s);
        }
    }

    /**
     * Kept so onPause can cancel the prompt that onResume started; stays null until the user has
     * fingerprint turned on.
     */
    private BiometricPromptManager biometricPromptManager;

    /**
     * Runs on every resume; it prompts only when the user has set a fingerprint and the manager
     * reports the prompt as available. Failure, error, help and cancel are ignored, so the pattern
     * grid stays usable.
     */
    private void getFingerPrintStatus() {
        if (isUserSetFingerPrint()) {
            biometricPromptManager = BiometricPromptManager.from(this);
            if (biometricPromptManager.isBiometricPromptEnable()) {
                biometricPromptManager.authenticate(new BiometricPromptManager.OnBiometricIdentifyCallback() {
                    @Override
                    public void onUsePassword() {
                        // Choosing the password instead of the fingerprint sends the user to log
                        // in again rather than back to the pattern.
                        LogoutEvent logoutEvent = new LogoutEvent();
                        //退出登录
                        logoutEvent.needPushLoginActivity = true;
                        EventBus.getDefault().post(logoutEvent);
                    }

                    @Override
                    public void onSucceeded() {
                        SpUtils.gestureCheckPass();
                        finish();
                    }

                    @Override
                    public void onFailed(int typeId, String msg) {

                    }

                    @Override
                    public void onError(int code, String error) {

                    }

                    @Override
                    public void onHelp(String helpMsg) {

                    }

                    @Override
                    public void onCancel() {

                    }
                }, true, this);
            }
        }
    }

    private boolean isUserSetFingerPrint() {
        return SpUtils.isUserSetFinger(this);
    }


    @Override
    public void onPatternStart() {
        mPatternView.removeCallbacks(mClearPatternRunnable);
    }

    @Override
    public void onPatternCleared() {
        mPatternView.removeCallbacks(mClearPatternRunnable);
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
    }

    /**
     * Compares the drawn cells with the stored pattern through the application's LockPatternUtils;
     * a null pattern is ignored without counting as a failure.
     */
    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        if (pattern == null) {
            return;
        }
        boolean matches = ZlApplication.application.getLockPatternUtils().checkPattern(pattern);
        if (matches) {
            /**
             * 经分埋点 手势密码登录成功埋点
             */
            SensorAnalyticsManager.trackConfirmLogin(true, UserManager.getMctCustNo(), null, getResources().getString(R.string.module_user_manage_gesture_pwd_tips));
            SensorAnalyticsManager.trackZLAutomaticLogin(true, UserManager.getMctCustNo(), "手势密码自动登录成功", "手势密码验证");
            mPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
            SpUtils.gestureCheckPass();
            finish();
        } else {
            mPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            /**
             * 经分埋点 手势密码登录失败埋点
             */
            SensorAnalyticsManager.trackZLAutomaticLogin(false, UserManager.getMctCustNo(), "手势密码验证失败", "手势密码验证");
            // Only patterns of four or more cells use up an attempt; shorter ones just show a
            // toast.
            if (pattern.size() >= 4) {
                mFailedPatternAttemptsSinceLastTimeout++;
                // Five attempts in total: the first wrong one gives retry 4 and a prompt saying 4
                // tries remain, the fifth gives retry 0 and the forced dialog, and any later one
                // gives a negative value and changes nothing.
                int retry = 5 - mFailedPatternAttemptsSinceLastTimeout;
                if (retry >= 0) {
                    if (retry == 0) {
                        showReLoginDialog();
                    } else {
                        mTvPrompt.setVisibility(View.VISIBLE);
                        mTvPrompt.setText("手势密码错误，还可以再输入" + retry + "次");
                    }
                }
            } else {
                ToastUtil.showShort("输入长度不够，请重试！");
            }
            // Runs for short and long wrong patterns alike, so the red pattern stays on screen for
            // two seconds.
            mPatternView.postDelayed(mClearPatternRunnable, 2000L);
        }
    }

    /**
     * The forced dialog offers one button, which clears the stored lock and logs out, so after
     * five misses the only way forward is a fresh login.
     */
    private void showReLoginDialog() {
        DialogUtils.oneButtonDialogForce(this, getResources().getString(R.string.reset_login_gesture),
                getResources().getString(R.string.sure), new Runnable() {
                    @Override
                    public void run() {
                        // 神策点击埋点
                        SensorAnalyticsManager.newTrackClickContent(ActivitysManager.currentActivity(), getResources().getString(R.string.reset_login_gesture), getResources().getString(R.string.sure));
                        ToastUtil.showShort("您已输错5次手势密码，请重新登录");
                        LogoutEvent logoutEvent = new LogoutEvent();
                        // 退出登录
                        logoutEvent.needPushLoginActivity = true;
                        LockPatternUtils.clearLock();
                        EventBus.getDefault().post(logoutEvent);
                    }
                });
    }


    /**
     * Left empty so Back cannot dismiss the check.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Replaces each regex match in the string with a single "*".
     */
    private static String replaceAction(String string, String regex) {
        return string.replaceAll(regex, "*");
    }

    @Override
    protected void onResume() {
        super.onResume();
        getFingerPrintStatus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null until the fingerprint path has run once; the error counter is reset to 0 so the
        // next onResume starts a fresh prompt.
        if (biometricPromptManager != null) {
            biometricPromptManager.cancelFingler();
            biometricPromptManager.setErrorCounter(0);
        }
    }
}
