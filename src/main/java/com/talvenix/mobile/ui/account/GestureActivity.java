/*
 * Records a new lock pattern for the current customer by having the user draw it twice and saving
 * it once both drawings match. When opened from UserPasswordManageActivity with a pattern already
 * set, it first checks the old pattern. initData wires the pattern listener and calls title(),
 * which picks the starting GestureState; each finished drawing then goes to onPatternDetected,
 * which moves the state through ENTEROLDPASSWORD, ENTERFIRST and ENTERSECOND. The global
 * "useGuesture" flag is cleared on entry and set true only after a confirmed save. Leaving goes
 * through onBackPressed, which finishes and advances mProcess when one is present.
 */
package com.talvenix.mobile.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.util.DialogUtils;
import com.talvenix.mobile.util.SpUtils;
import com.talvenix.mobile.widget.LockPatternUtils;
import com.talvenix.mobile.widget.LockPatternView;
import com.talvenix.zlfundlibrary.base.IgnoreSecurityCheck;
import com.talvenix.zlfundlibrary.event.LogoutEvent;
import com.talvenix.zlfundlibrary.util.ActivitysManager;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GestureActivity extends BaseActivity implements LockPatternView.OnPatternListener, IgnoreSecurityCheck {
    @BindView(R.id.tv_prompt)
    TextView mTvPrompt;
    @BindView(R.id.patternView)
    LockPatternView mPatternView;
    @BindView(R.id.tv_gesture_no)
    TextView mTvGestureNo;
    @BindView(R.id.tv_skip)
    TextView mTvSkip;

    private String mFrom;
    /**
     * Starting state only; title() always overwrites it from the "from" extra before any drawing
     * arrives.
     */
    private GestureState mGestureState = GestureState.ENTERFIRST;

    //当前手势密码
    private ArrayList<LockPatternView.Cell> mFirstPwd = new ArrayList<>();

    /**
     * Counts wrong old-pattern attempts. It is only incremented, so each new instance of this
     * screen starts again from zero.
     */
    private int mFailedPatternAttemptsSinceLastTimeout;


    /**
     * Sets the default prompt before title() so title() can replace it. The reset link stays
     * hidden until a confirmation drawing fails to match.
     */
    @Override
    protected void initData() {
        mPatternView.setOnPatternListener(this);
        mFrom = getIntent().getStringExtra("from");
        mTvPrompt.setText(getString(R.string.lockpattern_recording_intro_header));
        mTvGestureNo.setText(getResources().getString(R.string.reset));
        mTvGestureNo.setVisibility(View.GONE);
        title();
        // Stays false unless a confirmation drawing matches the first one in onPatternDetected,
        // which then sets it true.
        SpUtils.putBooleanToGlobal(this, "useGuesture", false);
        // Reset link: drops the stored first drawing and returns to ENTERFIRST, so the next two
        // drawings start a fresh setup.
        mTvGestureNo.setOnClickListener(view -> {
            SensorAnalyticsManager.trackClickContent(ActivitysManager.currentActivity(), getResources().getString(R.string.reset));
            mTvGestureNo.setVisibility(View.GONE);
            mGestureState = GestureState.ENTERFIRST;
            mFirstPwd.clear();
            mTvPrompt.setText(getString(R.string.lockpattern_recording_intro_header));
        });
    }

    /**
     * Sets the title, prompt and starting state from the "from" extra. Only a launch from
     * UserPasswordManageActivity can be a change of an existing pattern. Any other caller gets a
     * first-time setup with the skip link and without the back button.
     */
    private void title() {
        // Calling equals on the class name keeps a missing "from" extra (null mFrom) on the
        // first-time setup branch instead of throwing.
        if (UserPasswordManageActivity.class.getSimpleName().equals(mFrom)) {//从密码管理跳转过来的
            mTvSkip.setVisibility(View.GONE);
            if (LockPatternUtils.isSetLockPattern(UserManager.getMctCustNo())) {//已设置密码 修改手势密码
                mGestureState = GestureState.ENTEROLDPASSWORD;
                mTvTitle.setText(getString(R.string.modify_gesture_password));
                setPageTitle(getString(R.string.modify_gesture_password));
                mTvPrompt.setText(getResources().getString(R.string.enter_origin_gesture_password));
                mTvGestureNo.setVisibility(View.GONE);
            } else {
                mTvTitle.setText(getString(R.string.set_gesture_password));//首次设置手势密码
                setPageTitle(getString(R.string.set_gesture_password));
                mGestureState = GestureState.ENTERFIRST;
                mTvPrompt.setText(getResources().getString(R.string.lockscreen_input_new_code));
            }
        } else {//从其他地方跳转过来的
            mLlBack.setVisibility(View.GONE);
            mTvTitle.setText(getString(R.string.set_gesture_password));
            setPageTitle(getString(R.string.set_gesture_password));
            mGestureState = GestureState.ENTERFIRST;
            mTvPrompt.setText(getResources().getString(R.string.lockpattern_recording_intro_header));
            //跳过
            mTvSkip.setOnClickListener(view -> showSkipDialog());
        }
    }

    /**
     * Choosing "set now" only records the click and keeps the user on this screen. Choosing "skip"
     * keeps the flag false and leaves through onBackPressed, so a pending mProcess still advances.
     */
    private void showSkipDialog() {
        DialogUtils.normalDialog(mActivity, "", getString(R.string.not_set_lockpattern_tips), getString(R.string.set_now), getString(R.string.skip), true, new DialogUtils.ButtonLister() {
            @Override
            public void submit() {
                SensorAnalyticsManager.newTrackClickContent(ActivitysManager.currentActivity(), getResources().getString(R.string.not_set_lockpattern_tips), getResources().getString(R.string.set_now));
            }

            @Override
            public void cancel() {
                SensorAnalyticsManager.newTrackClickContent(ActivitysManager.currentActivity(), getResources().getString(R.string.not_set_lockpattern_tips), getResources().getString(R.string.skip));
                SpUtils.putBooleanToGlobal(GestureActivity.this, "useGuesture", false);
                GestureActivity.this.onBackPressed();
            }
        }).show();
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_gesture);
    }

    /**
     * Posted with a 2000 ms delay so a short or wrong drawing stays visible before the view is
     * cleared.
     */
    private Runnable mClearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            mPatternView.clearPattern();
        }
    };

    @Override
    public void onPatternStart() {

    }

    @Override
    public void onPatternCleared() {

    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

    }

    /**
     * Handles each finished drawing according to mGestureState. A null or short drawing never
     * changes the state.
     */
    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        if (pattern == null)
            return;
        // A drawing needs at least 4 cells. With 3 cells, the too-short prompt shows, the view
        // clears after 2 s, and the state stays as it was.
        if (pattern.size() < 4) {
            mTvPrompt.setText(getString(R.string.lockpattern_recording_incorrect_too_short));
            mPatternView.postDelayed(mClearPatternRunnable, 2000);
            return;
        }
        switch (mGestureState) {
            case ENTERFIRST:
                mGestureState = GestureState.ENTERSECOND;
                // Copied into a new list, so later changes to the list the view passes in cannot
                // alter the stored first drawing.
                mFirstPwd = new ArrayList<>(pattern);
                mTvPrompt.setText(getString(R.string.lockpattern_need_to_confirm));
                mPatternView.clearPattern();
                break;
            case ENTERSECOND:
                if (mFirstPwd.equals(pattern)) {
                    mTvPrompt.setText(getString(R.string.lockpattern_pattern_confirmed_sucess));
                    mPatternView.clearPattern();
                    ToastUtil.showShort(getString(R.string.lockpattern_pattern_confirmed_sucess));
                    // Called before saveLockPattern and given the current customer number, so the
                    // saved pattern goes with that customer.
                    LockPatternUtils.setLockPatternFileName(UserManager.getMctCustNo());
                    LockPatternUtils.saveLockPattern(mFirstPwd);
                    SpUtils.putBooleanToGlobal(this, "useGuesture", true);
                    // Marks the gesture check as passed only if the user is logged in and the
                    // pattern now reads as set for that customer.
                    if (UserManager.isLogin() && LockPatternUtils.isSetLockPattern(UserManager.getMctCustNo())) {
                        SpUtils.gestureCheckPass();//已经通过了
                    }
                    // Result code 2 with "issuccess" true tells the caller that setup finished.
                    // onBackPressed then closes the screen and advances mProcess.
                    setResult(2, new Intent().putExtra("issuccess", true));
                    onBackPressed();
                    mFirstPwd.clear();
                } else {
                    // The state stays ENTERSECOND, so the user can try again against the same
                    // first drawing or use the reset link shown here.
                    mTvPrompt.setText(getString(R.string.lockpattern_need_to_unlock_wrong));
                    mPatternView.clearPattern();
                    mTvGestureNo.setVisibility(View.VISIBLE);
                }
                break;
            case ENTEROLDPASSWORD:
                // Check the pattern.
                if (ZlApplication.application.getLockPatternUtils().checkPattern(pattern)) {
                    mPatternView
                            .setDisplayMode(LockPatternView.DisplayMode.Correct);
                    mGestureState = GestureState.ENTERFIRST;
                    mTvPrompt.setText(getResources().getString(R.string.lockscreen_input_new_code));
                    mPatternView.clearPattern();
                } else {
                    // Wrong pattern
                    mPatternView
                            .setDisplayMode(LockPatternView.DisplayMode.Wrong);
                    // retry = 5 minus failures. The 1st miss gives 4 and shows a toast; the 5th
                    // gives 0 and opens the relogin dialog. From the 6th miss on, retry is
                    // negative and only the Wrong display and the delayed clear happen.
                    mFailedPatternAttemptsSinceLastTimeout++;
                    int retry = 5
                            - mFailedPatternAttemptsSinceLastTimeout;
                    if (retry >= 0) {
                        if (retry == 0) {
                            // 手势密码连续输入5次错误，提示重新登录
                            showReLoginDialog();
                        } else {
                            ToastUtil.showShort("手势密码错误,您还可以输入" + retry + "次");
                        }
                    }
                    mPatternView
                            .postDelayed(
                                    mClearPatternRunnable,
                                    2000L);
                }
                break;
            // Reached only if GestureState gains a value the cases above don't handle. All three
            // current values are handled.
            default:
                mPatternView.clearPattern();
                break;
        }
    }

    /**
     * 重新登录提示 Dialog
     */
    private void showReLoginDialog() {
        // Forced one-button dialog. Confirming clears the stored lock first, then posts a
        // LogoutEvent with needPushLoginActivity set to true.
        DialogUtils.oneButtonDialogForce(this,
                getResources().getString(R.string.reset_login_gesture),
                getResources().getString(R.string.sure),
                new Runnable() {
                    @Override
                    public void run() {
                        SensorAnalyticsManager.newTrackClickContent(ActivitysManager.currentActivity(), getResources().getString(R.string.reset_login_gesture), getResources().getString(R.string.sure));

                        ToastUtil.showShort("您已输错5次手势密码，请重新登录");
                        LogoutEvent mLogoutEvent = new LogoutEvent();
                        mLogoutEvent.needPushLoginActivity = true;
                        LockPatternUtils.clearLock();
                        EventBus.getDefault().post(mLogoutEvent);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Both branches finish the activity. When mProcess is present, nextStep runs after finish
        // so the next step of the flow continues.
        if (mProcess == null) {
            finish();
        } else {
            finish();
            mProcess.nextStep();
        }
    }

    /**
     * The order of use is ENTEROLDPASSWORD (only when changing an existing pattern), then
     * ENTERFIRST, then ENTERSECOND.
     */
    private enum GestureState {
        ENTERFIRST,//设置手势密码第一次输入
        ENTERSECOND,//设置手势密码第二次输入
        ENTEROLDPASSWORD//输入旧密码（重新设置密码）
    }
}
