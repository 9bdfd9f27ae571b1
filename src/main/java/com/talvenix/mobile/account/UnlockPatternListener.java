/*
 * Checks each finished gesture against the stored lock from AppSession. A match launches
 * targetIntent when one was passed, then finishes the activity. A mismatch adds to the activity's
 * failCount, shows the wrong state and schedules clearFailRunnable one second later. failCount
 * lives on the activity, so it carries across attempts for the activity's lifetime.
 */
package com.talvenix.mobile.account;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.util.ActivityLauncher;
import com.talvenix.mobile.view.DisplayMode;
import com.talvenix.mobile.view.PatternListener;
import com.talvenix.mobile.widget.LockPatternView;

import java.util.List;

/**
 * 解锁：与保存的手势一致时打开转来的页面（有时）并关闭；画错时提示剩余次数，错满5次须重新登录
 */
class UnlockPatternListener implements PatternListener {
    /**
     * Failures allowed before a forced relogin; the tip shows MAX_FAILS minus failCount, so after
     * the 3rd miss it reads 2 tries left.
     */
    static final int MAX_FAILS = 5;
    private final GestureUnlockActivity activity;

    UnlockPatternListener(GestureUnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternStart() {
        // Cancels a pending clearFailRunnable so it cannot wipe the screen while a new pattern is
        // being drawn.
        activity.lockPatternView.removeCallbacks(activity.clearFailRunnable);
    }

    @Override
    public void onPatternCleared() {
        activity.lockPatternView.removeCallbacks(activity.clearFailRunnable);
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        if (AppSession.getInstance().getGestureLock().checkPattern(pattern)) {
            if (activity.targetIntent != null) {
                ActivityLauncher.launch(activity, activity.targetIntent);
            }
            activity.finish();
            return;
        }
        activity.failCount++;
        activity.lockPatternView.setDisplayMode(DisplayMode.Wrong);
        // The clear is posted before the limit check, so it is also scheduled on the fifth
        // failure.
        activity.lockPatternView.postDelayed(activity.clearFailRunnable, 1000L);
        if (activity.failCount >= MAX_FAILS) {
            activity.showToast("手势密码错误次数过多，请重新登录");
            // Returning here skips the remaining-tries tip, which would read 0 at this point.
            ForgotGestureClickListener.relogin(activity);
            return;
        }
        activity.failTipText.setVisibility(View.VISIBLE);
        activity.failTipText.setTextColor(Color.RED);
        activity.failTipText.setText("密码错误，还可以再输入" + (MAX_FAILS - activity.failCount) + "次");
        activity.failTipText.startAnimation(activity.shakeAnimation);
    }
}
