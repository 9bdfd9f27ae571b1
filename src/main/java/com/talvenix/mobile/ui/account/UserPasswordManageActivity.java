/*
 * Runs the password settings screen: it labels four menu rows, copies the stored gesture and
 * fingerprint states into two switches, and sends each switch change or row tap to a dialog or
 * another screen. Turning fingerprint on or off goes through trade password checking in
 * ChangeTradePwdActivity. When no trade password exists, FirstTradePwdActivity creates one first.
 * Results come back two ways: onActivityResult handles request codes 2, 3 and 4, and a
 * CheckTradePwdBean event completes the fingerprint change. biometricPromptManager is only
 * assigned when onResume runs, so the code that uses it checks for null.
 */
package com.talvenix.mobile.ui.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.bean.CheckTradePwdBean;
import com.talvenix.mobile.event.FingerTimeOutEvent;
import com.talvenix.mobile.manager.ActivityIntentManager;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.ui.trade.ForgetTradeFirstActivity;
import com.talvenix.mobile.util.BiometricPromptManager;
import com.talvenix.mobile.util.DialogUtils;
import com.talvenix.mobile.util.SpUtils;
import com.talvenix.mobile.widget.LockPatternUtils;
import com.talvenix.mobile.widget.RemindDialog;
import com.talvenix.mobile.widget.Switch;
import com.talvenix.zlfundlibrary.util.ActivitysManager;
import com.talvenix.zlfundlibrary.util.ToastUtil;
import com.talvenix.zlfundlibrary.util.ViewUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户密码管理
 */
public class UserPasswordManageActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.fingerprint_login_switch)
    Switch mFingerprintLoginSwitch;
    @BindView(R.id.gesture_login_switch)
    Switch mGestureLoginSwitch;
    @BindView(R.id.item_user_manage_change_login_pwd)
    ViewGroup itemChangeLoginPwd;
    @BindView(R.id.item_user_manage_change_gesture_pwd)
    ViewGroup itemChangeGesturePwd;
    @BindView(R.id.item_user_manage_change_trade_pwd)
    ViewGroup itemChangeTradePwd;
    @BindView(R.id.item_user_manage_forget_trade_pwd)
    ViewGroup itemForgetTradePwd;
    @BindView(R.id.fl_finger)
    FrameLayout flFinger;
    private boolean mIsUseGuesture;// 用户是否使用手势密码
    /**
     * Null until onResume calls isSupportFingerPrint. The switch listener and getCheckPwdEvent
     * both need it and check for null first.
     */
    private BiometricPromptManager biometricPromptManager;
    /**
     * Carries the fingerprint choice across the FirstTradePwdActivity round trip under request
     * code 4, because that intent carries no extra for it.
     */
    private boolean mIsOpenFinger;// 设置交易密码后是否打开指纹

    @Override
    protected void initData() {
        // Reads the gesture state keyed by the customer number and hides the change-gesture row
        // when no pattern is set. The switch listeners are attached here, onResume sets the
        // fingerprint switch, and setListener wires the row clicks.
        mTvTitle.setText(getString(R.string.pwd_manager));
        ViewUtil.setChildText(itemChangeLoginPwd,R.id.tv_label,getString(R.string.change_login_pwd));
        ViewUtil.setChildText(itemChangeGesturePwd,R.id.tv_label,getString(R.string.change_gesture_pwd));
        ViewUtil.setChildText(itemChangeTradePwd,R.id.tv_label,getString(R.string.change_trade_pwd));
        ViewUtil.setChildText(itemForgetTradePwd,R.id.tv_label,getString(R.string.forget_trade_pwd));
        mIsUseGuesture = LockPatternUtils.isSetLockPattern(UserManager.getMctCustNo());
        mGestureLoginSwitch.setCheck(mIsUseGuesture);

        //如果没有记录手势密码隐藏手势密码
        if(!mIsUseGuesture){
            itemChangeGesturePwd.setVisibility(View.GONE);
        }


        if (mIsUseGuesture) {
            mGestureLoginSwitch.setCheck(true);
        } else {
            mGestureLoginSwitch.setCheck(false);
            itemChangeGesturePwd.setVisibility(View.GONE);
        }
        // isClose is false when the switch is being turned on. Turning on only reaches the
        // protocol dialog when the manager exists and reports at least one enrolled fingerprint.
        // Otherwise, including before onResume has created the manager, the user is told to enrol
        // one in system settings.
        mFingerprintLoginSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChange() {
            @Override
            public void onCheckChange(boolean isClose) {
                SensorAnalyticsManager.trackClickMenu(UserPasswordManageActivity.this,"\u6307\u7eb9\u767b\u5f55");
                if (!isClose) {// 开启指纹
                    if (biometricPromptManager != null && biometricPromptManager.hasEnrolledFingerprints()) {//判断是否至少注册一个手机指纹
                        showOpenFingerLoginProtocol();
                    } else {//提醒去系统设置页设置指纹
                        showSettingFingerDialog();
                    }
                } else {
                    showCloseFingerPrintDialog();
                }
            }
        });
        // Turning gesture on opens GestureActivity under request code 2, and its result decides
        // the final switch state. Turning it off asks for confirmation first.
        mGestureLoginSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChange() {
            @Override
            public void onCheckChange(boolean isClose) {
                SensorAnalyticsManager.trackClickMenu(UserPasswordManageActivity.this,"\u624b\u52bf\u5bc6\u7801\u767b\u5f55");
                if (!isClose) {//开启手势
                    resetGesture();
                } else {
                    showCloseGestureDialog();
                }
            }
        });
    }

    private void showSettingFingerDialog() {
        // Single-button notice whose action is empty, so dismissing it changes no state.
        DialogUtils.oneButtonDialogForce(this, getString(R.string.setting_finger_tips), getString(R.string.i_know), new Runnable() {
            @Override
            public void run() {

            }
        });
    }


    private void showCloseFingerPrintDialog(){
        // Confirming continues with goToCheckTradePwd(false). The stored fingerprint flag is only
        // cleared later, when a CheckTradePwdBean reporting isOpenFinger false reaches
        // getCheckPwdEvent.
        Dialog dialog = DialogUtils.normalDialog(mActivity, "", getString(R.string.close_finger_print_tips), getString(R.string.close), getString(R.string.cancel), true, new DialogUtils.ButtonLister() {
            @Override
            public void submit() {
                SensorAnalyticsManager.newTrackClickContent(ActivitysManager.currentActivity(),getResources().getString(R.string.close_finger_print_tips),getString(R.string.sure));
                goToCheckTradePwd(false);
            }

            @Override
            public void cancel() {
                SensorAnalyticsManager.newTrackClickContent(ActivitysManager.currentActivity(),getResources().getString(R.string.close_finger_print_tips),getString(R.string.cancel));

            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, and through isSupportFingerPrint it also creates
        // biometricPromptManager. Without biometric support the whole fingerprint block is hidden.
        // With support, this method only ever sets the switch on, never off.
        super.onResume();
        //不支持指纹模块
        if(!isSupportFingerPrint()){
            flFinger.setVisibility(View.GONE);
        }else {
            //判断用户设置指纹
            if(isUserSetFingerPrint()){
                mFingerprintLoginSwitch.setCheck(true);
            }
        }



    }

    /**
     * 判断用户设置指纹
     */
    private boolean isUserSetFingerPrint(){
        return SpUtils.isUserSetFinger(this);
    }

    private void showOpenFingerLoginProtocol() {
        // The sub-content highlights the span between the positions of the two delimiter
        // characters in finger_notice2. indexOf gives -1 when a character is absent, and that
        // value is passed to RemindDialog unchanged. Agreeing continues with
        // goToCheckTradePwd(true), and tapping the highlighted text opens the agreement page under
        // BASE_URL.
        String finger_protocol = getString(R.string.finger_notice2);
        int startIndex = finger_protocol.indexOf("\u300a");
        int endIndex = finger_protocol.indexOf("\u300b");
        RemindDialog notesDialog = new RemindDialog.Build(this)
                .setMessage(getString(R.string.finger_notice))
                .setSubContent(finger_protocol, startIndex, endIndex, getResources().getColor(R.color.text_orange))
                .setIcon(R.mipmap.finger_icon1)
                .setSubmitText(getString(R.string.agree))
                .setCancelText(getString(R.string.cancel))
                .setOnSubmitListener(new RemindDialog.OnSubmitListener() {
                    @Override
                    public void onSubmit(View v) {
                        SensorAnalyticsManager.newTrackClickContent(ActivitysManager.currentActivity(),getResources().getString(R.string.finger_notice2),getString(R.string.agree));
                        goToCheckTradePwd(true);
                    }
                }).setOnCancelListener(new RemindDialog.OnCancelListener() {
                    @Override
                    public void onCancel(View v) {
                        SensorAnalyticsManager.newTrackClickContent(ActivitysManager.currentActivity(),getResources().getString(R.string.finger_notice2),getString(R.string.cancel));
                    }
                }).setOnContentListener(new RemindDialog.OnContentListener() {
                    @Override
                    public void onContentClick(View v) {
                        SensorAnalyticsManager.newTrackClickContent(ActivitysManager.currentActivity(),getResources().getString(R.string.finger_notice2),getString(R.string.finger_protocol));
                        CommonWebViewActivity.startCommonWebViewActivity(UrlConstant.BASE_URL+"/agreement/auth", mActivity, getString(R.string.finger_protocol));
                    }
                }).create();

        notesDialog.show();


    }


    /**
     * 去验证交易密码
     */
    private void goToCheckTradePwd(boolean isOpenFinger) {
        // With an existing trade password, this opens ChangeTradePwdActivity in check mode and
        // passes the fingerprint choice as an extra. Otherwise FirstTradePwdActivity is started
        // under request code 4 and the choice waits in mIsOpenFinger. Example: no password, and
        // the user agrees to fingerprint, so mIsOpenFinger becomes true and request 4 starts. On
        // return with a password now set, goToVerifyTradePwd sends IS_OPEN_FINGER true.
        if (UserManager.isHasTradePasswd()) {
            Intent intent = new Intent(this, ChangeTradePwdActivity.class);
            intent.putExtra("CHECK_TRADE_PWD", true);
            intent.putExtra("IS_OPEN_FINGER", isOpenFinger);// 是否是打开指纹
            startActivity(intent);
        } else {
            Intent intent = new Intent(mActivity, FirstTradePwdActivity.class);
            // Result 4 goes to goToVerifyTradePwd, which passes IS_OPEN_FINGER on.
            mIsOpenFinger = isOpenFinger;
            startActivityForResult(intent, 4);
        }
    }

    /**
     * 关闭手势密码
     */
    private void showCloseGestureDialog() {
        // Only the cancel callback acts: it turns the switch off, hides the change-gesture row and
        // clears the stored pattern with LockPatternUtils.clearLock. The submit callback only
        // records the click.
        Dialog dialog = DialogUtils.normalDialog(mActivity, "", getString(R.string.close_lockpattern_tips), getString(R.string.cancel), getString(R.string.sure), true, new DialogUtils.ButtonLister() {
            @Override
            public void submit() {
                SensorAnalyticsManager.newTrackClickContent(ActivitysManager.currentActivity(),getResources().getString(R.string.close_lockpattern_tips),getString(R.string.cancel));
            }

            @Override
            public void cancel() {
                SensorAnalyticsManager.newTrackClickContent(ActivitysManager.currentActivity(),getResources().getString(R.string.close_lockpattern_tips),getString(R.string.sure));
                mGestureLoginSwitch.setCheck(false);
                itemChangeGesturePwd.setVisibility(View.GONE);
                LockPatternUtils.clearLock();
            }
        });
        dialog.show();
    }

    /**
     * 重设手势密码
     */
    private void resetGesture() {
        goGesture();
    }

    /**
     * 前往设置手势密码
     */
    private void goGesture() {
        // The extra tells GestureActivity which screen opened it. Request code 2 sends its result
        // to the gesture branch of onActivityResult.
        Intent intent = new Intent(this, GestureActivity.class);
        intent.putExtra("extra_key_from", UserPasswordManageActivity.class.getSimpleName());
        startActivityForResult(intent, 2);
    }


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_user_password_manage);
    }

    @Override
    protected void setListener() {
        // Only the four rows go through onClick. The two switches use their own listeners from
        // initData.
        itemChangeLoginPwd.setOnClickListener(this);
        itemChangeGesturePwd.setOnClickListener(this);
        itemChangeTradePwd.setOnClickListener(this);
        itemForgetTradePwd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_user_manage_change_login_pwd:
                SensorAnalyticsManager.trackClickMenu(UserPasswordManageActivity.this,"\u4fee\u6539\u767b\u5f55\u5bc6\u7801");
                ActivityIntentManager.startActivity(mActivity,ChangeLoginPwdActivity.class);
                break;
            case R.id.item_user_manage_change_gesture_pwd:
                SensorAnalyticsManager.trackClickMenu(UserPasswordManageActivity.this,"\u4fee\u6539\u624b\u52bf\u5bc6\u7801");
                // Started without a request code, so this path's result is never read in
                // onActivityResult.
                ActivityIntentManager.startFromActivity(mActivity, GestureActivity.class,
                        UserPasswordManageActivity.class.getSimpleName());
                break;
            case R.id.item_user_manage_change_trade_pwd:
                SensorAnalyticsManager.trackClickMenu(UserPasswordManageActivity.this,getString(R.string.change_trade_pwd));
                if (UserManager.isHasTradePasswd()) {
                    ActivityIntentManager.startActivity(mActivity, ChangeTradePwdActivity.class);
                } else {
                    // Request code 3 means the row label is refreshed on return, but only if a
                    // trade password now exists.
                    Intent intent = new Intent(mActivity, FirstTradePwdActivity.class);
                    startActivityForResult(intent, 3);
                }
                break;
            case R.id.item_user_manage_forget_trade_pwd:
                SensorAnalyticsManager.trackClickMenu(UserPasswordManageActivity.this,getString(R.string.forget_trade_pwd));
                ActivityIntentManager.startActivity(mActivity, ForgetTradeFirstActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 treats a missing intent as failure, which turns the switch off, stores the
        // global "useGuesture" flag as false and hides the change row. With data, the "issuccess"
        // extra drives all three the same way. Example: issuccess true gives switch on, flag true
        // and row visible.
        if (requestCode == 2) {
            if (data != null) {
                boolean useGuesture = data.getBooleanExtra("issuccess", false);
                mGestureLoginSwitch.setCheck(useGuesture);
                SpUtils.putBooleanToGlobal(mActivity, "useGuesture", useGuesture);
                itemChangeGesturePwd.setVisibility(useGuesture ? View.VISIBLE : View.GONE);
            } else {
                mGestureLoginSwitch.setCheck(false);
                SpUtils.putBooleanToGlobal(mActivity, "useGuesture", false);
                itemChangeGesturePwd.setVisibility(View.GONE);
            }
        } else if (requestCode == 3) {
            // Requests 3 and 4 act only if a trade password now exists, so backing out of creating
            // one leaves the screen unchanged.
            if (UserManager.isHasTradePasswd()) {
                ViewUtil.setChildText(itemChangeTradePwd,R.id.tv_label,"\u4fee\u6539\u4ea4\u6613\u5bc6\u7801");

            }
        } else if (requestCode == 4) {
            if (UserManager.isHasTradePasswd()) {
                goToVerifyTradePwd();
            }
        }
    }

    /**
     * 去验证交易密码
     */
    private void goToVerifyTradePwd() {
        // Reached only from request 4. It reads the mIsOpenFinger value that goToCheckTradePwd
        // saved before starting FirstTradePwdActivity.
        Intent intent = new Intent(this, ChangeTradePwdActivity.class);
        intent.putExtra("CHECK_TRADE_PWD", true);
        intent.putExtra("IS_OPEN_FINGER", mIsOpenFinger);// 是否是打开指纹
        startActivity(intent);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCheckPwdEvent(CheckTradePwdBean bean) {
        // Delivered on the main thread. An enable request runs the biometric prompt, and does
        // nothing if the manager is null or the prompt is not enabled. A disable request turns the
        // switch off and stores false without any prompt.
        if (bean.isOpenFinger()) {
            if (biometricPromptManager != null && biometricPromptManager.isBiometricPromptEnable()) {
                biometricPromptManager.authenticate(new BiometricPromptManager.OnBiometricIdentifyCallback() {
                    @Override
                    public void onUsePassword() {

                    }

                    @Override
                    public void onSucceeded() {
                        // Only success writes state: true under the customer number plus "_finger"
                        // (customer "1001" gives "1001_finger"), and the switch turns on. The
                        // failed, error, cancel and help callbacks leave everything as it is.
                        String key = UserManager.getMctCustNo() + "_finger";
                        SpUtils.putBooleanToGlobal(mActivity, key, true);
                        mFingerprintLoginSwitch.setCheck(true);
                    }

                    @Override
                    public void onFailed(int failCode, String failMessage) {

                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onHelp(String help) {

                    }
                }, false, this);
            }
        } else {
            mFingerprintLoginSwitch.setCheck(false);
            String key = UserManager.getMctCustNo() + "_finger";
            SpUtils.putBooleanToGlobal(mActivity, key, false);

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFingerTimeOutEvent(FingerTimeOutEvent event) {
        // A forced single-button notice appears each time a FingerTimeOutEvent arrives. Its action
        // is empty.
        DialogUtils.oneButtonDialogForce(this, getString(R.string.finger_too_much_tips), getString(R.string.i_know), new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    private boolean isSupportFingerPrint() {
        // Creates the manager as a side effect, replacing the previous one on each call from
        // onResume.
        biometricPromptManager = BiometricPromptManager.from(this);
        if (biometricPromptManager.isSupportBiometricPrompt()) {
            return true;
        } else {
            return false;
        }
    }
}
